/*
 * Drives one carousel screen that serves as either the pose chooser or the background chooser,
 * depending on the type of the hosting Context. open loads every sprite bitmap and fills the
 * twelve-slot items array with pose icons. On the background screen it then overwrites the first
 * six slots with background icons, and it caps maxIndex by the Controller's unlocked flag. Arrow
 * taps, key steps and setIndex move selectedIndex within 0..maxIndex and call applySelection.
 * applySelection stores the chosen image ids in the shared Controller and reports the index to the
 * activity. close is expected after open; it recycles the bitmaps and empties the item slots.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

/**
 * The BackgroundChooser and the PoseChooser views.
 */
public class VChooseView extends VBaseView {
  // Constant widgets
  private final Sprite topPanel = new ChooseTopPanelIcon();
  private final Sprite topLeaves= new ChooseTopLeavesIcon(); 
  private final Sprite poseBackdrop= new ChooseHeaderCharIcon();
  private final Sprite backBackdrop= new ChooseHeaderBackgroundIcon();
  private final Sprite leftArrow= new ChooseArrowLeftNormalIcon();
  private final Sprite leftArrowHover= new ChooseArrowLeftSelectedIcon();
  private final Sprite rightArrow= new ChooseArrowRightNormalIcon();
  private final Sprite rightArrowHover= new ChooseArrowRightSelectedIcon();
  private final Sprite bottomLeaves= new ChooseLeavesBottomIcon();
  
  // Choosable items
  private final Sprite[] items      = new Sprite[12]; 

  /**
   * Holds the decoration icon for the selected pose. open attaches it to the application context,
   * and it is released before each new pick and again in close.
   */
  private final ChooseDecorController poseSelector= new ChooseDecorController();

  // Dynamic widgets
  private int selectedIndex;
  /**
   * Always the sprite at items[selectedIndex] after applySelection. It is null between close and
   * the next open, and onDraw and onTouchUp check for that.
   */
  private Sprite selectedItem;
  /**
   * Holds either the normal or the hover sprite for its arrow. Touch down swaps in the hover
   * sprite; moving off the arrow or lifting on it swaps the normal one back.
   */
  private Sprite leftHighlight;
  private Sprite rightHighlight;
  /**
   * Header drawn behind the carousel. It starts as the pose header, and open switches it to the
   * background header when a background chooser hosts the view.
   */
  private Sprite currentBackdrop= poseBackdrop;
  
  // Internal flags
  private boolean keyNavigating;
  /**
   * Highest reachable index. When unlocked it is 11 for poses or 5 for backgrounds; when locked it
   * is 1 or 0, so a locked background screen offers only its first item.
   */
  private int maxIndex;
  
  /**
   * Standard constructor; invoked by the system.
   * 
   * @param context the application Context
   * @param attrs a set of layout attributes
   */
  public VChooseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  private void adjustForLargeScreen() {
    // Only screen group 3 is adjusted, and only on a display at least as tall as the configured
    // threshold, where the bottom leaves move to a configured y. Every other group keeps the
    // sprite's default position.
    switch (getResources().getInteger(R.integer.screengroup)) {
    case 3:
      if (CWB.displayMetrics.heightPixels >= getResources().getInteger(R.integer.extra_panel_hide)) {
        bottomLeaves.top= getResources().getInteger(R.integer.choose_leavesbottom_large_y);
      }
      break;
    }
  }

  /**
   * Moves one item right. Past maxIndex the index is clamped back and nothing else runs, so no
   * sound plays and the Controller is not rewritten. For example, at 11 with maxIndex 11, a press
   * silently leaves 11.
   */
  private void stepForward() {
    selectedIndex++;
    if (selectedIndex > maxIndex) {
      selectedIndex= maxIndex;
    } else {
	  SoundEffects.getInstance().play(SoundEffects.tool);
      applySelection();
    }
  }

  /**
   * Mirror of stepForward. Below 0 the index is clamped to 0 with no sound and no reselection;
   * otherwise the click plays and the new item is applied.
   */
  private void stepBack() {
    selectedIndex--;
    if (selectedIndex < 0) {
      selectedIndex= 0;
    }
    else {
	  SoundEffects.getInstance().play(SoundEffects.tool);
      applySelection();
    }
  }

