/*
 * Plays the app's bundled raw video and returns to the home screen when it finishes or when skip
 * is tapped, pausing it first. On SDK levels at or above the threshold the activity requests
 * sensor landscape orientation. onResume acts only when the current configuration is landscape:
 * the first time it sets the completion and error listeners and starts the resource URI, and after
 * a pause it restarts playback. Playback errors show a toast and are reported as handled.
 */
package jargon.android.paint;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

public class AVideoActivity extends ABaseActivity implements
                                                 android.media.MediaPlayer.OnCompletionListener,
                                                 android.media.MediaPlayer.OnErrorListener,
                                                 View.OnClickListener {

  /**
   * Compared with Build.VERSION.SDK_INT before the landscape request.
   */
  private final int minSdkForOrientation = 9;

  private final int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

  private Button skipButton;
  private boolean paused = false;

  @Override
  final void releaseViews() {

  }

  @Override
  public void onClick(View v) {

    // While inactive the tap is ignored, so a second tap cannot start another hand-over.
    if (isActive()) {
      VideoView vv = (VideoView)findViewById(R.id.vvideoview);
      vv.pause();
      relinquish(AHomeActivity.class);
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Skipped while inactive, so completion after a skip does not hand over twice.
    if (!isActive()) {
      return;
    }

    VideoView vv = (VideoView)findViewById(R.id.vvideoview);
    vv.pause();
    relinquish(AHomeActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.video);

    skipButton = (Button)findViewById(R.id.videoskip);
    skipButton.setOnClickListener(this);

    if (Build.VERSION.SDK_INT >= minSdkForOrientation) {
      setRequestedOrientation(landscapeOrientation);
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    ToastHelper.show(getApplicationContext());
    // Returning true marks the error as handled, so the media player does not go on to call
    // onCompletion.
    return true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    VideoView vv = (VideoView)findViewById(R.id.vvideoview);
    vv.pause();
    paused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();

    Configuration cfig = getResources().getConfiguration();

    // In portrait nothing starts; playback waits for a resume in landscape once the orientation
    // request takes effect.
    switch (cfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:
        VideoView vv = (VideoView)findViewById(R.id.vvideoview);
        // Only onPause sets paused, so it tells a restart apart from the first start.
        if (paused) {
          vv.start();
          paused = false;
        } else {

          vv.setOnCompletionListener(this);
          vv.setOnErrorListener(this);
          // Builds an android.resource URI from the package name and the raw resource id.
          Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video);
          Log.d(CWB.LOG_TAG, "AVideoActivity.onResume uri=" + uri.toString());
          vv.setVideoURI(uri);
          vv.start();
        }
        break;
    }
  }
}
