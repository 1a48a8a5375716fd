/*
 * Click listener for the bucket tool button. It stores only the activity and forwards no details
 * of the click.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Hands every click to the activity's selectBucket.
 */
final class BucketClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	BucketClickListener(APaintActivity a) {
		activity = a;
	}

	@Override public final void onClick(View view) {
		activity.selectBucket();
	}
	
}
