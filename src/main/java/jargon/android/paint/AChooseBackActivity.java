/*
 * Puts the shared choose screen into its background-choosing flow.
 */
package jargon.android.paint;

public class AChooseBackActivity extends AChooseActivity {
	
	@Override
	final boolean isPoseFlow() { return false; }
	
	@Override
	final boolean isBackFlow() { return true; }

}
