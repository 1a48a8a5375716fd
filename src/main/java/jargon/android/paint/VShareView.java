/*
 * Draws the share screen from a set of sprites and turns touches on them into actions. open loads
 * every sprite bitmap and points each of the four pressable buttons (email, print, privacy, terms)
 * at its normal sprite. The touch handlers swap those references between the normal and active
 * sprites, and onDraw paints whichever one is current. Releasing the touch over a button runs its
 * action: emailing the saved page, playing a print sound, or opening a link in the browser. close
 * recycles the bitmaps and clears the references, so open must come before any drawing, and every
 * touch handler does nothing while ShareHelper reports busy.
 */
package jargon.android.paint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

public class VShareView extends VBaseView {

    /**
     * Each pressable button has a normal and an active sprite. Every hit test uses the normal one,
     * so the normal sprite's bounds define where the button can be touched.
     */
    private final Sprite shareForeground = new ShareForegroundIcon();
    private final Sprite shareEmailButton = new ShareEmailNormalIcon();
    private final Sprite shareEmailButtonActive = new ShareEmailSelectedIcon();
    private final Sprite shareFacebookButton = new ShareFacebookNormalIcon();
    private final Sprite shareFacebookButtonActive = new ShareFacebookSelectedIcon();
    private final Sprite sharePrintButton = new SharePrintNormalIcon();
    private final Sprite sharePrintButtonActive = new SharePrintSelectedIcon();
    private final Sprite shareQuestion = new ShareQuestionIcon();
    private final Sprite shareWebLinkButton = new ShareMessageIcon();
    private final Sprite shareDigitalLinkButton = new ShareDigitalHdIcon();
    private final Sprite sharePanel = new SharePanelIcon();
    private final Sprite sharePrivacyButton = new SharePrivacyNormalIcon();
    private final Sprite sharePrivacyButtonActive = new SharePrivacyActiveIcon();
    private final Sprite shareTermsButton = new ShareTermsNormalIcon();
    private final Sprite shareTermsButtonActive = new ShareTermsActiveIcon();

    /**
     * The current face of each pressable button, either its normal or its active sprite. These are
     * null before open and after close, and onDraw dereferences them without a null check.
     */
    private Sprite selectedEmailButton;
    private Sprite selectedPrintButton;
    private Sprite selectedPrivacyButton;
    private Sprite selectedTermsButton;

    /**
     * This two-argument constructor is the one layout inflation calls.
     */
    public VShareView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    final int getBackgroundResId() {
        return R.drawable.share_back;
    }

    @Override
    final void open(final float viewWidth, final float viewHeight, final int scaleMode) {
        // super.open runs first. The sprites then load with the application context, and the
        // selections reset to normal so that a reopened screen shows no pressed button.
        super.open(viewWidth, viewHeight, scaleMode);
        final Context appContext = getContext().getApplicationContext();
        shareEmailButton.loadBitmap(appContext);
        shareEmailButtonActive.loadBitmap(appContext);
        shareFacebookButton.loadBitmap(appContext);
        shareFacebookButtonActive.loadBitmap(appContext);
        sharePrintButton.loadBitmap(appContext);
        sharePrintButtonActive.loadBitmap(appContext);
        shareForeground.loadBitmap(appContext);
        shareQuestion.loadBitmap(appContext);
        shareWebLinkButton.loadBitmap(appContext);
        shareDigitalLinkButton.loadBitmap(appContext);
        sharePanel.loadBitmap(appContext);
        sharePrivacyButton.loadBitmap(appContext);
        sharePrivacyButtonActive.loadBitmap(appContext);
        shareTermsButton.loadBitmap(appContext);
        shareTermsButtonActive.loadBitmap(appContext);

        selectedEmailButton = shareEmailButton;
        selectedPrintButton = sharePrintButton;
        selectedPrivacyButton = sharePrivacyButton;
        selectedTermsButton = shareTermsButton;
    }

    /**
     * Returns zero in landscape. In portrait it returns minus half the decoded height of the
     * bottom bar; a square view counts as portrait because the test is width <= height.
     */
    @Override
    final int getYOffset() {
        int yOffset = 0;
        // In portrait, shift up by half the height of the bottom bar image.
        if (getWidth() <= getHeight()) {
            // inJustDecodeBounds fills outHeight without allocating any pixels. For example, a bar
            // 121 pixels high gives -121 / 2 = -60, because integer division truncates toward
            // zero.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inDither = false;
            BitmapFactory.decodeResource(getResources(), R.drawable.share_image_botttombar, options);
            yOffset = -options.outHeight / 2;
        }
        Log.d("CWB", "YOFFSET: " + yOffset);
        return yOffset;
    }

    /**
     * When not busy, marks as pressed the first of email, print, privacy or terms found under the
     * touch. Print stays on its normal sprite while printing is disabled, and the web and digital
     * links have no pressed state.
     */
    @Override
    final void onTouchDown(final int x, final int y) {
        if (!ShareHelper.getInstance().isBusy()) {
            if (shareEmailButton.hitTest(x, y)) {
                selectedEmailButton = shareEmailButtonActive;
            } else if (sharePrintButton.hitTest(x, y)) {
                selectedPrintButton = CWB.printEnabled ? sharePrintButtonActive : sharePrintButton;
            } else if (sharePrivacyButton.hitTest(x, y)) {
                selectedPrivacyButton = sharePrivacyButtonActive;
            } else if (shareTermsButton.hitTest(x, y)) {
                selectedTermsButton = shareTermsButtonActive;
            }
        }
    }