  /**
   * Reverse of applySelection: it finds the index of the image id already stored in the
   * Controller, so reopening the screen shows the earlier choice. An id that matches no case
   * leaves the index at 0, and the result is not clamped to maxIndex here.
   */
  private void syncIndexWithSelection() {
    // Fallback for a stored id that matches no case below.
    selectedIndex= 0;
      if (getContext() instanceof AChoosePoseActivity) {
        // Map resources onto arrays
        switch (Controller.getInstance().getMaskImageId()) {
        // The cases pair the same ids and indices that applySelection writes, so each stored mask
        // id maps back to the index that produced it.
        case R.drawable.pose_c_00:
          selectedIndex= 0;
          break;
        case R.drawable.pose_c_01:
          selectedIndex= 1;
          break;
        case R.drawable.pose_c_02:
          selectedIndex= 2;
          break;
        case R.drawable.pose_c_03:
          selectedIndex= 3;
          break;
        case R.drawable.pose_c_04:
          selectedIndex= 4;
          break;
        case R.drawable.pose_c_05:
          selectedIndex= 5;
          break;
        case R.drawable.pose_c_06:
          selectedIndex= 6;
          break;
        case R.drawable.pose_c_07:
          selectedIndex= 7;
          break;
        case R.drawable.pose_c_08:
          selectedIndex= 8;
          break;
        case R.drawable.pose_c_09:
          selectedIndex= 9;
          break;
        case R.drawable.pose_c_10:
          selectedIndex= 10;
          break;
        case R.drawable.pose_c_11:
          selectedIndex= 11;
          break;
        }
      }
      else {
        // Map resources onto arrays
        switch (Controller.getInstance().getPageImageId()) {
        // Only six background ids are mapped, matching the six background icons that open installs
        // in slots 0 to 5.
        case R.drawable.back_c_00:
          selectedIndex= 0;
          break;
        case R.drawable.back_c_01:
          selectedIndex= 1;
          break;
        case R.drawable.back_c_02:
          selectedIndex= 2;
          break;
        case R.drawable.back_c_03:
          selectedIndex= 3;
          break;
        case R.drawable.back_c_04:
          selectedIndex= 4;
          break;
        case R.drawable.back_c_05:
          selectedIndex= 5;
          break;
        }
      }
  }

