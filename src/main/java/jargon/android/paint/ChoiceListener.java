/*
 * Callback that receives each choice a ChoiceDialog reports.
 */
package jargon.android.paint;

interface ChoiceListener
{
	void onChoice(ChoiceResult result);
}
