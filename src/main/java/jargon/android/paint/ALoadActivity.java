package jargon.android.paint;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * Activity displayed at startup. After a delay it runs a
 * {@link LoadToHomeTask}.
 * <p>
 * This is the only activity that is not an instance of {@link ABaseActivity}.
 */
public class ALoadActivity extends Activity {
	
	/** True if configuration is currently changing. */
	private boolean configurationChanging;
	
	/** Handler used to run the load task after a period of time. */
	private Handler handler;
	
	/** Runnable to start the next activity in the flow. */
	private Runnable loadRunnable;
	
	/** True while waiting for load runnable to finish. */
	private boolean loadPending;

    @Override
	public void onConfigurationChanged(final Configuration configuration) {
		// keeps the pending load from being cancelled in onPause
    	configurationChanging = true;
		super.onConfigurationChanged(configuration);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

		Log.d("CWB", "ALoadActivity.onCreate");

		setContentView(R.layout.load);
		// Every startup begins locked. AHomeActivity later restores the saved state.
		Controller.getInstance().setUnlocked(false);
    	getWindowManager().getDefaultDisplay().getMetrics(CWB.displayMetrics);
		Log.d("CWB","DisplayMetrics.density = "+CWB.displayMetrics.density);
		Log.d("CWB","DisplayMetrics.densityDpi = "+CWB.displayMetrics.densityDpi);
		Log.d("CWB","DisplayMetrics.scaledDensity = "+CWB.displayMetrics.scaledDensity);
		Log.d("CWB","DisplayMetrics.xdpi = "+CWB.displayMetrics.xdpi);
		Log.d("CWB","DisplayMetrics.ydpi = "+CWB.displayMetrics.ydpi);
		Log.d("CWB","DisplayMetrics.widthPixels = "+CWB.displayMetrics.widthPixels);
		Log.d("CWB","DisplayMetrics.heightPixels = "+CWB.displayMetrics.heightPixels);

        // run the load task after a delay
        loadRunnable = new LoadToHomeTask(this, this);
        handler = new Handler();
        // The first run waits 1750 ms. loadPending is set so that the first onResume does not post
        // the task a second time.
        handler.postDelayed(loadRunnable,1750L);
        loadPending = true;
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
		Log.d("CWB", "ALoadActivity.onDestroy");
	}
	
	@Override
	protected void onPause() {
        super.onPause();

		// Once a configuration change has been seen, pausing no longer cancels the pending load.
		if(!configurationChanging) {
			// cancel the pending load unless the configuration is changing
			handler.removeCallbacks(loadRunnable);
			loadPending = false;
		}
		
		Log.d("CWB", "ALoadActivity.onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Log.d("CWB", "ALoadActivity.onResume");
		
		// A load cancelled in onPause is posted again on resume with no delay.
		if(!loadPending) {
			handler.post(loadRunnable);
			loadPending = true;
		}
	}
	
	@Override
	protected final void onStart() {
        super.onStart();

		Log.d("CWB", "ALoadActivity.onStart");

	}
	
	@Override
	protected void onStop() {
        super.onStop();

        // Marks the application ready so the next ABaseActivity starts active. Finishing here
        // means the load screen is never returned to.
        CWBApplication.instance.setReady(true);

        // exit the activity
        finish();

		Log.d("CWB", "ALoadActivity.onStop");
	}
}
