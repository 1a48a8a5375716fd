package jargon.android.paint;

import android.content.Context;
import android.content.Intent;

final class LoadToHomeTask implements Runnable
{
	final ALoadActivity activity;
	private final Context context;
	
	LoadToHomeTask(final ALoadActivity activity, final Context context)
	{
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Marks the application loaded before opening home. finish() keeps the load screen out of the
	 * back stack.
	 */
	public final void run()
	{
		CWBApplication.instance.setLoaded(true);
		final Intent intent = new Intent(this.context, AHomeActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
