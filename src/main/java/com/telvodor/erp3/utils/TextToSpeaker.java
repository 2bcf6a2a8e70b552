/*
 * Speaks prompts through the platform speech engine and, while the engine is not ready, can send
 * the text as a broadcast instead. init must run before getInstance; the constructor starts the
 * engine, and onInit waits half a second before selectLanguage sets ready. speakText uses the
 * engine only while ready. Otherwise, in broadcast mode it reshapes the text and sends it in a
 * BROADCAST_CONTAINER_HOST intent, and without broadcast mode the text is dropped.
 */
package com.telvodor.erp3.utils;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeaker implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    private Context context;
    private static TextToSpeaker instance;
    boolean ready = false;
    boolean useBroadcast = false;

    @Override
    public void onInit(int status) {
        // The Handler uses the looper of the thread delivering onInit, and ready stays false for
        // those 500 ms.
        if (status == TextToSpeech.SUCCESS) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTtsReady();
                }
            }, 500);
        } else if (!useBroadcast) {
            // On failure a toast is shown only when broadcast mode is off.
            Toast.makeText(context, "语音引擎初始化失败！", Toast.LENGTH_SHORT).show();
        }
    }

    private void selectLanguage() {
        // Only an exact LANG_AVAILABLE result for the first locale, or any available result for
        // the second, marks the engine ready. Otherwise ready stays false.
        int result = tts.setLanguage(Locale.CHINESE);
        if (result == TextToSpeech.LANG_AVAILABLE) {
            ready = true;
            return;
        }
        result = tts.setLanguage(Locale.CHINA);
        if (result >= TextToSpeech.LANG_AVAILABLE)
            ready = true;
        else if(!useBroadcast)
            Toast.makeText(context, "语音引擎初始化失败！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Throws RuntimeException when init has not run.
     */
    public static TextToSpeaker getInstance() {
        if (instance == null)
            throw new RuntimeException("pleas init tts in application first");
        return instance;
    }

    /**
     * Not synchronized; after the first call, later context and useBroadcast values are ignored.
     */
    public static TextToSpeaker init(Context context, boolean useBroadcast) {
        if (instance == null)
            instance = new TextToSpeaker(context, useBroadcast);
        return instance;
    }

    private HashMap<String, String> speechParams = new HashMap<>();

    private TextToSpeaker(Context context, boolean useBroadcast) {
        this.context = context;
        this.tts = new TextToSpeech(context, this);
        this.useBroadcast = useBroadcast;
        // Speech is routed to the music stream.
        speechParams.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_MUSIC));
    }

    private void onTtsReady() {
        selectLanguage();
    }

    public void speak(String str) {
        // Hyphens and underscores are replaced with 杠 so that they are voiced.
        str=str.replaceAll("-","杠").replaceAll("_","杠");
        speakText(str,false);
    }

    public void speakText(String text,boolean isEnglish) {
        try {
            if (ready) {
                // Normal prompts queue behind current speech, while English text flushes the queue
                // and plays at once.
                int queueMode = TextToSpeech.QUEUE_ADD;
                if (isEnglish) {
                    queueMode = TextToSpeech.QUEUE_FLUSH;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PreferenceStore settings = PreferenceStore.getInstance();
                    // From API 24 on, the rate comes from the tts_speed preference; the default
                    // '1.0f' is accepted by Float.parseFloat.
                    float ttsSpeed = Float.parseFloat(settings.getStringWithDefault("tts_speed", "1.0f"));
                    tts.setSpeechRate(ttsSpeed);
                }

                tts.speak(text, queueMode, speechParams);
            } else {
                if(useBroadcast) {
                    String dian = "";
                    // drop everything from a ".." onwards
                    int end = text.indexOf("..");
                    if(end != -1)
                        text = text.substring(0, end);
                    // A space goes between every character and at both ends, and each digit is
                    // then glued to what follows, so digit runs stay together: 'AB12' becomes ' A
                    // B 12'.
                    String textClip = text.replaceAll("", " ");
                    textClip = textClip.replace("0 ", "0");
                    textClip = textClip.replace("1 ", "1");
                    textClip = textClip.replace("2 ", "2");
                    textClip = textClip.replace("3 ", "3");
                    textClip = textClip.replace("4 ", "4");
                    textClip = textClip.replace("5 ", "5");
                    textClip = textClip.replace("6 ", "6");
                    textClip = textClip.replace("7 ", "7");
                    textClip = textClip.replace("8 ", "8");
                    textClip = textClip.replace("9 ", "9");
                    // When a dot is present, the part from the first dot on is spaced out again
                    // and dots become 点; both branches broadcast action 1 with the reshaped
                    // message.
                    int pt = textClip.indexOf(".");
                    if(pt != -1) {
                        dian = textClip.substring(0, pt) + textClip.substring(pt).replaceAll("", " ");
                        dian = dian.replace(".", "点");
                        Intent intent = new Intent("BROADCAST_CONTAINER_HOST");
                        intent.putExtra("action", 1);
                        intent.putExtra("message", dian);
                        context.sendBroadcast(intent);
                    }
                    else {
                        Intent intent = new Intent("BROADCAST_CONTAINER_HOST");
                        intent.putExtra("action", 1);
                        intent.putExtra("message", textClip);
                        context.sendBroadcast(intent);
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure, such as an unparseable tts_speed, is only logged.
            t.printStackTrace();
        }
    }

    public void stop() {
        tts.stop();
    }

    public boolean isReady() {
        return ready;
    }

}
