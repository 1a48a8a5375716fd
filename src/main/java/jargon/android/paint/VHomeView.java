/*
 * Runs the home screen. Two main buttons lead to the pose chooser or the video screen, two images
 * open web pages in a browser, and four turn buttons hold a sequence that unlocks more choices.
 * The sequence lives in the Controller's secret state, whose code steps through F, R, B, L and U
 * as the right, back, left and up buttons are tapped in that order while the app is locked. A tap
 * outside every button returns the code to F, and reaching U marks the app unlocked and saves
 * preferences. A PageRefreshTask runs between open and close, and each onDraw moves every active
 * turn button one frame through its three-frame cycle.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

/**
 * The endcap interface for the "VIDEO" and "POSE" buttons. 
 */
public class VHomeView extends VBaseView {
  // Constants
  private       final Sprite colorPanel      = new HomeColorPanelIcon();
  private       final Sprite poseButtonBase  = new HomeColorButtonNormalIcon();
  private       final Sprite poseButtonHover = new HomeColorButtonSelectedIcon();
  private       final Sprite morePanel       = new HomeMorePanelIcon();
  private       final Sprite videoButtonBase  = new HomeMoreButtonNormalIcon();
  private       final Sprite videoButtonHover = new HomeMoreButtonSelectedIcon();
  private       final Sprite idleOverlay     = new HomeNicoIcon();
  private       final Sprite message         = new HomeMessageIcon();
  private       final Sprite congrats        = new HomeCongratsIcon();
  // Rotating "turn" buttons
  private       final Sprite turnRightButton = new HomeSecretR00Icon();
  /**
   * Frames 2 and 3 of each turn button are only drawn; hit tests always use the base button
   * sprites.
   */
  private       final Sprite turnRightFrame2 = new HomeSecretR01Icon();
  private       final Sprite turnRightFrame3 = new HomeSecretR02Icon();
  private       final Sprite turnBackButton = new HomeSecretB00Icon();
  private       final Sprite turnBackFrame2 = new HomeSecretB01Icon();
  private       final Sprite turnBackFrame3 = new HomeSecretB02Icon();
  private       final Sprite turnLeftButton = new HomeSecretL00Icon();
  private       final Sprite turnLeftFrame2 = new HomeSecretL01Icon();
  private       final Sprite turnLeftFrame3 = new HomeSecretL02Icon();
  private       final Sprite turnUpButton = new HomeSecretU00Icon();
  private       final Sprite turnUpFrame2 = new HomeSecretU01Icon();
  private       final Sprite turnUpFrame3 = new HomeSecretU02Icon();
  private       final Sprite webLink = new HomeInfoIcon();
  private       final Sprite digitalLink = new HomeDigitalHdIcon();
  // Dynamic sprites
  private       Sprite poseButton;
  private       Sprite videoButton;
  /**
   * The turn fields are volatile so that writes from touch handling and from onDraw are visible
   * across threads. Each one holds null (hidden) or one of its button's three frames.
   */
  private volatile Sprite turnRightAnim;
  private volatile Sprite turnBackAnim;
  private volatile Sprite turnLeftAnim;
  private volatile Sprite turnUpAnim;
  /**
   * Built with this view; it is started at the end of open and stopped first in close.
   */
  private       final PageRefreshTask animator= new PageRefreshTask(this);
  
  /**
   * Standard constructor; invoked by the system.
   * 
   * @param context the application Context
   * @param attrs a set of layout attributes
   */
  public VHomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  /**
   * This unlocks: it stamps the 5-second deadline, raises the congrats flag, marks the app
   * unlocked and saves the preferences.
   */
  private void unlock() {
    SecretState state= Controller.getInstance().getSecretState();
    // onDraw compares this deadline with the clock and clears the turn animations on the first
    // frame drawn at or after it.
    state.timestamp= System.currentTimeMillis()+5000L;
    state.congrats= true;
    Controller.getInstance().setUnlocked(true);
    ((AHomeActivity)getContext()).savePreferences();
  }

  /**
   * This returns the turn sequence to its start, 'F', clears every turn animation and lowers the
   * congrats flag.
   */
  private void resetSequence() {
    // Reset the turn sequence
    SecretState state= Controller.getInstance().getSecretState();
    // 'F' is the start state, from which a right-button tap moves to 'R'.
    state.code= 'F';
    turnRightAnim= null;
    turnBackAnim= null;
    turnLeftAnim= null;
    turnUpAnim= null;
    state.congrats= false;
  }

