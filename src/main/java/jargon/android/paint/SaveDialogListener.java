/*
 * Answers the save question on the paint screen. Dismissing first means the dialog is already
 * closed whatever saveImage then does, including when the save fails.
 */
package jargon.android.paint;

final class SaveDialogListener implements ChoiceListener {

    final APaintActivity activity;
    
    SaveDialogListener(final APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoice(final ChoiceResult result) {
        result.dialog.dismiss();
        // Choice 1 saves the painting; any other choice only closes the dialog.
        switch (result.choice) {
            case 1 :
                activity.saveImage();
                break;
            default :
                break;
        }
    }
}
