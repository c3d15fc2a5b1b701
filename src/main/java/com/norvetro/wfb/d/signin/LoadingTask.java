/*
 * Base for background tasks that show a loading dialog while they run. onPreExecute shows the
 * dialog kept in SessionState.progressDialog, and onPostExecute passes the result to onResult,
 * which dismisses the dialog and clears the field; subclasses that override onResult must call
 * super for the dialog to close.
 */
package com.norvetro.wfb.d.signin;

import android.app.Activity;
import android.os.AsyncTask;

import com.norvetro.wfb.R;
import com.norvetro.wfb.globals.SessionState;
import com.norvetro.wfb.widget.dialog.LoadingDialog;

public abstract class LoadingTask extends AsyncTask {
	protected Activity activity = null;

	public LoadingTask(Activity activity) {
		this.activity = activity;
	}

	private void showLoading() {
		if (null != activity) {
			// The dialog lives in SessionState. When it is not showing, it is created again for
			// the activity of the task that shows it.
			if (SessionState.progressDialog == null
					|| !SessionState.progressDialog.isShowing()) {
				SessionState.progressDialog = new LoadingDialog(activity,
						SessionState.errorMessage, R.anim.loading_dialog_anim);
			}
			if (!SessionState.progressDialog.isShowing()) {
				SessionState.progressDialog.show();
			}
		}

	}

	private void dismissLoading() {
		if (SessionState.progressDialog != null
				&& SessionState.progressDialog.isShowing()) {
			SessionState.progressDialog.dismiss();
		}
		SessionState.progressDialog = null;
	}


	protected void onResult(String result) {
		super.onPostExecute(result);
		dismissLoading();
	}

	@Override
	protected void onPostExecute(Object result) {
		// The background result must be a String or null, or this cast throws ClassCastException.
		onResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showLoading();
	}
}
