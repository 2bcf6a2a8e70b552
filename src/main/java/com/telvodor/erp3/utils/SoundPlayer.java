/*
 * Plays one of seven short sound cues through a single shared SoundPool. The constructor loads
 * every clip once, and play maps a public SOUND_ flag to its loaded clip and starts it. The flags
 * run from 1 to 7 and index the id array one lower, so the constants and the array slots must stay
 * in step when a cue is added.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.telvodor.erp3.R;

public class SoundPlayer {


    public static final int SOUND_NORMAL = 1;
    public static final int SOUND_FINISH_GOODS = 2;
    public static final int SOUND_FINISH_POSITION = 3;
    public static final int SOUND_ERROR = 4;
    public static final int SOUND_EXAM_SUCCESS = 5;
    public static final int SOUND_FAIL = 6;
    public static final int SOUND_POSITION = 7;

    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static SoundPlayer sInstance;

    private SoundPool mSoundPool;
    private int[] mSoundIds;

    private SoundPlayer(Context context) {
        // Up to four clips can sound at the same time, all on the system stream.
        mSoundPool = new SoundPool(4, AudioManager.STREAM_SYSTEM, 0);
        mSoundIds = new int[7];

        // Slot n holds the sound id for flag n+1; for example, SOUND_ERROR (4) reads slot 3.
        mSoundIds[0] = mSoundPool.load(context, R.raw.normal, 1);
        mSoundIds[1] = mSoundPool.load(context, R.raw.finish_goods, 1);
        mSoundIds[2] = mSoundPool.load(context, R.raw.finish_position, 1);
        mSoundIds[3] = mSoundPool.load(context, R.raw.error, 1);
        mSoundIds[4] = mSoundPool.load(context, R.raw.examsuccess, 1);
        mSoundIds[5] = mSoundPool.load(context, R.raw.fail, 1);
        mSoundIds[6] = mSoundPool.load(context, R.raw.dd, 1);
    }

    public static SoundPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SoundPlayer(context);
        }
        return sInstance;
    }

    public void play(int soundFlag) {
        // Each cue plays at full volume on both channels, with priority 1, no looping and normal
        // rate. A flag outside 1 to 7 matches no case and plays nothing.
        switch (soundFlag) {
            case SOUND_NORMAL:
                mSoundPool.play(mSoundIds[0], 1f, 1f, 1, 0, 1f);
                break;

            case SOUND_FINISH_GOODS:
                mSoundPool.play(mSoundIds[1], 1f, 1f, 1, 0, 1f);
                break;

            case SOUND_FINISH_POSITION:
                mSoundPool.play(mSoundIds[2], 1f, 1f, 1, 0, 1f);
                break;

            case SOUND_ERROR:
                mSoundPool.play(mSoundIds[3], 1f, 1f, 1, 0, 1f);
                break;

            case SOUND_EXAM_SUCCESS:
                mSoundPool.play(mSoundIds[4], 1f, 1f, 1, 0, 1f);
                break;

            case SOUND_FAIL:
                mSoundPool.play(mSoundIds[5], 1f, 1f, 1, 0, 1f);
                break;

            case SOUND_POSITION:
                mSoundPool.play(mSoundIds[6], 1f, 1f, 1, 0, 1f);

                break;
        }
    }

}
