/*
 * Shows a single WebView and picks the page from the "from" intent extra. The values "licai" and
 * "jiekuan" each load their own fixed address, while any other value or a null extra loads
 * nothing.
 */
package com.norvetro.wfb.app.financing;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

public class CouFenZiWebActivity extends BaseActivity{

	private CouFenZiWebActivity self = null;
	@Bind(R.id.financing_coufenzi_webview)
	WebView coufenzi_webview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financing_coufenzi_layout);
		self = this;
		// Binding has to follow setContentView, so the WebView exists when ButterKnife looks it up
		// by id.
		ButterKnife.bind(this.self);

		String from = (String) this.getIntent().getExtras().get("from");
		if(from!=null){
			if("licai".equals(from)){
				coufenzi_webview.loadUrl("http://www.coufenzi.com");
			}else if("jiekuan".equals(from)){
				coufenzi_webview.loadUrl("http://coufenzi.com/app/download.html");
			}
		}
	}
}
