/*
 * Shows the home screen. onCreate inflates the layout, cancels any pending application exit, and
 * copies the saved unlocked flag from private preferences into the Controller. On screen group 3
 * it also hides an extra panel when the display is short. savePreferences writes the flag back,
 * and the back key begins an application exit before the usual key handling.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;

/**
 * Displays the home screen.
 */
public class AHomeActivity extends ABaseActivity {
    /**
     * Name of the private preferences file that both onCreate and savePreferences use, under the
     * key "unlocked".
     */
    public static final String PREFERENCES_NAME = "CWBPreferences";

    @Override
    final void releaseViews() {
        final VBaseView view = (VBaseView)findViewById(R.id.vhomeview);
        view.close();
    }
    
    /**
     * Saves the unlocked state to the preferences.
     */
    final void savePreferences() {
        final SharedPreferences prefs = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // unlocked
        editor.putBoolean("unlocked", Controller.getInstance().isUnlocked());
        // commit save
        editor.commit();
    }

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
        CWBApplication.instance.cancelExit();

        // load saved preferences (if they exist)
        final SharedPreferences prefs = getSharedPreferences(PREFERENCES_NAME, MODE_PRIVATE);
        // If nothing was ever saved, the default of false leaves the Controller locked.
        Controller.getInstance().setUnlocked(prefs.getBoolean("unlocked", false));

		switch(getResources().getInteger(R.integer.screengroup)) {
			case 3:
				{
					// The panel hides only when the height is strictly below the extra_panel_hide
					// value; an equal height keeps it. CWB.displayMetrics has already been filled
					// by ABaseActivity.onCreate through the super call.
					if(CWB.displayMetrics.heightPixels < getResources().getInteger(R.integer.extra_panel_hide)) {
						findViewById(R.id.home_extrapanel).setVisibility(View.INVISIBLE);
					}
					break;
				}
		}

        ToastHelper.cancel();
	}

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit is begun even if ABaseActivity then swallows the key because the activity
            // is not active.
            CWBApplication.instance.beginExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	protected void onResume() {
		super.onResume();
		
		if(((PowerManager)getSystemService(Context.POWER_SERVICE)).isScreenOn())
			MusicPlayer.getInstance().play(this);
	}
}