  /**
   * Advances the turn sequence for a tap at (x, y). A button advances the code only when the code
   * holds the letter just before it. For example, F then right gives R and R then back gives B,
   * while R then left resets to F.
   */
  private void chooseDirection(int x, int y) {
    // Once the app is unlocked, the code is left unchanged and taps on the turn buttons do nothing
    // here.
    if (!Controller.getInstance().isUnlocked()) {
      // If pose directional control is locked ...
      SecretState state= Controller.getInstance().getSecretState();
      if (turnRightButton.hitTest(x, y)) {
        // Right restarts only from F. From R, B or L it sends the code back to F, so two right
        // taps in a row end at F.
        state.code= state.code == 'F' ? 'R' : 'F';
      } else {
        if (turnBackButton.hitTest(x, y)) {
          state.code= state.code == 'R' ? 'B' : 'F';
        } else {
          if (turnLeftButton.hitTest(x, y)) {
            state.code= state.code == 'B' ? 'L' : 'F';
          } else {
            if(turnUpButton.hitTest(x, y)) {
              state.code= state.code == 'L' ? 'U' : 'F';
            } else {
              // A tap outside all four turn buttons resets the sequence.
              state.code= 'F';
            }
          }
        }
      }
      // The new letter picks the sound and starts that button's animation. Earlier buttons keep
      // cycling, so after L the right, back and left buttons all animate.
      switch (state.code) {
      case 'R':
        SoundEffects.getInstance().play(SoundEffects.homeSecretR);
        // Assigning the base frame starts the cycle that onDraw advances.
        turnRightAnim= turnRightButton;
        break;
      case 'B':
        SoundEffects.getInstance().play(SoundEffects.homeSecretB);
        turnBackAnim= turnBackButton;
        break;
      case 'L':
        SoundEffects.getInstance().play(SoundEffects.homeSecretL);
        turnLeftAnim= turnLeftButton;
        break;
      case 'U':
        SoundEffects.getInstance().play(SoundEffects.homeSecretU);
        turnUpAnim= turnUpButton;
        // Keep around for 5 seconds
        state= Controller.getInstance().getSecretState();
        // The congrats images stay, and the turn buttons keep cycling, until onDraw passes this
        // deadline five seconds from now.
        state.timestamp= System.currentTimeMillis() + 
          5000L;
        state.congrats= true;
        Controller.getInstance().setUnlocked(true);
        ((AHomeActivity)getContext()).savePreferences();
        break;
      // Reached when the new code is F: all turn animations stop and the congrats flag is lowered.
      default:
        state= Controller.getInstance().getSecretState();
        state.code= 'F';
        turnRightAnim= null;
        turnBackAnim= null;
        turnLeftAnim= null;
        turnUpAnim= null;
        state.congrats= false;
      }
    
    }
  }

  @Override
  final void open(float viewWidth, float viewHeight, int scaleMode) {
    // The base open runs before this view loads its bitmaps.
    super.open(viewWidth, viewHeight, scaleMode);
    Context context= getContext().getApplicationContext();
    colorPanel.loadBitmap(context);
    poseButtonBase.loadBitmap(context);
    poseButtonHover.loadBitmap(context);
    morePanel.loadBitmap(context);
    videoButtonBase.loadBitmap(context);
    videoButtonHover.loadBitmap(context);
    idleOverlay.loadBitmap(context);
    message.loadBitmap(context);
    congrats.loadBitmap(context);
    turnRightButton.loadBitmap(context);
    turnRightFrame2.loadBitmap(context);
    turnRightFrame3.loadBitmap(context);
    turnBackButton.loadBitmap(context);
    turnBackFrame2.loadBitmap(context);
    turnBackFrame3.loadBitmap(context);
    turnLeftButton.loadBitmap(context);
    turnLeftFrame2.loadBitmap(context);
    turnLeftFrame3.loadBitmap(context);
    turnUpButton.loadBitmap(context);
    turnUpFrame2.loadBitmap(context);
    turnUpFrame3.loadBitmap(context);
    webLink.loadBitmap(context);
    digitalLink.loadBitmap(context);
    //
    // Sync with state
    poseButton= poseButtonBase;
    videoButton= videoButtonBase;
    // The animations are rebuilt below from the saved code, not kept from an earlier open.
    turnRightAnim= null;
    turnBackAnim= null;
    turnLeftAnim= null;
    turnUpAnim= null;
    // Backwards
    switch (Controller.getInstance().getSecretState().code) {
      // Each letter implies that all earlier steps were made, so every button up to that letter
      // starts animating. For example, 'L' lights the right, back and left buttons.
      case 'U':
        turnRightAnim= turnRightButton;
        turnBackAnim= turnBackButton;
        turnLeftAnim= turnLeftButton;
        turnUpAnim= turnUpButton;
        break;
      case 'L':
        turnRightAnim= turnRightButton;
        turnBackAnim= turnBackButton;
        turnLeftAnim= turnLeftButton;
        break;
      case 'B':
        turnRightAnim= turnRightButton;
        turnBackAnim= turnBackButton;
        break;
      case 'R':
        turnRightAnim= turnRightButton;
        break;
      default:
        break;
    }
    // Started last, once the bitmaps and button state are in place.
    animator.start();
  }

