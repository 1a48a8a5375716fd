/*
 * Pairs a fixed raw resource id with the sound id that SoundEffects.load assigns later.
 */
package jargon.android.paint;

final class SoundClip {
    final int resId;
    int soundId;
    
    SoundClip(int rid) {
        resId = rid;
    }

}
