/*
 * Holds one public no-argument method per home-screen action, each calling a Utils helper with the
 * static Utils.context, which must be set first; MainActivity calls these directly and also by
 * reflection using the method name.
 */
package com.velvolio.motapaykabehtareenhull;

import android.util.Log;

import com.custom.api.Constants;
import com.custom.api.Utils;

public class MainFunctionsExecutor {

	public void urdu_totky() {
		Utils.showNextList(Utils.context, null, CategoryActivity.class);
		Log.e("MainFunctionsExecutor", "urdu_totky");
	}

	public void send_to_frnd() {
		// The shared text is Constants.APP_BASE_URL followed by this app's package name.
		String appUrl = Constants.APP_BASE_URL + Utils.context.getPackageName();
		Utils.ShareText(appUrl, Utils.context, R.string.app_name);
	}

	public void rate_app() {
		Utils.rateOurApp(Utils.context);
		Log.e("MainFunctionsExecutor", "rate_app");
	}

	public void send_feedback() {
		Utils.showFeedBack(Utils.context, R.string.app_name,
				R.string.feed_back_email);
		Log.e("MainFunctionsExecutor", "send_feedback");
	}

	public void our_work() {
		Utils.showOurWork(Utils.context, R.string.pub_name);
		Log.e("MainFunctionsExecutor", "our_work");
	}

}
