/*
 * Plain, non-debounced listener that hands every click to HomeMoreFunction.btnTitleRight with the
 * clicked view.
 */
package com.norvetro.wfb.app.cashier;

import android.view.View;

class HomeMoreFunctionClickListener implements View.OnClickListener {
final HomeMoreFunction function;
HomeMoreFunctionClickListener(HomeMoreFunction func){
	this.function = func;
}
@Override
public void onClick(View view) {
	function.btnTitleRight(view);
}

}
