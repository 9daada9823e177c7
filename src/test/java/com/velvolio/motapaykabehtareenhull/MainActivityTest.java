/*
 * Checks how MainActivity starts and what its home screen does under Robolectric. This covers the
 * splash that blocks input for a delay, its dismissal on destroy and the intents from buttons two
 * to five and the home list. It also covers the exit button, a second start within one process,
 * and a push failure that is only logged. Started activities are read back from the shadow, and
 * log lines are matched by tag.
 */
package com.velvolio.motapaykabehtareenhull;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.api.Constants;
import com.custom.api.MainPageEntry;
import com.parse.FreshProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public FreshProcessRule process = new FreshProcessRule();

	/**
	 * Returns the next recorded intent, or null when the click started nothing. Each call consumes
	 * one intent, so a leftover intent would be read by a later click.
	 */
	private static Intent click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String header(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.mainScreenHeader)).getText().toString();
	}

	/**
	 * True when any entry under the tag contains the message as a substring.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void splashClosesAfterDelayAndThenButtonsWork() {
		MainActivity activity = process.launch().get();
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());
		// While the splash shows, Back is consumed and button one starts nothing.
		assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(click(activity, R.id.button1Layout));
		// The screen start still reached EasyTracker while the splash was up.
		assertTrue(logged("EasyTracker", "activityStart MainActivity"));

		// 4000 ms of main looper time covers the splash delay. After it, the header shows app_name
		// and button one opens CategoryActivity.
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		assertFalse(splash.isShowing());
		assertEquals(activity.getString(R.string.app_name), header(activity));
		assertEquals(CategoryActivity.class.getName(),
				click(activity, R.id.button1Layout).getComponent().getClassName());
	}

	@Test
	public void destroyDuringSplashClosesItWithoutCallingBack() {
		ActivityController<MainActivity> controller = process.launch();
		Dialog splash = ShadowDialog.getLatestDialog();
		// Destroying the activity during the splash must dismiss it. The pending close must not
		// later wire up the buttons, so no button has a listener after the delay runs.
		controller.pause().stop().destroy();
		assertFalse(splash.isShowing());
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		assertFalse(controller.get().findViewById(R.id.button1Layout).hasOnClickListeners());
	}

	@Test
	public void buttonsTwoToFiveStartTheirIntents() {
		MainActivity activity = process.launchPastSplash();
		String pkg = activity.getPackageName();

		// Share wraps an ACTION_SEND in a chooser titled app_name, whose text is APP_BASE_URL plus
		// the package name.
		Intent share = click(activity, R.id.button2Layout);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(Constants.APP_BASE_URL + pkg, send.getStringExtra(Intent.EXTRA_TEXT));

		Intent rate = click(activity, R.id.button3Layout);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=" + pkg, rate.getDataString());

		Intent feedback = click(activity, R.id.button4Layout);
		assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
		assertEquals("mailto:" + activity.getString(R.string.feed_back_email), feedback.getDataString());
		assertEquals(activity.getString(R.string.app_name), feedback.getStringExtra(Intent.EXTRA_SUBJECT));

		Intent ourWork = click(activity, R.id.button5Layout);
		assertEquals(Intent.ACTION_VIEW, ourWork.getAction());
		assertEquals("market://search?q=pub:" + activity.getString(R.string.pub_name),
				ourWork.getDataString());
	}

	@Test
	public void exitFinishes() {
		MainActivity activity = process.launchPastSplash();
		activity.findViewById(R.id.exitLayout).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeListRowRunsTheMethodNamedByItsKey() {
		MainActivity activity = process.launchPastSplash();
		ListView list = (ListView) activity.findViewById(R.id.mainScreenListView);
		// Row 2 is the rate entry; clicking it runs the executor method its MainPageEntry key
		// names.
		assertEquals(5, list.getAdapter().getCount());
		View rateRow = list.getAdapter().getView(2, null, list);
		assertEquals(activity.getString(R.string.rate_app_val),
				((TextView) rateRow.findViewById(R.id.rowText)).getText().toString());

		rateRow.performClick();
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());

		// A key that names no method starts nothing and is only logged under the executor's tag.
		rateRow.setTag(new MainPageEntry("no_such_method", "x"));
		rateRow.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(logged("MainFunctionsExecutor Phly", "no_such_method"));
	}

	@Test
	public void secondStartInOneProcessShowsTheHomeScreen() {
		// The splash has already shown in this process, so the second instance skips it and button
		// three works at once.
		ActivityController<MainActivity> first = process.launch();
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		first.get().findViewById(R.id.exitLayout).performClick();
		first.pause().stop().destroy();

		MainActivity second = process.launch().get();
		assertEquals(second.getString(R.string.app_name), header(second));
		assertEquals("market://details?id=" + second.getPackageName(),
				click(second, R.id.button3Layout).getDataString());
	}

	@Test
	public void pushFailureIsOnlyLogged() throws InterruptedException {
		MainActivity activity = process.launch().get();
		// The failure arrives asynchronously, so each round sleeps 50 ms of real time and drains
		// the main looper, for up to 200 rounds (about 10 s).
		for (int i = 0; i < 200 && !logged("App4Push", "Failed to subscribe to push"); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(logged("App4Push", "Failed to subscribe to push"));
		// The activity is still running and showing its header, so the failure did not end it.
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.app_name), header(activity));
	}
}
