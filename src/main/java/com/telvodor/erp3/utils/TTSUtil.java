/*
 * Wraps Android TextToSpeech as a process-wide singleton. Construction starts the engine; onInit
 * waits 500 ms and then picks a Chinese locale, and only after that does speak reach the engine.
 * Until then, or if no locale is accepted, speech is dropped, unless isInContainer is set. In that
 * case the text is reshaped and sent as a BROADCAST_CONTAINER_HOST broadcast for the host to
 * speak. Callers must use the two-argument getInstance first, because the no-argument form throws
 * before that.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class TTSUtil implements TextToSpeech.OnInitListener {

    private TextToSpeech tts;
    /**
     * Set true only by checkSpeech; speak reads it to choose between the engine and the container
     * broadcast.
     */
    boolean isTtsReady = false;
    boolean isInContainer;
    private HashMap<String, String> ttsSpeakParams = new HashMap<String, String>();

    private static TTSUtil mTTSUtils = null;
    private Context context;


    private TTSUtil(Context context, boolean isInContainer) {
        this.context = context;
        tts = new TextToSpeech(context, this);
        this.isInContainer = isInContainer;
        ttsSpeakParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
    }

    /**
     * Only the first call's context and isInContainer take effect; arguments on later calls are
     * ignored.
     */
    public static TTSUtil getInstance(Context context, boolean isInContainer) {
        if (mTTSUtils == null) {
            mTTSUtils = new TTSUtil(context, isInContainer);
        }
        return mTTSUtils;
    }

    public static TTSUtil getInstance() {
        if (mTTSUtils == null) {
            throw new RuntimeException("pleas init tts in application first");
        } else {
            return mTTSUtils;
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Language selection runs on a Handler of the calling thread after 500 ms, so
            // isTtsReady stays false for at least that long after a successful init.
            new Handler().postDelayed(this::checkSpeech, 500);
        } else if (!isInContainer) {
            Toast.makeText(context, "语音引擎初始化失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkSpeech() {
        // LANG_AVAILABLE for CHINESE, or any available result for CHINA, marks the engine ready. CHINESE is tried before
        // CHINA.
        if (tts.setLanguage(Locale.CHINESE) == TextToSpeech.LANG_AVAILABLE) {
            isTtsReady = true;
        } else if (tts.setLanguage(Locale.CHINA) >= TextToSpeech.LANG_AVAILABLE) {
            isTtsReady = true;
        } else if (!isInContainer) {
            Toast.makeText(context, "语音引擎初始化失败！", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean ttsIsReady() {
        return isTtsReady;
    }

    public void speak(String msg, boolean isImmediate) {
        try {

            if (isTtsReady) {
                // QUEUE_FLUSH drops anything still queued and speaks at once, while QUEUE_ADD
                // appends after it.
                tts.speak(msg, isImmediate ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, ttsSpeakParams);
            } else if (isInContainer) {
                int index = msg.indexOf(".");
                // Cuts the message at a run of two or more dots, so "AB12..x" becomes "AB12".
                if (index != -1 && msg.startsWith("..", index)) {//在容器中，尝试替换tts的不可识别字符
                    msg = msg.substring(0, index);
                }
                // Puts a space around every character, then removes the space after each digit, so
                // runs of digits stay joined while other characters are spaced: "AB12" becomes " A
                // B 12".
                msg = msg.replaceAll("", " ")
                        .replace("0 ", "0")
                        .replace("1 ", "1")
                        .replace("2 ", "2")
                        .replace("3 ", "3")
                        .replace("4 ", "4")
                        .replace("5 ", "5")
                        .replace("6 ", "6")
                        .replace("7 ", "7")
                        .replace("8 ", "8")
                        .replace("9 ", "9");
                int pointIndex = msg.indexOf(".");
                if (pointIndex != -1) {
                    // From the first dot onward the characters are spaced again, and every dot
                    // becomes 点 before the broadcast.
                    msg = msg.substring(0, pointIndex) +
                            msg.substring(pointIndex, msg.length()).replaceAll("", " ");
                    msg = msg.replace(".", "点");
                    Intent intent = new Intent("BROADCAST_CONTAINER_HOST");
                    intent.putExtra("action", 1);
                    intent.putExtra("message", msg);
                    context.sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("BROADCAST_CONTAINER_HOST");
                    intent.putExtra("action", 1);
                    intent.putExtra("message", msg);
                    context.sendBroadcast(intent);
                }
            }
        } catch (Throwable e) {
            // Any failure in either path is only logged, so speak never throws to its caller.
            e.printStackTrace();
        }
    }

    public void speak(String msg) {
        // Hyphens and underscores become 杠, and the text is queued behind any speech already
        // playing.
        msg = msg.replaceAll("-", "杠")
                .replaceAll("_", "杠");

        speak(msg, false);
    }

    public void stop() {
        tts.stop();
    }

}