  @Override
  final void onTouchDown(int x, int y) {
    //
    // Detect a "DOWN" of pose button ...
    if (poseButtonBase.hitTest(x, y)) {
      // A touch down shows only the hover image; the action waits for the matching touch up.
      poseButton= poseButtonHover;
    } else {
      //
      // Detect a "DOWN" of video button ...
      if (videoButtonBase.hitTest(x, y)) {
        videoButton= videoButtonHover;
      }
    }
  }

  @Override
  final void close() {
    // The animator stops before the sprites are nulled and the bitmaps recycled.
    animator.stop();
    turnUpAnim= null;
    turnLeftAnim= null;
    turnBackAnim= null;
    turnRightAnim= null;
    // Both stay null until the next open, and onDraw reads their bitmaps, so onDraw relies on open
    // having run.
    videoButton= null;
    poseButton= null;
    //
    // Recycle the bitmaps
    webLink.recycleBitmap();
    digitalLink.recycleBitmap();
    idleOverlay.recycleBitmap();
    turnUpFrame3.recycleBitmap();
    turnUpFrame2.recycleBitmap();
    turnUpButton.recycleBitmap();
    turnLeftFrame3.recycleBitmap();
    turnLeftFrame2.recycleBitmap();
    turnLeftButton.recycleBitmap();
    turnBackFrame3.recycleBitmap();
    turnBackFrame2.recycleBitmap();
    turnBackButton.recycleBitmap();
    turnRightFrame3.recycleBitmap();
    turnRightFrame2.recycleBitmap();
    turnRightButton.recycleBitmap();
    congrats.recycleBitmap();
    message.recycleBitmap();
    poseButtonHover.recycleBitmap();
    poseButtonBase.recycleBitmap();
    videoButtonHover.recycleBitmap();
    videoButtonBase.recycleBitmap();
    morePanel.recycleBitmap();
    colorPanel.recycleBitmap();
    super.close();
  }

  @Override
  final void onTouchMove(int x, int y) {
    //
    // Reset the sprites
    if (!poseButtonBase.hitTest(x, y)) {
      // Dragging off a button drops its hover image; whether the button fires is decided only at
      // touch up.
      poseButton= poseButtonBase;
    }
    if (!videoButtonBase.hitTest(x, y)) {
      videoButton= videoButtonBase;
    }
  }

  @Override
  final int getYOffset() {
    // Returns 0 in landscape. In portrait it is minus half the bottom bar height minus the index
    // bar height, both from the chooser's bar images. For example, heights of 81 and 40 give -40 +
    // -40 = -80.
    int height = 0;
    if (!(getWidth() > getHeight())) {
      // This is the portrait branch
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true; // obtain width and height only
      opts.inDither = false;
      Resources res = getResources();
      BitmapFactory.decodeResource(res, R.drawable.choose_image_botttombar,
          opts);
      height = -opts.outHeight / 2;
      BitmapFactory.decodeResource(res, R.drawable.choose_image_indexbar,
          opts);
      height += -opts.outHeight;
    }
    Log.d("CWB", "YOFFSET: "+height);
    return height;
  }

