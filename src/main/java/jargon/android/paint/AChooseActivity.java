/*
 * Runs the shared screen for choosing a pose or a background. onCreate inflates the choose layout,
 * gives the main, back and next buttons a touch listener that plays a sound and a separate click
 * listener, and sets up twelve breadcrumb buttons whose visibility depends on the flow and on the
 * Controller's unlocked flag. Subclasses answer isPoseFlow, which decides which breadcrumbs show,
 * whether the back button is visible and where goBack and goNext lead. Each handler first checks
 * isActive, so input is ignored while the activity is stopped or the application is not ready.
 * Breadcrumb clicks pass the tapped button's index to the VChooseView.
 */
package jargon.android.paint;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Base class for {@link AChoosePoseActivity} and {@link AChooseBackActivity}. This
 * contains the user-interface logic that is common by its two subclasses.
 */
public abstract class AChooseActivity extends ABaseActivity implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Breadcrumbs in layout order, index 0 to 11; a button's position here is the index that
	 * onClick passes to the view.
	 */
	private final Button[] breadButtons = new Button[12];
	
	/** Button to return to home icon selection. */
	private Button mainButton;
	
	/** Button to return to the previous step; hidden while choosing the pose. */
	private Button backButton;
	
	/** Button to go on to the next step. */
	Button nextButton;
	
	/**  @return true if chosing icons for pose */
	abstract boolean isPoseFlow();
	
	/**  @return true if chosing icons for background */
	abstract boolean isBackFlow();
	
	/**
	 * Looks up the twelve breadcrumbs, sets their visibility for the current flow and unlock
	 * state, and makes this activity their click listener, the same steps onCreate performs.
	 */
	private void setupBreadButtons() {
        breadButtons[0] = (Button) findViewById(R.id.choose_bread_0);
        breadButtons[1] = (Button) findViewById(R.id.choose_bread_1);
        breadButtons[2] = (Button) findViewById(R.id.choose_bread_2);
        breadButtons[3] = (Button) findViewById(R.id.choose_bread_3);
        breadButtons[4] = (Button) findViewById(R.id.choose_bread_4);
        breadButtons[5] = (Button) findViewById(R.id.choose_bread_5);
        breadButtons[6] = (Button) findViewById(R.id.choose_bread_6);
        breadButtons[7] = (Button) findViewById(R.id.choose_bread_7);
        breadButtons[8] = (Button) findViewById(R.id.choose_bread_8);
        breadButtons[9] = (Button) findViewById(R.id.choose_bread_9);
        breadButtons[10] = (Button) findViewById(R.id.choose_bread_A);
        breadButtons[11] = (Button) findViewById(R.id.choose_bread_B);
        // The unlocked flag is read once from the Controller singleton, so later changes to it do
        // not alter visibility until the buttons are set up again.
        final boolean unlocked = (Controller.getInstance().isUnlocked());

		final boolean poseFlow = isPoseFlow();

		if(poseFlow) {
			// show all buttons when unlocked
            for(final Button b : breadButtons) {
                b.setVisibility(unlocked ? View.VISIBLE : View.GONE);
            }

			// These two lines run after the loop, so in the pose flow indices 0 and 1 always show
			// even when locked.
			breadButtons[0].setVisibility(View.VISIBLE);
			breadButtons[1].setVisibility(View.VISIBLE);

		} else {
			// show background-only buttons
            for(final Button b : breadButtons) {
                b.setVisibility(View.GONE);
            }
			breadButtons[0].setVisibility(View.VISIBLE);
			// In the background flow at most indices 0 to 5 can show: locked shows only 0,
			// unlocked shows 0 to 5, and 6 to 11 stay GONE in both cases.
			breadButtons[1].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[2].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[3].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[4].setVisibility(unlocked ? View.VISIBLE : View.GONE);

			breadButtons[5].setVisibility(unlocked ? View.VISIBLE : View.GONE);
		}
		
		// assign click listeners
		for(final Button b : breadButtons) {
            b.setOnClickListener(this);
		}
	}
	
    // marks the breadcrumb at the given index as selected
	final void selectBread(final int index) {
		// Clears every button first so that at most one breadcrumb is selected; an index outside 0
		// to 11, such as -1, leaves none selected.
		for(final Button b : breadButtons) {
			b.setSelected(false);
		}
		if(index >= 0 && index < breadButtons.length) {
			breadButtons[index].setSelected(true);
		}
	}
	
	@Override
	final void releaseViews() {
		// ABaseActivity calls this when it releases views; the cast needs the layout's vchooseview
		// to be a VBaseView.
		final VBaseView view = (VBaseView)findViewById(R.id.vchooseview);
		view.close();
	}
	
	/** Starts {@link AHomeActivity}. */
	final void goHome() {
		// Once relinquish has set the application not ready, isActive is false, so a repeated tap
		// does not start a second activity.
		if(!isActive()) return;
		relinquish(AHomeActivity.class);
	}
	
	/** Replaces the current activity with {@link AHomeActivity} when choosing the pose,
	    or with {@link AChoosePoseActivity} when choosing the background. */
	final void goBack() {
		if(!isActive()) return;

		// Pose flow backs out to home; background flow returns to choosing the pose.
		if(isPoseFlow()) {
			relinquish(AHomeActivity.class);
		} else {
			relinquish(AChoosePoseActivity.class);
		}
	}
	
	/** Replaces the current activity with {@link AChooseBackActivity}
	    or {@link APaintActivity}, depending on which type of activity may be started. */
	final void goNext() {
		if(!isActive()) return;

		// Pose flow moves on to choosing the background; background flow moves on to painting.
		if(isPoseFlow()) {
			relinquish(AChooseBackActivity.class);
		} else {
			relinquish(APaintActivity.class);
		}
	}
		
	@Override
	public void onClick(final View v) {
        if(!isActive()) return;

        // Finds the clicked view by identity. Clicking the breadcrumb that is already selected
        // returns without a sound or a setIndex call.
        for(int i=0;i<breadButtons.length;++i) {
            final Button b = breadButtons[i];
            if(b==v) {
                if(!b.isSelected()) {
                    SoundEffects.getInstance().play(SoundEffects.tool);
                    ((VChooseView)findViewById(R.id.vchooseview)).setIndex(i);
                }
                return;
            }
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.choose);

		mainButton = (Button) findViewById(R.id.choose_main);
		mainButton.setOnTouchListener(this);
		mainButton.setOnClickListener(new ChooseMainClickListener(this));
		
		backButton = (Button) findViewById(R.id.choose_back);
		backButton.setOnTouchListener(this);
		backButton.setOnClickListener(new ChooseBackClickListener(this));
		
		nextButton = (Button) findViewById(R.id.choose_next);
		nextButton.setOnTouchListener(this);
		nextButton.setOnClickListener(new ChooseNextClickListener(this));
		
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the other buttons
		// do not shift.
		backButton.setVisibility((isPoseFlow() ? View.INVISIBLE : View.VISIBLE));

        breadButtons[0] = (Button) findViewById(R.id.choose_bread_0);
        breadButtons[1] = (Button) findViewById(R.id.choose_bread_1);
        breadButtons[2] = (Button) findViewById(R.id.choose_bread_2);
        breadButtons[3] = (Button) findViewById(R.id.choose_bread_3);
        breadButtons[4] = (Button) findViewById(R.id.choose_bread_4);
        breadButtons[5] = (Button) findViewById(R.id.choose_bread_5);
        breadButtons[6] = (Button) findViewById(R.id.choose_bread_6);
        breadButtons[7] = (Button) findViewById(R.id.choose_bread_7);
        breadButtons[8] = (Button) findViewById(R.id.choose_bread_8);
        breadButtons[9] = (Button) findViewById(R.id.choose_bread_9);
        breadButtons[10] = (Button) findViewById(R.id.choose_bread_A);
        breadButtons[11] = (Button) findViewById(R.id.choose_bread_B);
        final boolean unlocked = (Controller.getInstance().isUnlocked());

		final boolean poseFlow = isPoseFlow();

		// Example: a locked pose flow first hides all twelve buttons and then shows 0 and 1; an
		// unlocked pose flow shows all twelve.
		if(poseFlow) {
			// show all buttons when unlocked
            for(final Button b : breadButtons) {
                b.setVisibility(unlocked ? View.VISIBLE : View.GONE);
            }

			breadButtons[0].setVisibility(View.VISIBLE);
			breadButtons[1].setVisibility(View.VISIBLE);

		} else {
			// show background-only buttons
            for(final Button b : breadButtons) {
                b.setVisibility(View.GONE);
            }
			breadButtons[0].setVisibility(View.VISIBLE);
			breadButtons[1].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[2].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[3].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[4].setVisibility(unlocked ? View.VISIBLE : View.GONE);

			breadButtons[5].setVisibility(unlocked ? View.VISIBLE : View.GONE);
		}
		
		// assign click listeners
		for(final Button b : breadButtons) {
            // This activity handles the breadcrumbs itself, while main, back and next get their
            // own listener objects.
            b.setOnClickListener(this);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Music starts on resume only if the screen is on.
		if(((PowerManager)getSystemService(Context.POWER_SERVICE)).isScreenOn())
			MusicPlayer.getInstance().play(this);
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// Returning true while inactive consumes the touch, so the button's click listener does
		// not fire either.
		if(!isActive()) return true;

		if(v==mainButton) 
			SoundEffects.getInstance().play(SoundEffects.main);
		
		if(v==backButton) 
			SoundEffects.getInstance().play(SoundEffects.back);
				
		if(v==nextButton) 
			SoundEffects.getInstance().play(SoundEffects.next);
		
		// Removing the listener makes the sound play only on the first touch of each button for
		// this activity instance; returning false lets the click go on to its listener.
		v.setOnTouchListener(null);
		return false;
	}
	
}
