/*
 * Builds the app's home screen: it inflates the main layout, fills a list with five entries made
 * from string and drawable resources, and wires an exit area and five button layouts. On the first
 * launch of the process it initializes Parse and shows a SplashDialog, whose delayed CLOSE message
 * later calls callBackFunc to attach the button listeners; on later launches the listeners are
 * attached at once. List row taps come back through OnMainItemClick, which calls the
 * MainFunctionsExecutor method named by the entry key, while button taps call those methods
 * directly. Each lifecycle entry point resets the shared static Utils.context to this activity,
 * because the executor methods read it instead of taking a context.
 */
package com.velvolio.motapaykabehtareenhull;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.custom.api.MainPageEntry;
import com.custom.api.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParsePush;
import com.parse.SaveCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Executor used by the button listener; OnMainItemClick creates a separate instance for each
	 * row tap.
	 */
	private MainFunctionsExecutor mainFunctionsExecutor = new MainFunctionsExecutor();

	private LayoutInflater layoutInflater;
	private View view;
	/**
	 * The adapter receives this same list object, so it must be filled before the adapter is
	 * created.
	 */
	private ArrayList<MainPageEntry> names = new ArrayList<MainPageEntry>();
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public static final String INS_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private ListView mainScreenListView;
	private RelativeLayout exitLayout;
	private SplashDialog splashDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before anything else, since MainFunctionsExecutor reads this static context on every
		// action.
		Utils.context = this;
		// Parse may be initialized only once per process.
		if (Utils.isFirstTime) {
			Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
					"YOUR_PARSE_CLIENT_KEY");
		}
		layoutInflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Kept so setButtonListeners can find the button layouts in it later.
		this.view = layoutInflater.inflate(R.layout.activity_main, null);
		this.setContentView(this.view);
		final TextView title = (TextView) this
				.findViewById(R.id.mainScreenHeader);
		exitLayout = (RelativeLayout) this.findViewById(R.id.exitLayout);
		exitLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title.setText(this.getString(R.string.app_name));
		mainScreenListView = (ListView) this.findViewById(R.id.mainScreenListView);
		// Must run before the adapter is built, because the adapter reads the entries by position.
		this.populateMainPage();
		mainScreenListView.setAdapter(new MainScreenAdapter(this.names, this));
		// On a first launch isFirstTime is still true here: SplashDialog clears it only inside a
		// runnable posted to the main looper, which runs after onCreate returns.
		if (Utils.isFirstTime) {
			splashDialog = new SplashDialog(this);
			splashDialog.show();
		} else {
			// With no splash there is no CLOSE message to attach the buttons, so they are attached
			// here directly.
			this.callBackFunc();

		}
		// Subscribes to the push channel "Yes" in the background on every create; the callback
		// only logs whether that worked.
		ParsePush.subscribeInBackground("Yes", new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e == null) {
					Log.d("App4Push", "Successfully subscribe to push");
				} else {
					Log.d("App4Push", "Failed to subscribe to push");
				}
			}
		});

	}

	/**
	 * Opens CategoryActivity through Utils.showNextList, passing null as its second argument.
	 */
	public void showFirstList() {
		Utils.showNextList(MainActivity.this, null, CategoryActivity.class);
	}

	/**
	 * Called from SplashDialog.handleMessage when the splash closes, and from onCreate when no
	 * splash is shown.
	 */
	public void callBackFunc() {
		this.setButtonListeners();
	}

	/**
	 * Clears first so a repeated call does not add the five entries twice; the order here is the
	 * order of the rows.
	 */
	private void populateMainPage() {
		this.names.clear();
		Resources resources = this.getResources();

		MainPageEntry mainPageEntry = new MainPageEntry(
				resources.getString(R.string.urdu_totky_key),
				resources.getString(R.string.app_name));
		mainPageEntry.setResourceId(R.drawable.main_list_icon1);
		this.names.add(mainPageEntry);

		mainPageEntry = new MainPageEntry(
				resources.getString(R.string.send_to_frnd_key),
				resources.getString(R.string.send_to_frnd_val));
		mainPageEntry.setResourceId(R.drawable.main_list_icon2);
		this.names.add(mainPageEntry);

		mainPageEntry = new MainPageEntry(
				resources.getString(R.string.rate_app_key),
				resources.getString(R.string.rate_app_val));
		mainPageEntry.setResourceId(R.drawable.main_list_icon3);
		this.names.add(mainPageEntry);

		mainPageEntry = new MainPageEntry(
				resources.getString(R.string.send_feedback_key),
				resources.getString(R.string.send_feedback_val));
		mainPageEntry.setResourceId(R.drawable.main_list_icon4);
		this.names.add(mainPageEntry);

		mainPageEntry = new MainPageEntry(
				resources.getString(R.string.our_work_key),
				resources.getString(R.string.our_work_val));
		mainPageEntry.setResourceId(R.drawable.main_list_icon5);
		this.names.add(mainPageEntry);

	}

	/**
	 * Receives the tapped view from MainScreenAdapter and reads its tag as the entry. A key that
	 * names no public no-argument method raises NoSuchMethodException, which the catch logs, so
	 * the tap does nothing.
	 */
	public void OnMainItemClick(View clickedItem) {
		MainPageEntry mainPageEntry = (MainPageEntry) clickedItem.getTag();

		String key = mainPageEntry.getKeyString();

		try {

			// The entry key is the name of the MainFunctionsExecutor method to call
			String className = MainFunctionsExecutor.class.toString();
			// Class.toString gives "class " plus the full name, e.g. "class
			// com.velvolio.motapaykabehtareenhull.MainFunctionsExecutor", so removing the prefix
			// leaves the name Class.forName expects.
			className = className.replace("class ", "");
			Class<?> cls = Class.forName(className);
			MainFunctionsExecutor executor = new MainFunctionsExecutor();
			Method method = cls.getMethod(key);
			// An exception thrown inside the called method arrives wrapped in
			// InvocationTargetException and is logged by the catch below.
			method.invoke(executor);
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.e("MainFunctionsExecutor Phly", ex.toString());
		}
	}

	/**
	 * Maps each of the five button layout ids to its executor method; any other id is ignored.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button1Layout:
				mainFunctionsExecutor.urdu_totky();
				break;
			case R.id.button2Layout:
				mainFunctionsExecutor.send_to_frnd();
				break;
			case R.id.button3Layout:
				mainFunctionsExecutor.rate_app();
				break;
			case R.id.button4Layout:
				mainFunctionsExecutor.send_feedback();
				break;
			case R.id.button5Layout:
				mainFunctionsExecutor.our_work();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onRestart() {
		// Resetting the static context here and in onResume and onStart makes the executor target
		// this activity again after another screen has replaced it.
		Utils.context = this;
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Utils.context = this;
		super.onResume();
	}

	@Override
	protected void onStart() {
		Utils.context = this;
		super.onStart();
		// Tracking starts here and stops in onStop, so the analytics period matches the time the
		// activity is visible.
		EasyTracker.getInstance().activityStart(this);
		EasyTracker.getInstance().setContext(this);
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance().activityStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// A splash still showing is closed and its pending CLOSE dropped, as that would call back
		// into this destroyed activity.
		if (splashDialog != null) {
			// closeDialog does nothing when the dialog is already gone, so this is harmless after
			// the splash has closed.
			splashDialog.closeDialog();
			splashDialog.handler.removeMessages(SplashDialog.CLOSE);
		}
		super.onDestroy();
	}

	/**
	 * Finds the five button groups in the inflated view and gives each the shared click listener,
	 * an icon and a label; icons and labels match the entries built in populateMainPage.
	 */
	private void setButtonListeners() {

		Resources resources = this.getResources();

		RelativeLayout button1Layout = (RelativeLayout) this.view
				.findViewById(R.id.button1Layout);
		SquareImageView button1Image = (SquareImageView) this.view
				.findViewById(R.id.button1Image);
		TextView button1Text = (TextView) this.view
				.findViewById(R.id.button1Text);

		button1Layout.setOnClickListener(this.clickListener);
		button1Image.setImageResource(R.drawable.main_list_icon1);
		button1Text.setText(resources.getString(R.string.app_name));

		RelativeLayout button2Layout = (RelativeLayout) this.view
				.findViewById(R.id.button2Layout);
		ImageView button2Image = (ImageView) this.view
				.findViewById(R.id.button2Image);
		TextView button2Text = (TextView) this.view
				.findViewById(R.id.button2Text);

		button2Layout.setOnClickListener(this.clickListener);
		button2Image.setImageResource(R.drawable.main_list_icon2);
		button2Text.setText(resources.getString(R.string.send_to_frnd_val));

		RelativeLayout button3Layout = (RelativeLayout) this.view
				.findViewById(R.id.button3Layout);
		ImageView button3Image = (ImageView) this.view
				.findViewById(R.id.button3Image);
		TextView button3Text = (TextView) this.view
				.findViewById(R.id.button3Text);

		button3Layout.setOnClickListener(this.clickListener);
		button3Image.setImageResource(R.drawable.main_list_icon3);
		button3Text.setText(resources.getString(R.string.rate_app_val));

		RelativeLayout button4Layout = (RelativeLayout) this.view
				.findViewById(R.id.button4Layout);
		ImageView button4Image = (ImageView) this.view
				.findViewById(R.id.button4Image);
		TextView button4Text = (TextView) this.view
				.findViewById(R.id.button4Text);

		button4Layout.setOnClickListener(this.clickListener);
		button4Image.setImageResource(R.drawable.main_list_icon4);
		button4Text.setText(resources.getString(R.string.send_feedback_val));

		RelativeLayout button5Layout = (RelativeLayout) this.view
				.findViewById(R.id.button5Layout);
		ImageView button5Image = (ImageView) this.view
				.findViewById(R.id.button5Image);
		TextView button5Text = (TextView) this.view
				.findViewById(R.id.button5Text);

		button5Layout.setOnClickListener(this.clickListener);
		button5Image.setImageResource(R.drawable.main_list_icon5);
		button5Text.setText(resources.getString(R.string.our_work_val));
	}
}
