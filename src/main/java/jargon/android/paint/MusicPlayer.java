/*
 * Singleton that plays one looping background song through a MediaPlayer and stops it on request.
 * play starts the song only when music is enabled and it is not already current, so repeated calls
 * keep the same playback running. stop releases the player and clears the current-song marker, so
 * the next play creates a fresh player.
 */
package jargon.android.paint;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

final class MusicPlayer {
    private static final MusicPlayer INSTANCE = new MusicPlayer();
    /**
     * Checked by play; when false, play does nothing and an already running song is left as is.
     */
    private static boolean enabled = true;
    private MediaPlayer player;
    private int currentSong;
    
    private MusicPlayer() {
    
    }
    
    public static final MusicPlayer getInstance() {
        return INSTANCE;
    }
    
    private boolean isCurrent(final int rid) {
        return currentSong == rid;
    }

    final void play(final Context context) {
        if (enabled) {
            if (this.isCurrent(R.raw.home_song)) {
                Log.d("CWB", "Songs.play (continue) " + R.raw.home_song);
            }
            else {
                // Frees any previous player before creating a new one, so two players never
                // overlap.
                this.stop();
                try {
                    Log.d("CWB", "Songs.play " + R.raw.home_song);
                    // If any step here throws, the exception is logged and currentSong stays 0
                    // from stop, so the next play call tries again.
                    player = MediaPlayer.create(context, R.raw.home_song);
                    player.setLooping(true);
                    player.start();
                    currentSong = R.raw.home_song;
                } catch (final Exception x) {
                    Log.d("CWB", "Songs.play", x);
                }
            }
        }
    }

    final void stop() {
        try {
            Log.d("CWB", "Songs.end " + currentSong);
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (final Exception x) {
            Log.d("CWB", "Songs.end", x);
        }
        // Reset after the try, so it happens even when stop or release throws.
        currentSong = 0;
        player = null;
    }
}
