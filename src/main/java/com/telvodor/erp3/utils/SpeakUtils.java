package com.telvodor.erp3.utils;

public class SpeakUtils {
    public static void speak(String message) {
        SpeakUtil.getInstant().speak(message);
    }
}
