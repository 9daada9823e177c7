package com.parse;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.custom.api.Utils;
import com.velvolio.motapaykabehtareenhull.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts each test as a new process would: the splash not yet shown and Parse not initialized,
 * which Parse.destroy(), package-private, undoes after each test.
 */
public class FreshProcessRule extends ExternalResource {
	@Override
	protected void before() {
		Application app = RuntimeEnvironment.getApplication();
		// Granted to the test application, as an installed app holding them would have them.
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.ACCESS_NETWORK_STATE);
		// Static fields outlive a test in one JVM, so the splash flag must be reset here.
		Utils.isFirstTime = true;
		// Parse's retries would take 15 to 30 s to give up on its unreachable server.
		ParseRequest.setDefaultInitialRetryDelay(1);
	}

	@Override
	protected void after() {
		// Runs even when the test fails, so the next test still starts uninitialized.
		Parse.destroy();
	}

	/** Starts MainActivity through the launcher's intent, as the home screen does. */
	public ActivityController<MainActivity> launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() runs create through resume and visible, so the splash is already showing on
		// return.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** Launches MainActivity and lets its splash close. */
	public MainActivity launchPastSplash() {
		MainActivity activity = launch().get();
		// Four seconds of main looper time, longer than the splash stays up.
		ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
		return activity;
	}
}
