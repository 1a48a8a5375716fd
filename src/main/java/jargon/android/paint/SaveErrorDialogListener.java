/*
 * Answers the dialog shown after a failed save. Dismissal comes first, so the dialog is closed
 * before relinquish hands the screen over to AHomeActivity.
 */
package jargon.android.paint;

final class SaveErrorDialogListener implements ChoiceListener {

    final APaintActivity activity;
    
    SaveErrorDialogListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoice(final ChoiceResult result) {
        result.dialog.dismiss();
        // Choice 1 leaves for AHomeActivity; any other choice only closes the dialog.
        switch (result.choice) {
            case 1 :
                activity.relinquish(AHomeActivity.class);
                break;
            default :
                break;
        }
    }
}
