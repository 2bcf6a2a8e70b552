/*
 * Plays short feedback sounds from one shared SoundPool: the first getInstance call loads seven
 * raw clips, and playSound picks one by a flag from 1 to 7.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telvodor.erp3.R;

public class SoundEffectPlayer {
    private static SoundEffectPlayer instance;
    private SoundPool soundPool;
    private int[] soundIds;

    private SoundEffectPlayer(Context context) {
        // At most four clips play at once, on the system stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 0);
        soundIds = new int[7];
        // SoundPool loads asynchronously, so a play issued before a clip has finished loading is
        // not heard.
        soundIds[0] = soundPool.load(context, R.raw.success, 1);
        soundIds[1] = soundPool.load(context, R.raw.error, 1);
        soundIds[2] = soundPool.load(context, R.raw.warning, 1);
        soundIds[3] = soundPool.load(context, R.raw.scan_item, 1);
        soundIds[4] = soundPool.load(context, R.raw.single_count, 1);
        soundIds[5] = soundPool.load(context, R.raw.scan_finish, 1);
        soundIds[6] = soundPool.load(context, R.raw.bell, 1);
    }

    /**
     * Not synchronized; the context is used only on the first call, and later ones are ignored.
     */
    public static SoundEffectPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundEffectPlayer(context);
        }
        return instance;
    }

    // soundFlag 1..7 plays the sound loaded at index soundFlag - 1
    public void playSound(int soundFlag) {
        // Each play uses full left and right volume, priority 1, no loop and normal rate; any
        // other flag plays nothing.
        switch (soundFlag) {
            case 1:
                soundPool.play(soundIds[0], 1f, 1f, 1, 0, 1f);
                break;
            case 2:
                soundPool.play(soundIds[1], 1f, 1f, 1, 0, 1f);
                break;
            case 3:
                soundPool.play(soundIds[2], 1f, 1f, 1, 0, 1f);
                break;
            case 4:
                soundPool.play(soundIds[3], 1f, 1f, 1, 0, 1f);
                break;
            case 5:
                soundPool.play(soundIds[4], 1f, 1f, 1, 0, 1f);
                break;
            case 6:
                soundPool.play(soundIds[5], 1f, 1f, 1, 0, 1f);
                break;
            case 7:
                soundPool.play(soundIds[6], 1f, 1f, 1, 0, 1f);
                break;
        }
    }
}
