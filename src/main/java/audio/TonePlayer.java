/*
 * Keeps one sound loaded at a time in a SoundPool of up to four streams. load unloads the previous
 * sound and starts an asynchronous load, and the load-complete callback marks it ready and, if
 * asked, plays it. play does nothing until that callback has run. Volume, looping and mute apply
 * from the next play onward.
 */
package audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Plays one key tone from the assets through a SoundPool; load replaces the tone and can play it
 * once it is ready.
 */
public class TonePlayer {
    private final Context context;
    private final SoundPool soundPool;
    private int soundId;
    private boolean loaded;
    private boolean playWhenLoaded;
    private boolean looping;
    private boolean muted;
    private float leftVolume = 1;
    private float rightVolume = 1;

    public TonePlayer(Context context) {
        this.context = context.getApplicationContext();
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // Loads finish asynchronously; matching soundId ignores a callback for a sound
                // already replaced by a later load, and status 0 means success.
                if (sampleId == soundId && status == 0) {
                    loaded = true;
                    if (playWhenLoaded) {
                        play();
                    }
                }
            }
        });
    }

    public void load(String assetName, boolean playNow) {
        if (soundId != 0) {
            soundPool.unload(soundId);
        }
        loaded = false;
        playWhenLoaded = playNow;
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetName)) {
            soundId = soundPool.load(afd, 1);
        } catch (IOException e) {
            // A missing asset leaves soundId 0, so loaded stays false and play stays silent.
            soundId = 0;
        }
    }

    public void play() {
        if (loaded && !muted) {
            // Loop count -1 repeats until stopped and 0 plays once; rate 1 is normal speed.
            soundPool.play(soundId, leftVolume, rightVolume, 1, looping ? -1 : 0, 1);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void release() {
        soundPool.release();
    }
}
