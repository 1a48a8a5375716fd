package jargon.android.paint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

/**
 * Common base class of the application's activities.
 * Registers each instance with an {@link ActivityTracker}.
 */
public abstract class ABaseActivity extends Activity {
    
    /** Activity tracker. */
    private final ActivityTracker activityTracker;
    
    /** True while the activity is started. */
    private boolean started;
    
    /** True if the activity is retaining non-configuration objects. */
    private boolean retaining;
    
    /** True if the views were released when the activity stopped. */
    private boolean released;
    
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    final String simpleName;

    /**
     * Constructor.
     */
    ABaseActivity() {
        activityTracker = new ActivityTracker();
        released = false;
        simpleName = getClass().getSimpleName();
    }
    
    /**
     * Replaces the current activity with a new activity of the given type.
     * @param activityClass new activity type
     */
    final void relinquish(final Class activityClass) {
    	Log.d("CWB", "- RELINQUISH -");
        // update tracker that activity is relinquishing control
        CWBApplication.instance.setReady(false);
        
    	// start requested activity
    	final Intent intent = new Intent(ABaseActivity.this, activityClass);
        startActivity(intent);

        // The controller's image data is cleared only after the next activity has been started.
        Controller.getInstance().setPageBitmap(null);
        Controller.getInstance().setPagePixels(null);

        // finish this activity
        finish();
    }
    
    /** @return true if the activity is active */
    final boolean isActive() {
        // Active only between onStart and onStop and while the application is ready. Because
        // relinquish clears ready, any input that arrives after navigation has begun is ignored.
        return started && CWBApplication.instance.isReady();
    }
    
    /**
     * Called by ABaseActivity to release the activity's views.
     */
    abstract void releaseViews();
    
    /**
     * Called by ABaseActivity when the activity is retained for a configuration change.
     */
    void onRelease() { }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.d("CWB", simpleName+".onCreate "+savedInstanceState);
        // Fills the shared display metrics before any subclass onCreate code that reads them.
        getWindowManager().getDefaultDisplay().getMetrics(CWB.displayMetrics);
        // Window features must be requested before setContentView. Subclasses call setContentView
        // after super.onCreate, so this must stay here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SoundEffects.getInstance().load(this);
        activityTracker.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("CWB", simpleName+".onDestroy "+CWBApplication.instance.isReady());

        activityTracker.unregister(this);
        // Views are released here when retained for a configuration change, or when the
        // application is ready and onStop did not already release them. This keeps views from
        // being released twice.
        if(retaining || (CWBApplication.instance.isReady() && !released)) {
            // activity is quitting, so release current views
            Log.d("CWB", "RELEASE AT DESTROY");
            SoundEffects.getInstance().release();
            releaseViews();

        }
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is swallowed only while inactive. Menu and search are always swallowed.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // swallow the back key while the activity is not active
            if(!isActive()) return true;
            
        } else if(keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("CWB", simpleName+".onPause");
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("CWB", simpleName+".onRestart");
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("CWB", simpleName+".onResume");
    }
    
    @Override
    public final Object onRetainNonConfigurationInstance() {
        Log.d("CWB","ABaseActivity.onRetainNonConfigurationInstance");
        // Always returns a new non-null object. Setting retaining makes onDestroy release the
        // views.
        CWBApplication.instance.cancelExit();
        retaining = true;
        onRelease();
        return new Object();
    }
    
    @Override
    protected final void onStart() {
        super.onStart();

        Log.d("CWB", simpleName+".onStart");

        started = true;
        // Cleared on every start, so only a retain after this start leads to a release in
        // onDestroy.
        retaining = false;
    }
    
    @Override
    protected final void onStop() {
        super.onStop();

        Log.d("CWB", simpleName+".onStop "+CWBApplication.instance.isReady());

        started = false;
        released = false;

        final boolean forced;

        // A forced release applies only to the home activity, and the flag is cleared once it has
        // been used.
        if(this instanceof AHomeActivity && CWBApplication.instance.isForceRelease()) {
            forced = true;
        } else {
            forced = false;
        }


        // release the views unless the application stays ready
        if(!CWBApplication.instance.isReady() || forced) {
            Log.d("CWB", ("RELEASE AT STOP "+(forced?"FORCED":"")));

            if(this instanceof AHomeActivity) CWBApplication.instance.setForceRelease(false);

            releaseViews();
            released = true;

            CWBApplication.instance.setReady(true);
        } else if(!(this instanceof AVideoActivity)) {
            CWBApplication.instance.beginExit();
        }
    }

}
