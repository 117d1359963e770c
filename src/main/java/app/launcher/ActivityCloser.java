package app.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ActivityCloser implements Runnable {

	public final Activity activity;
	public final int action;

	public ActivityCloser(Activity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public void run() {
		switch (this.action) {
		case 0:
			// Basic handler
			this.activity.finish();
			break;
		
		case 1:
			// Open the store's version info page, then close
			Activity selfActivity = this.activity;
			Context context = selfActivity.getApplicationContext();
			Uri uri = Uri.parse("samsungapps://StoreVersionInfo/");
			Intent intent = new Intent();
			intent.setData(uri);
			// NEW_TASK is required when starting
			// from the application context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// Starting only when an activity resolves avoids ActivityNotFoundException if no store
			// handler is installed.
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(intent);
			}
			
			selfActivity.finish();

			break;
			
		case 2:
			// Basic exit handler
			this.activity.finish();
			break;
			
		case 3:
			// Open the store app's details settings, then close

			Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
			settingsIntent.setData(Uri.parse("package:com.sec.android.app.samsungapps"));

			// The activity finishes immediately afterward, so no result with request code 3 is
			// handled here.
			this.activity.startActivityForResult(settingsIntent, 3);
			this.activity.finish();
			
			break;
		// Unknown action codes still close the activity.
		default:
			this.activity.finish();
			
			break;
		}
	}
}
