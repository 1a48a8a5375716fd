/*
 * Singleton that owns one SoundPool and thirteen static SoundClip entries. load creates the pool
 * once and loads every clip into it, storing each returned sound id on its clip. play loads on
 * demand if the pool is missing, then plays a clip. release unloads every clip, frees the pool and
 * nulls it, so a later play or load builds a new one. The clips are shared statics, so their sound
 * ids belong to whichever pool loaded last.
 */
package jargon.android.paint;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

final class SoundEffects {
    /**
     * Resource ids are fixed when the class loads; soundId stays 0 until load fills it in.
     */
    static final SoundClip letsColor = new SoundClip(R.raw.letscolor);            
    static final SoundClip creating = new SoundClip(R.raw.creating);                
    static final SoundClip homeSecretR = new SoundClip(R.raw.home_secret_r);        
    static final SoundClip homeSecretB = new SoundClip(R.raw.home_secret_b);        
    static final SoundClip homeSecretL = new SoundClip(R.raw.home_secret_l);        
    static final SoundClip homeSecretU = new SoundClip(R.raw.home_secret_u);    
    static final SoundClip congrats = new SoundClip(R.raw.congrats);        
    static final SoundClip main = new SoundClip(R.raw.main);                    
    static final SoundClip back = new SoundClip(R.raw.back);                    
    static final SoundClip next = new SoundClip(R.raw.next);                    
    static final SoundClip tool = new SoundClip(R.raw.tool);                    
    static final SoundClip save = new SoundClip(R.raw.save);                    
    static final SoundClip share = new SoundClip(R.raw.share);                    
    
    private static final SoundEffects INSTANCE = new SoundEffects();
    private SoundPool soundPool;
    
    private SoundEffects() {}
    
    static SoundEffects getInstance() {
        return INSTANCE;
    }
    
    private void stopClip(final SoundClip clip) {
        if (soundPool != null && clip != null) {
            soundPool.stop(clip.soundId);
        }
    }
    
    final void load(final Context context) {
        // The outer check skips the log and the whole try when a pool already exists, so calling
        // load again is cheap.
        if (soundPool == null) {
            Log.d("CWB", "SFX.open");
            try {                                    
                if (soundPool == null) {
                    // Two streams at most; starting a third makes the pool stop one of the running
                    // ones, and every play here uses the same priority.
                    soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
                    // SoundPool loads samples asynchronously, so a play issued right after load
                    // may be silent until the sample is ready.
                    letsColor.soundId = soundPool.load(context, letsColor.resId, 1);
                    creating.soundId = soundPool.load(context, creating.resId, 1);
                    homeSecretR.soundId = soundPool.load(context, homeSecretR.resId, 1);                
                    homeSecretB.soundId = soundPool.load(context, homeSecretB.resId, 1);                    
                    homeSecretL.soundId = soundPool.load(context, homeSecretL.resId, 1);
                    homeSecretU.soundId = soundPool.load(context, homeSecretU.resId, 1);
                    congrats.soundId = soundPool.load(context, congrats.resId, 1);
                    main.soundId = soundPool.load(context, main.resId, 1);
                    back.soundId = soundPool.load(context, back.resId, 1);
                    next.soundId = soundPool.load(context, next.resId, 1);
                    tool.soundId = soundPool.load(context, tool.resId, 1);
                    save.soundId = soundPool.load(context, save.resId, 1);
                    share.soundId = soundPool.load(context, share.resId, 1);                    
                }
            } catch(Exception e) {
                // The pool was already assigned before the loads, so after a failure it stays
                // non-null, later clips keep their old soundId and load will not retry until
                // release.
                Log.d("CWB", "bad sound load", e);            
            }
        }
    }
    
    final void play(final SoundClip clip) {        
        // Covers play being called before load or after release, using the application context
        // from CWBApplication.instance.
        if (soundPool == null) this.load(CWBApplication.instance.getApplicationContext());
        // Full volume on both channels, priority 1, no loop and normal playback rate.
        if (soundPool != null && clip != null) soundPool.play(clip.soundId, 1F, 1F, 1, 0, 1F);
    }
    
    final void release() {
        if (soundPool != null) {
            try {
                if (soundPool != null) {
                    // Unloads in reverse load order; a throw partway skips the remaining unloads,
                    // but the pool is still released and nulled below.
                    soundPool.unload(share.soundId);
                    soundPool.unload(save.soundId);
                    soundPool.unload(tool.soundId);
                    soundPool.unload(next.soundId);
                    soundPool.unload(back.soundId);
                    soundPool.unload(main.soundId);
                    soundPool.unload(congrats.soundId);
                    soundPool.unload(homeSecretU.soundId);
                    soundPool.unload(homeSecretL.soundId);
                    soundPool.unload(homeSecretB.soundId);
                    soundPool.unload(homeSecretR.soundId);
                    soundPool.unload(creating.soundId);
                    soundPool.unload(letsColor.soundId);                    
                }
            } catch(Exception e) {
                Log.d("CWB", "bad sound unload", e);            
            }       
            if (soundPool != null) { soundPool.release(); soundPool = null; };
            Log.d("CWB", "SFX.close");
        }                        
    }        
}