  /**
   * Makes selectedIndex current. It sets the drawn sprite, then stores either the mask and overlay
   * ids (poses) or the page and outline ids (backgrounds) in the Controller, and finally passes
   * the index to the hosting activity. Callers keep the index within 0..maxIndex, which lies
   * inside the cases handled here.
   */
  private void applySelection() {
    selectedItem= items[selectedIndex];
    // Drops the previous decoration before choosing a new one. The background branch selects none,
    // so no decoration remains selected there.
    poseSelector.release();
    if (getContext() instanceof AChoosePoseActivity) {
      // The decoration does not follow the item index. Index 1 selects Raphael, index 3 selects
      // Nico, and indices 0, 10 and 11 share Blu.
      switch (selectedIndex) {
      case 0:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_00);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_00);
        poseSelector.selectIcon(ChooseDecorController.DECOR_BLU);
        break;
      case 1:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_01);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_01);
        poseSelector.selectIcon(ChooseDecorController.DECOR_RAPHAEL);
        break;
      case 2:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_02);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_02);
        poseSelector.selectIcon(ChooseDecorController.DECOR_JEWEL);
        break;
      case 3:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_03);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_03);
        poseSelector.selectIcon(ChooseDecorController.DECOR_NICO);
        break;
      case 4:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_04);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_04);
        poseSelector.selectIcon(ChooseDecorController.DECOR_PEDRO);
        break;
      case 5:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_05);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_05);
        poseSelector.selectIcon(ChooseDecorController.DECOR_DOG);
        break;
      case 6:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_06);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_06);
        poseSelector.selectIcon(ChooseDecorController.DECOR_NIGEL);
        break;
      case 7:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_07);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_07);
        poseSelector.selectIcon(ChooseDecorController.DECOR_MONKEY);
        break;
      case 8:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_08);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_08);
        poseSelector.selectIcon(ChooseDecorController.DECOR_JEWEL);
        break;
      case 9:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_09);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_09);
        poseSelector.selectIcon(ChooseDecorController.DECOR_RAPHAEL);
        break;
      case 10:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_10);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_10);
        poseSelector.selectIcon(ChooseDecorController.DECOR_BLU);
        break;
      case 11:
        Controller.getInstance().setMaskImageId(R.drawable.pose_c_11);
        Controller.getInstance().setOverlayImageId(R.drawable.pose_o_11);
        poseSelector.selectIcon(ChooseDecorController.DECOR_BLU);
        break;
      }
    }
    else {
      switch (selectedIndex) {
      case 0:
        Controller.getInstance().setPageImageId(R.drawable.back_c_00);
        Controller.getInstance().setOutlineImageId(R.drawable.back_o_00);
        break;
      case 1:
        Controller.getInstance().setPageImageId(R.drawable.back_c_01);
        Controller.getInstance().setOutlineImageId(R.drawable.back_o_01);
        break;
      case 2:
        Controller.getInstance().setPageImageId(R.drawable.back_c_02);
        Controller.getInstance().setOutlineImageId(R.drawable.back_o_02);
        break;
      case 3:
        Controller.getInstance().setPageImageId(R.drawable.back_c_03);
        Controller.getInstance().setOutlineImageId(R.drawable.back_o_03);
        break;
      case 4:
        Controller.getInstance().setPageImageId(R.drawable.back_c_04);
        Controller.getInstance().setOutlineImageId(R.drawable.back_o_04);
        break;
      case 5:
        Controller.getInstance().setPageImageId(R.drawable.back_c_05);
        Controller.getInstance().setOutlineImageId(R.drawable.back_o_05);
        break;
      }
    }
    ((AChooseActivity)getContext()).selectBread(selectedIndex);
  }

  @Override
  final void open(float viewWidth, float viewHeight, int scaleMode) {
    super.open(viewWidth, viewHeight, scaleMode);
    // The host activity's type decides the header here and the item set and range further down.
    if (getContext() instanceof AChooseBackActivity) {
      currentBackdrop= backBackdrop;
    }
    Context context= getContext().getApplicationContext();
    poseSelector.attach(context);
    topLeaves.loadBitmap(context);
    topPanel.loadBitmap(context);
    backBackdrop.loadBitmap(context);
    poseBackdrop.loadBitmap(context);
    leftArrow.loadBitmap(context);
    leftArrowHover.loadBitmap(context);
    rightArrow.loadBitmap(context);
    rightArrowHover.loadBitmap(context);
    bottomLeaves.loadBitmap(context);
    // Both arrows start in their normal, non-hover state on each open.
    leftHighlight= leftArrow;
    rightHighlight= rightArrow;
    boolean unlocked= Controller.getInstance().isUnlocked();
    // All twelve slots are first filled with pose icons, so the loading loop below finds no null
    // slot on either screen. The background screen then replaces slots 0 to 5, and pose icons stay
    // in slots 6 to 11, beyond its maxIndex.
    items[0] = new ChoosePose00Icon();
    items[1] = new ChoosePose01Icon();
    items[2] = new ChoosePose02Icon();
    items[3] = new ChoosePose03Icon();
    items[4] = new ChoosePose04Icon();
    items[5] = new ChoosePose05Icon();
    items[6] = new ChoosePose06Icon();
    items[7] = new ChoosePose07Icon();
    items[8] = new ChoosePose08Icon();
    items[9] = new ChoosePose09Icon();
    items[10]= new ChoosePose10Icon();
    items[11]= new ChoosePose11Icon();
    // A locked pose screen can reach only indices 0 and 1.
    maxIndex = unlocked ? 11 : 1;
    if (getContext() instanceof AChooseBackActivity) {
      items[0] = new ChooseBack00Icon(); // Free
      items[1] = new ChooseBack01Icon();
      items[2] = new ChooseBack02Icon();
      items[3] = new ChooseBack03Icon();
      items[4] = new ChooseBack04Icon();
      items[5] = new ChooseBack05Icon();
      // A locked background screen stays on index 0, the item marked free.
      maxIndex = unlocked ? 5 : 0;
    }
    // Loads every slot, including the pose icons left past the background range.
    for (Sprite item : items) {
      item.loadBitmap(context);
    }
    selectedIndex= 0;
    // The sync restores the earlier choice from the Controller. applySelection then writes those
    // ids back and sets selectedItem, without which onDraw shows no selection.
    syncIndexWithSelection();
    applySelection();
    //
    // Change some display attributes (for XLARGE screens)
    adjustForLargeScreen();
  }

  @Override
  final void onItemChanged(int index) {
    // The flag stays up only while this step runs; onTouchUp skips its tap-to-continue branch when
    // the flag is set.
    keyNavigating= true;
    // Index 1 steps forward and 2 steps back; any other value changes nothing but the flag.
    switch (index) {
    case 1:
      stepForward();
      break;
    case 2:
      stepBack();
      break;
    }
    keyNavigating= false;
  }

  @Override
  final void onTouchDown(int x, int y) {
    //
    // Detect a "DOWN" of the left arrow
    if (leftArrow.hitTest(x, y)) {
      // A touch down only swaps the highlight; the step itself waits for a touch up on the same
      // arrow.
      leftHighlight = leftArrowHover;
    }
    //
    // Detect a "DOWN" of the right arrow
    else if (rightArrow.hitTest(x, y)) {
      rightHighlight = rightArrowHover;
    }
  }

  @Override
  final void close() {
    //
    // Reset the selection
    selectedIndex= 0;
    // With no selection, onDraw and onTouchUp skip the selected item until the next open.
    selectedItem= null;
    //
    // Recycle the bitmaps
    for (int i = 0; i < items.length; i++) {
      Sprite item = items[i];
      // The null check covers a close that runs before any open, when the slots are still empty.
      if (item != null) {
        item.recycleBitmap();
      }
      // Emptied slots make open build fresh sprite objects the next time.
      items[i] = null;
    }
    topLeaves.recycleBitmap();
    bottomLeaves.recycleBitmap();
    rightArrow.recycleBitmap();
    rightArrowHover.recycleBitmap();
    leftArrow.recycleBitmap();
    leftArrowHover.recycleBitmap();
    backBackdrop.recycleBitmap();
    poseBackdrop.recycleBitmap();
    topPanel.recycleBitmap();
    // Releasing here as well as in applySelection keeps a decoration from carrying over into the
    // next open.
    poseSelector.release();
    rightHighlight= null;
    leftHighlight= null;
    // The base close runs last, after this view's own bitmaps are recycled.
    super.close();
  }

  /**
   * Jumps straight to an index. An index that is out of range is clamped but neither applied nor
   * repainted. For example, setIndex(14) with maxIndex 11 leaves selectedIndex at 11 while
   * selectedItem and the Controller ids stay as they were.
   */
  final void setIndex(int index) {
    selectedIndex= index;
    if (selectedIndex < 0) {
      selectedIndex= 0;
    } else if (selectedIndex > maxIndex) {
      selectedIndex= maxIndex;
    } else {
      // Only an in-range index reaches the Controller. postInvalidate asks for a redraw without
      // requiring the UI thread.
      applySelection();
      //
      // Kick out a repaint
      postInvalidate();
    }
  }

  @Override
  final void onTouchMove(int x, int y) {
    //
    // Reset the sprites
    if (!leftArrow.hitTest(x, y)) {
      // Dragging off an arrow drops its hover image; dragging back onto it does not restore the
      // hover.
      leftHighlight = leftArrow;
    }
    if (!rightArrow.hitTest(x, y)) {
      rightHighlight = rightArrow;
    }
  }

  @Override
  final int getYOffset() {
    // The offset is 0 in landscape. In portrait it is minus half the bottom bar height, minus the
    // full index bar height. Both heights are read from bounds only, without decoding pixels.
    int height = 0;
    if (!(getWidth() > getHeight())) {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inJustDecodeBounds = true; // obtain width and height only
      opts.inDither = false;
      Resources res = getResources();
      BitmapFactory.decodeResource(res, R.drawable.choose_image_botttombar,
          opts);
      // Negation comes before the division, and integer division truncates toward zero. For
      // example, a bar 81 pixels high gives -40.
      height = -opts.outHeight / 2;
      // The same options object is reused, so this decode overwrites outHeight. With an index bar
      // of 40, the total becomes -40 + -40 = -80.
      BitmapFactory.decodeResource(res, R.drawable.choose_image_indexbar,
          opts);
      height += -opts.outHeight;
    }
    Log.d("CWB", "YOFFSET: "+height);
    return height;
  }

  @Override
  final void onTouchUp(int x, int y) {
    //
    // If a left touch event
    if (leftArrow.hitTest(x, y)) {
      // The normal arrow image returns even at index 0, where stepBack leaves everything else
      // unchanged.
      leftHighlight = leftArrow;
      //
      // Do the touch response ...
      stepBack();
    }
    //
    // If a right touch event
    else if (rightArrow.hitTest(x, y)) {
      rightHighlight = rightArrow;
      //
      // Do the touch response ...
      stepForward();
    }
    //
    // If the selection was tapped
    else if (!keyNavigating && (selectedItem != null)) {
      // Hiding the item makes later taps fall through the visible check, so goNext runs once per
      // selection.
      if (selectedItem.hitTest(x, y)) {
        if (selectedItem.visible) {
          selectedItem.visible= false;
          //
          // Do the touch response ...
          SoundEffects.getInstance().play(SoundEffects.creating);
          // The activity's touch handler gets this view with a null event, and goNext then moves
          // the flow on.
          AChooseActivity activity = (AChooseActivity) getContext();
          activity.onTouch(this, null);
          activity.goNext();
        }
      }
    }
    //
    // Reset this for proper KEY tracking
    keyNavigating= false;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    //
    // Draw the background
    super.onDraw(canvas);
    //
    // Draw the current pose icon behind the selection while it is inactive
    Sprite poseItem= poseSelector.getCurrentIcon();
    // While inactive, the decoration is drawn behind the selection; once active, it is drawn in
    // front. Only one of the two calls runs per frame.
    if (poseItem != null && !poseSelector.isActive()) {
      canvas.drawBitmap(poseItem.bitmap, poseItem.left, poseItem.top, paint);
    }
    //
    // Draw the selection
    if (selectedItem != null) {
      canvas.drawBitmap(selectedItem.bitmap, selectedItem.left, 
          selectedItem.top, paint);
    }
    //
    // Draw the active poses, if any  
    if (poseItem != null && poseSelector.isActive()) {
      canvas.drawBitmap(poseItem.bitmap, poseItem.left, poseItem.top, paint);
    }
    //
    // Decide which arrows are shown
    boolean useLeft  = selectedIndex > 0; 
    // Each arrow is hidden at its end of the range. With maxIndex 0 on a locked background screen,
    // neither arrow is drawn.
    boolean useRight = selectedIndex < maxIndex;
    //
    // Draw the bottom UI
    canvas.drawBitmap(topPanel.bitmap, topPanel.left, topPanel.top, 
        paint);
    // Draw order sets the layering: panel, leaves, header, arrows, and finally the bottom leaves
    // on top.
    canvas.drawBitmap(topLeaves.bitmap, topLeaves.left, topLeaves.top, paint);
    canvas.drawBitmap(currentBackdrop.bitmap, currentBackdrop.left, 
        currentBackdrop.top, paint);
    if (useLeft) {
      canvas.drawBitmap(leftHighlight.bitmap, leftHighlight.left, 
          leftHighlight.top, paint);
    }
    if (useRight) {
      canvas.drawBitmap(rightHighlight.bitmap, rightHighlight.left, 
          rightHighlight.top, paint);
    }
    //
    // Draw the bottom leaves
    canvas.drawBitmap(bottomLeaves.bitmap, bottomLeaves.left, 
        bottomLeaves.top, paint);
  }

  /**
   * Answers the resource ID of the backdrop.
   * @return the resourceID
   */
  @Override
  final int getBackgroundResId() {
	  return R.drawable.choose_image_bkgchoose;
  }
}
