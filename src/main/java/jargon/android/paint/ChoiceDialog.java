/*
 * A themed dialog whose layout is picked from its mode in the constructor. Its continue and cancel
 * buttons report back through a ChoiceListener, as a ChoiceResult, or in caption mode as a
 * CaptionResult holding the typed text. onStart must run before any click, since it looks up the
 * buttons and caption field and makes this dialog their click handler. A static flag shared by all
 * instances tracks whether one is started. The caption survives instance state save and restore
 * under the key "caption".
 */
package jargon.android.paint;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class ChoiceDialog extends Dialog implements View.OnClickListener
{
	/**
	 * Each mode picks a layout, and only MODE_ERASE and MODE_CAPTION also change how keys, clicks
	 * and state are handled.
	 */
	final static int MODE_ERASE = 1;
	final static int MODE_MAIN = 2;
	final static int MODE_SAVE = 3;
	final static int MODE_CAPTION = 4;
	final static int MODE_SAVE_ERROR = 5;
	final static int MODE_EMAIL_ERROR = 6;
	final static int MODE_FACEBOOK_ERROR = 7;
	final static int CHOICE_CONTINUE = 1;
	final static int CHOICE_CANCEL = -1;
	/**
	 * Shared by every instance: whichever dialog started or stopped last decides its value.
	 */
	private static boolean sShowing;
	private final int mode;
	private final ChoiceListener listener;
	private EditText captionInput;
	/**
	 * Caption restored from state, held until onStart copies it into the field.
	 */
	private String savedCaption;
	private Button continueButton;
	private Button cancelButton;
	
	ChoiceDialog(final Context context, final int mode, final ChoiceListener l)
	{
		super(context, R.style.dialog);
		this.mode = mode;
		this.listener = l;
		final int layout;
		switch (mode)
		{
			case MODE_SAVE:
				layout = R.layout.dialog_save;
				break;
			case MODE_ERASE:
				layout = R.layout.dialog_erase;
				break;
			case MODE_MAIN:
				layout = R.layout.dialog_main;
				break;
			case MODE_CAPTION:
				layout = R.layout.dialog_facebook;
				break;
			case MODE_SAVE_ERROR:
				layout = R.layout.dialog_save_error;
				break;
			case MODE_EMAIL_ERROR:
				layout = R.layout.dialog_email_error;
				break;
			case MODE_FACEBOOK_ERROR:
				layout = R.layout.dialog_facebook_error;
				break;
			// An unknown mode gets the caption layout, but mode keeps its value, so caption
			// handling stays off.
			default:
				layout = R.layout.dialog_facebook;
		}
		this.setContentView(layout);
	}
	
	final static boolean isDialogShowing() {return ChoiceDialog.sShowing;}

	@Override
	public final void onClick(final View view)
	{
		if (listener != null)
		{
			if (mode == MODE_CAPTION)
			{
				// Only the continue button maps to CHOICE_CONTINUE; any other view counts as
				// cancel.
				final CaptionResult result = new CaptionResult(this,  view.equals(continueButton) ? CHOICE_CONTINUE : CHOICE_CANCEL, captionInput.getText().toString());
				listener.onChoice(result);
				// Resetting after the listener runs gives the next showing a fresh caption; the
				// dialog itself is not dismissed here.
				captionInput.setText(R.string.caption);
				savedCaption = null;
			}
			else
			{
				final ChoiceResult result = new ChoiceResult(this, view.equals(continueButton) ? CHOICE_CONTINUE : CHOICE_CANCEL);
				listener.onChoice(result);
			}
		}
	}
	
	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			case KeyEvent.KEYCODE_SEARCH:
				// Only erase mode reports the cancel; the key still reaches super below either
				// way.
				if (mode == MODE_ERASE)
				{
					if (listener != null)
					{
						final ChoiceResult result = new ChoiceResult(this, CHOICE_CANCEL);
						listener.onChoice(result);
					}
				}
				break;
			case KeyEvent.KEYCODE_MENU:
				// a long menu press is swallowed except in caption mode
				if (event.isLongPress() && (mode != MODE_CAPTION))
				{
					return true;
				}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public final void onRestoreInstanceState(final Bundle state)
	{
		savedCaption = state.getString("caption");
		super.onRestoreInstanceState(state);
	}
	
	@Override
	public final Bundle onSaveInstanceState()
	{
		Bundle state = super.onSaveInstanceState();
		if (state == null) state = new Bundle();
		if ((mode == MODE_CAPTION) && (captionInput != null)) state.putString("caption", captionInput.getText().toString());
		return state;
	}
	
	@Override
	protected final void onStart()
	{
		super.onStart();

		// The cancel button may be absent from a layout, but continue must exist.
		this.continueButton = (Button) this.findViewById(R.id.bcontinue);
		this.cancelButton = (Button) this.findViewById(R.id.cancel);
		this.continueButton.setOnClickListener(this);
		if (this.cancelButton != null) this.cancelButton.setOnClickListener(this);
		if (this.mode == MODE_CAPTION)
		{
			this.captionInput = (EditText) this.findViewById(R.id.caption);
			if (this.savedCaption != null) this.captionInput.setText(this.savedCaption);
		}
		ChoiceDialog.sShowing = true;
	}
	
	@Override
	protected final void onStop()
	{
		super.onStop();
		ChoiceDialog.sShowing = false;
	}
}
