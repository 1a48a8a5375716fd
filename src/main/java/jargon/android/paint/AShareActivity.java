/*
 * Shows the share screen, where the main button plays a sound on its first touch and its click
 * goes to ShareMainClickListener, and goHome hands control to the home screen. On the extra-large
 * screen group, releasing the screen sets a static flag so the next resume of any instance
 * requests sensor-driven orientation and clears the flag, and a returned activity result requests
 * that orientation at once. Each resume also clears ShareHelper's busy flag. Caption, email-error
 * and Facebook-error dialogs are built by id in onCreateDialog.
 */
package jargon.android.paint;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * AShareActivity shows the share screen.
 */
public class AShareActivity extends ABaseActivity implements View.OnTouchListener {

  /**
   * Static, so a value set by one instance's onRelease is seen by the next instance's onResume.
   */
  private static boolean reconfigPending = false;

  private Button mainButton;

  private final int primaryOrientation = 9;

  private final int secondaryOrientation = 8;

  @Override
  final void releaseViews() {
    VBaseView vSharePage = (VBaseView)findViewById(R.id.vshareview);
    vSharePage.close();

  }

  @Override
  final void onRelease() {

    // on extra large screens the orientation is reset on the next resume
    int screengroupmask = this.getResources().getInteger(R.integer.screengroup);
    if (screengroupmask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
      reconfigPending = true;
    }
  }

  final void goHome() {
    if (isActive()) {
      relinquish(AHomeActivity.class);
    }
  }

  @Override
  public void onActivityResult(int reqCode, int resCode, Intent data) {
    Log.d(CWB.LOG_TAG, "AShareActivity.onActivityResult");
    int screengroupmask = this.getResources().getInteger(R.integer.screengroup);
    if (screengroupmask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
      // Called for any returned result, whatever the request and result codes.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.share);

    mainButton = (Button)findViewById(R.id.share_main);
    mainButton.setOnTouchListener(this);
    mainButton.setOnClickListener(new ShareMainClickListener(this));
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog = null;
    switch (id) {
      case CWB.DIALOG_CAPTION:
        dialog = new ChoiceDialog(this, CWB.DIALOG_CAPTION, new CaptionDialogListener(this));
        break;
      case ChoiceDialog.MODE_EMAIL_ERROR:
        dialog = new ChoiceDialog(this, ChoiceDialog.MODE_EMAIL_ERROR, new EmailErrorDialogListener(this));
        break;
      case ChoiceDialog.MODE_FACEBOOK_ERROR:
        dialog = new ChoiceDialog(this, ChoiceDialog.MODE_FACEBOOK_ERROR, new FacebookErrorDialogListener(this));
        break;
    }
    return dialog;
  }

  @Override
  protected void onResume() {
    super.onResume();
    ShareHelper shareHelper = ShareHelper.getInstance();
    // Cleared on each resume, whether or not a share was in progress.
    shareHelper.setBusy(false);

    Log.d(CWB.LOG_TAG, "reconfig: " + reconfigPending);
    if (reconfigPending) {
      int screengroupmask = this.getResources().getInteger(R.integer.screengroup);
      if (screengroupmask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        // The orientation is requested only when it differs, avoiding a redundant request.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
          setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        // Cleared only on the extra-large group; on any other group a set flag stays set.
        reconfigPending = false;
      }
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent e) {
    // While inactive the touch is consumed, so the click never fires.
    boolean stopPropagation = true;
    if (!isActive()) {
      return stopPropagation;
    }
    if (v == mainButton) {
      SoundEffects se = SoundEffects.getInstance();
      se.play(SoundEffects.tool);
    }

    // The listener removes itself, so the sound plays only on the first touch; returning false
    // lets the click go on to ShareMainClickListener.
    v.setOnTouchListener(null);
    stopPropagation = false;

    return stopPropagation;
  }
}
