/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded into a bit matrix, then each
 * cell is painted black or white into an ARGB_8888 bitmap.
 */
package com.telvodor.erp3.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class QrCodeUtils {

    /**
     * Returns null when encoding fails, e.g. for empty text. The bitmap takes the matrix size,
     * which can exceed the requested size when that size is too small for the code.
     */
    public static Bitmap encodeQrBitmap(String text, int requestedWidth, int requestedHeight) {
        BitMatrix result;
        try {
            result = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE,
                    requestedWidth, requestedHeight, null);
        } catch (IllegalArgumentException | WriterException iae) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are row-major, with (x, y) at y * width + x. For example, width 200 puts (5,
            // 2) at index 405.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set cells become opaque black, all others opaque white.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
