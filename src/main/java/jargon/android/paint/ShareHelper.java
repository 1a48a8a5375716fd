package jargon.android.paint;

import android.util.Log;

/**
 * A single process-wide busy flag. Each change is logged under "CWB".
 */
final class ShareHelper
{
	private static final ShareHelper INSTANCE = new ShareHelper();
	private boolean busy;
	
	private ShareHelper() {}
	
	final static ShareHelper getInstance() {return ShareHelper.INSTANCE;}

	final void setBusy(final boolean busy)
	{
		this.busy = busy;
		Log.d("CWB", "HShareHelper.setBusy " + this.busy);
	}
	
	final boolean isBusy() {return this.busy;}
}
