/*
 * Shows a shop page in the WebView of the mall_langsha_layout screen.
 */
package com.norvetro.wfb.app.mall;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvetro.wfb.R;
import com.norvetro.wfb.app.BaseActivity;

public class LangShaMallActivity extends BaseActivity {
	private LangShaMallActivity activity = null;
	@Bind(R.id.mall_langsha_webview)
	WebView webview;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.mall_langsha_layout);
		activity = this;
		// Binding fills webview, so it must come after setContentView and before loadUrl.
		ButterKnife.bind(activity);
		
		webview.loadUrl("http://mall.example/Shop/index.html");
	}
}
