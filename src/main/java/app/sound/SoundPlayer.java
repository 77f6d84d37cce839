package app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import fr.selrerex.pouilleux.R;

/**
 * Plays the card sound of the game screen. {@code soundId} stays negative (silent) until the clip
 * is loaded, or when it cannot be loaded.
 */
public final class SoundPlayer {

    public final SoundPool soundPool;
    public int soundId = -1;

    public SoundPlayer(Context context) {
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        final int id = soundPool.load(context, R.raw.card_sound, 1);
        soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
            if (sampleId == id && status == 0) {
                soundId = id;
            }
        });
    }
}