  @Override
  final void onTouchUp(int x, int y) {
    if (poseButtonBase.hitTest(x, y)) {
      // The checks run in order and each match returns early: pose, video, the two links, then the
      // turn buttons. A point over two sprites therefore acts only on the first. This branch
      // restores the normal image, resets the secret state and hands over to the pose chooser.
      poseButton= poseButtonBase;
      //
      // Reset the pose controls
      Controller.getInstance().getSecretState().reset();
      //
      // Do the touch response ...
      SoundEffects.getInstance().play(SoundEffects.letsColor);
      ((ABaseActivity) getContext())
          .relinquish(AChoosePoseActivity.class);
      return;
    }
    if (videoButtonBase.hitTest(x, y)) {
      videoButton= videoButtonBase;
      //
      // Stop the music ...
      MusicPlayer.getInstance().stop();
      //
      // Do the touch response ...
      SoundEffects.getInstance().play(SoundEffects.congrats);
      // beginExit is called before the video activity takes over.
      CWBApplication.instance.beginExit();
      ((ABaseActivity) getContext())
          .relinquish(AVideoActivity.class);
      return;
    }
    //
    // If the link was tapped ... respond
    if (digitalLink.hitTest(x, y)) {
      // Music stops before the browser opens; the link text comes from a string resource.
      MusicPlayer.getInstance().stop();
      ShareHelper.openBrowser(getContext(), 
          getResources().getString(R.string.digitallink));
      return;
    }
    //
    // If the link was tapped ... respond
    if (webLink.hitTest(x, y)) {
      MusicPlayer.getInstance().stop();
      ShareHelper.openBrowser(getContext(), 
          getResources().getString(R.string.weblink));
      return;
    }
    // Otherwise, step through the turn sequence ...
    if (!Controller.getInstance().isUnlocked()) {
      // If pose directional control is locked ...
      SecretState state= Controller.getInstance().getSecretState();
      // Only a tap that follows the previous letter advances the code. The full order right, back,
      // left, up unlocks; any other tap goes back to F.
      if (turnRightButton.hitTest(x, y)) {
        state.code= state.code == 'F' ? 'R' : 'F';
      } else {
        if (turnBackButton.hitTest(x, y)) {
          state.code= state.code == 'R' ? 'B' : 'F';
        } else {
          if (turnLeftButton.hitTest(x, y)) {
            state.code= state.code == 'B' ? 'L' : 'F';
          } else {
            if(turnUpButton.hitTest(x, y)) {
              state.code= state.code == 'L' ? 'U' : 'F';
            } else {
              state.code= 'F';
            }
          }
        }
      }
      switch (state.code) {
      case 'R':
        SoundEffects.getInstance().play(SoundEffects.homeSecretR);
        turnRightAnim= turnRightButton;
        break;
      case 'B':
        SoundEffects.getInstance().play(SoundEffects.homeSecretB);
        turnBackAnim= turnBackButton;
        break;
      case 'L':
        SoundEffects.getInstance().play(SoundEffects.homeSecretL);
        turnLeftAnim= turnLeftButton;
        break;
      case 'U':
        SoundEffects.getInstance().play(SoundEffects.homeSecretU);
        // Reaching U starts the five-second congrats display, sets unlocked, and saves
        // preferences.
        turnUpAnim= turnUpButton;
        // Keep around for 5 seconds
        state= Controller.getInstance().getSecretState();
        state.timestamp= System.currentTimeMillis() + 
          5000L;
        state.congrats= true;
        Controller.getInstance().setUnlocked(true);
        ((AHomeActivity)getContext()).savePreferences();
        break;
      default:
        // Reached when the new code is F: all turn animations stop and the congrats flag drops, so
        // the message images stop drawing.
        state= Controller.getInstance().getSecretState();
        state.code= 'F';
        turnRightAnim= null;
        turnBackAnim= null;
        turnLeftAnim= null;
        turnUpAnim= null;
        state.congrats= false;
      }
    
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    //
    // Draw the background
    super.onDraw(canvas);
    // Check if the user is entitled to pose change/controls
    boolean unlocked = Controller.getInstance().isUnlocked();
    //
    // Snapshot the animation state
    Sprite turnRight = turnRightAnim;
    // Fields are copied to locals, so a change made while this frame draws does not alter what the
    // frame draws or how it advances.
    Sprite turnBack = turnBackAnim;
    Sprite turnLeft = turnLeftAnim;
    Sprite turnUp= turnUpAnim;
    // These locals alias fixed sprites and are used for the identity comparisons that pick each
    // next frame.
    Sprite right= turnRightButton;
    Sprite back= turnBackButton;
    Sprite left= turnLeftButton;
    Sprite up= turnUpButton;
    Sprite frame2= turnRightFrame2;
    Sprite frame3= turnRightFrame3;
    SecretState state= Controller.getInstance().getSecretState();
    // Once the deadline passes, both the fields and the locals are cleared, so nothing
    // turn-related is drawn from this frame on. The congrats flag stays set, so the message and
    // congrats images keep drawing.
    if (state.congrats) {
      // Because of the <= comparison, a frame drawn exactly at the deadline already clears the
      // animations.
      if (state.timestamp <= System.currentTimeMillis()) {
        turnRightAnim= null;
        turnBackAnim= null;
        turnLeftAnim= null;
        turnUpAnim= null;
        turnRight= null;
        turnBack= null;
        turnLeft= null;
        turnUp= null;
      }
      canvas.drawBitmap(message.bitmap, message.left, 
          message.top, paint);
      canvas.drawBitmap(congrats.bitmap, congrats.left, 
          congrats.top, paint);
    }
    //
    // Normal case
    canvas.drawBitmap(morePanel.bitmap, morePanel.left, morePanel.top, paint);
    canvas.drawBitmap(colorPanel.bitmap, colorPanel.left, colorPanel.top, paint);
    canvas.drawBitmap(poseButton.bitmap, poseButton.left, poseButton.top, 
        paint);
    canvas.drawBitmap(videoButton.bitmap, videoButton.left, videoButton.top, 
        paint);
    // Only draw the "idle" overlay in the absence of active indicators
    if (!state.congrats && !unlocked) {
      // The idle overlay appears only while the app is locked and not celebrating, so it
      // disappears once U is reached.
      canvas.drawBitmap(idleOverlay.bitmap, idleOverlay.left, 
          idleOverlay.top, paint);
    }
    // Each active button draws its current frame, then sets its field to the next frame: button,
    // frame 2, frame 3, then back to the button, one step per onDraw. When the deadline cleared
    // the locals this frame, the branch is skipped and nothing restarts.
    if (turnRight != null) {
      canvas.drawBitmap(turnRight.bitmap, turnRight.left, turnRight.top, 
          paint);
      if (turnRight == right) {
        // For example, if the right button is drawn now, frame 2 is drawn next, frame 3 after
        // that, and then the right button again.
        turnRightAnim= frame2;
      } else {
        if (turnRight == frame2) {
          turnRightAnim= frame3;
        } else {
          turnRightAnim= right;
        }
      }
    }
    if (turnBack != null) {
      canvas.drawBitmap(turnBack.bitmap, turnBack.left, turnBack.top, 
          paint);
      if (turnBack == back) {
        turnBackAnim= turnBackFrame2;
      } else {
        if (turnBack == turnBackFrame2) {
          turnBackAnim= turnBackFrame3;
        } else {
          turnBackAnim= back;
        }
      }
    }
    if (turnLeft != null) {
      canvas.drawBitmap(turnLeft.bitmap, turnLeft.left, turnLeft.top, 
          paint);
      if (turnLeft == left) {
        turnLeftAnim= turnLeftFrame2;
      } else {
        if (turnLeft == turnLeftFrame2) {
          turnLeftAnim= turnLeftFrame3;
        } else {
          turnLeftAnim= left;
        }
      }
    }
    if (turnUp != null) {
      canvas.drawBitmap(turnUp.bitmap, turnUp.left, turnUp.top, 
          paint);
      if (turnUp == up) {
        turnUpAnim= turnUpFrame2;
      } else {
        if (turnUp == turnUpFrame2) {
          turnUpAnim= turnUpFrame3;
        } else {
          turnUpAnim= up;
        }
      }
    }
    //
    // Draw the web and digital links
    canvas.drawBitmap(webLink.bitmap, webLink.left, webLink.top, paint);
    // The links are drawn last, above the turn buttons and panels.
    canvas.drawBitmap(digitalLink.bitmap, digitalLink.left, digitalLink.top, 
        paint);
  }

  @Override
  final int getBackgroundResId() {
    return R.drawable.home_image_bkgpanel;
  }
}
