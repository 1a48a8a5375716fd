package jargon.android.paint;

/**
 * Allows the user to choose a pose. Going on from this activity
 * displays the {@link AChooseBackActivity}, going back returns to
 * the {@link AHomeActivity}.
 */
public class AChoosePoseActivity extends AChooseActivity {
	
	/**
	 * Pose step: the back button is hidden, and the next step is background selection.
	 */
	@Override
	final boolean isPoseFlow() { return true; }
	
	@Override
	final boolean isBackFlow() { return false; }
}