    /**
     * The four checks are independent, so sliding off any button reverts it to normal. Sliding
     * back onto a button does not press it again, because only onTouchDown selects the active
     * sprites.
     */
    @Override
    final void onTouchMove(final int x, final int y) {
        if (!ShareHelper.getInstance().isBusy()) {
            if (!shareEmailButton.hitTest(x, y)) {
                selectedEmailButton = shareEmailButton;
            }
            if (!sharePrintButton.hitTest(x, y)) {
                selectedPrintButton = sharePrintButton;
            }
            if (!sharePrivacyButton.hitTest(x, y)) {
                selectedPrivacyButton = sharePrivacyButton;
            }
            if (!shareTermsButton.hitTest(x, y)) {
                selectedTermsButton = shareTermsButton;
            }
        }
    }

    /**
     * Releasing over a button restores its normal sprite before running its action. The checks are
     * ordered, so only the first match acts. The print branch only plays the share sound, and only
     * when printing is enabled.
     */
    @Override
    final void onTouchUp(final int x, final int y) {
        if (!ShareHelper.getInstance().isBusy()) {
            if (shareEmailButton.hitTest(x, y)) {
                selectedEmailButton = shareEmailButton;
                emailSavedPage();
            } else if (sharePrintButton.hitTest(x, y)) {
                selectedPrintButton = sharePrintButton;
                if (CWB.printEnabled) {
                    SoundEffects.getInstance().play(SoundEffects.share);
                }

            } else if (shareDigitalLinkButton.hitTest(x, y)) {
                ShareHelper.openBrowser(getContext(), getResources().getString(R.string.digitallink));

            } else if (shareWebLinkButton.hitTest(x, y)) {
                ShareHelper.openBrowser(getContext(), getResources().getString(R.string.weblink));
            } else if (sharePrivacyButton.hitTest(x, y)) {
                selectedPrivacyButton = sharePrivacyButton;
                ShareHelper.openBrowser(getContext(), getContext().getResources().getString(R.string.privacy_link));
            } else if (shareTermsButton.hitTest(x, y)) {
                selectedTermsButton = shareTermsButton;
                ShareHelper.openBrowser(getContext(), getContext().getResources().getString(R.string.terms_link));
            }
        }
    }

    /**
     * Recycles each bitmap loaded in open, then nulls the selections, so onDraw must not run again
     * until open reloads them. super.close runs last.
     */
    @Override
    final void close() {
        shareForeground.recycleBitmap();
        shareQuestion.recycleBitmap();
        shareWebLinkButton.recycleBitmap();
        shareEmailButton.recycleBitmap();
        shareEmailButtonActive.recycleBitmap();
        shareFacebookButton.recycleBitmap();
        shareFacebookButtonActive.recycleBitmap();
        sharePrintButton.recycleBitmap();
        sharePrintButtonActive.recycleBitmap();
        sharePanel.recycleBitmap();
        sharePrivacyButton.recycleBitmap();
        sharePrivacyButtonActive.recycleBitmap();
        shareTermsButton.recycleBitmap();
        shareTermsButtonActive.recycleBitmap();
        shareDigitalLinkButton.recycleBitmap();

        selectedEmailButton = null;
        selectedPrintButton = null;
        selectedPrivacyButton = null;
        selectedTermsButton = null;
        super.close();
    }

    /**
     * Layers the sprites in call order, each later one on top, after super.onDraw has painted. The
     * print button appears only while printing is enabled.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(shareForeground.bitmap, shareForeground.left, shareForeground.top, paint);
        canvas.drawBitmap(sharePanel.bitmap, sharePanel.left, sharePanel.top, paint);
        canvas.drawBitmap(shareWebLinkButton.bitmap, shareWebLinkButton.left, shareWebLinkButton.top, paint);
        canvas.drawBitmap(shareDigitalLinkButton.bitmap, shareDigitalLinkButton.left, shareDigitalLinkButton.top, paint);
        canvas.drawBitmap(selectedPrivacyButton.bitmap, selectedPrivacyButton.left, selectedPrivacyButton.top, paint);
        canvas.drawBitmap(selectedTermsButton.bitmap, selectedTermsButton.left, selectedTermsButton.top, paint);
        canvas.drawBitmap(selectedEmailButton.bitmap, selectedEmailButton.left, selectedEmailButton.top, paint);
        if (CWB.printEnabled) {
            canvas.drawBitmap(selectedPrintButton.bitmap, selectedPrintButton.left, selectedPrintButton.top, paint);
        }
    }


    /**
     * Sets busy before emailing so the touch handlers ignore input. Here only an exception clears
     * it, and that path shows the e-mail error dialog.
     */
    private void emailSavedPage() {
        try {
            ShareHelper.getInstance().setBusy(true);
            ShareHelper.emailSavedPage(getContext());

        } catch (Exception e) {
            // The cast below requires the view's context to be an AShareActivity. Any other host
            // would throw ClassCastException inside this catch block, and nothing here catches it.
            ShareHelper.getInstance().setBusy(false);
            ((AShareActivity) getContext()).showDialog(ChoiceDialog.MODE_EMAIL_ERROR);
        }
    }

}
