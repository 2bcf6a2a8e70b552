/*
 * Renders text as a black-and-white QR code bitmap using ZXing.
 */
package com.telvodor.erp3.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeUtils {

    public static Bitmap textToQrCodeBitmap(String content, int w, int h){
        BitMatrix bitMatrix = null;
        try {
            // Null hints mean ZXing's defaults. Empty content or an encoding failure makes the
            // method return null.
            bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, w, h, null);
        } catch (IllegalArgumentException | WriterException iae) {
            return null;
        }
        // The bitmap size comes from the matrix, which ZXing may make larger than w and h.
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major index: on a 200-wide matrix, module (3, 2) lands at 2 * 200 + 3 = 403.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[ offset + x ] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
