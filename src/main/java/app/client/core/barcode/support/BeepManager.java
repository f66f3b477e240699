/*
 * Plays a short tone on the music stream when a code is read. reload creates the tone generator
 * once and sets the activity's volume keys to that stream. playBeep does nothing before reload or
 * after close. close releases the generator, so a later reload creates a new one.
 */
package app.client.core.barcode.support;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Beeps when a code has been read.
 */
public final class BeepManager {

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Gets the beep ready; called each time the scan screen is shown.
     */
    public synchronized void reload() {
        if (toneGenerator == null) {
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    public synchronized void playBeep() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
