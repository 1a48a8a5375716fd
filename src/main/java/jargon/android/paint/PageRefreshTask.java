package jargon.android.paint;

import android.util.Log;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class PageRefreshTask extends TimerTask {
	
	private Timer timer;
	private final View view;
	
	PageRefreshTask(View v) {
		view = v;
	}
	
	final void start() {
		
		// Cancels any earlier timer so at most one drives this task.
		stop();
		
		try {
			
			timer = new Timer();
			// First run after 100 ms, then every 100 ms. A TimerTask can be scheduled only once, so
			// each start schedules a new task that runs this one.
			timer.schedule(new TimerTask() {
				@Override public void run() {
					PageRefreshTask.this.run();
				}
			}, 100, 100);
			
		} catch(Exception e) {
			Log.d("CWB", "", e);
		}
		
	}
	
	final void stop() {
		if(timer != null)
			timer.cancel();
		// Null after stopping, so stop() is harmless when called twice.
		timer = null;
	}
	
	// Redraws the view every 100 ms while the application asks for a refresh
	@Override public final void run() {
		// Runs on the timer thread, hence postInvalidate rather than invalidate.
		if(CWBApplication.instance.isLoaded())
			view.postInvalidate();
	}
	
}
