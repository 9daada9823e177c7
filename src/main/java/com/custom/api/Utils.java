package com.custom.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shared state and the intents that the home screen starts.
 */
public class Utils {
	// The activity that last ran a lifecycle callback.
	public static Context context;
	// True until the splash has shown once in this process.
	public static boolean isFirstTime = true;
	// The asset path of the folder to list; without it the root of the content is listed.
	public static final String EXTRA_PATH = "path";

	/**
	 * A null entity sends no path, so CategoryActivity lists the root folder.
	 */
	public static void showNextList(Context con, Entity entity, Class<?> cls) {
		Intent intent = new Intent(con, cls);
		if (entity != null) {
			intent.putExtra(EXTRA_PATH, entity.getfPath());
		}
		con.startActivity(intent);
	}

	public static void ShareText(String text, Context con, int titleId) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		con.startActivity(Intent.createChooser(intent, con.getString(titleId)));
	}

	public static void rateOurApp(Context con) {
		// market: links need an app that handles them; without one, startActivity throws
		// ActivityNotFoundException.
		con.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + con.getPackageName())));
	}

	public static void showFeedBack(Context con, int subjectId, int emailId) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
				+ con.getString(emailId)));
		intent.putExtra(Intent.EXTRA_SUBJECT, con.getString(subjectId));
		con.startActivity(intent);
	}

	public static void showOurWork(Context con, int pubNameId) {
		con.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:" + con.getString(pubNameId))));
	}

	// Files carry an extension, folders don't.
	public static boolean isDirectory(String name) {
		// Any dot makes a file, so folder names must not contain one. "Herbal New" is a folder and
		// "1.png" is a file.
		return !name.contains(".");
	}
}
