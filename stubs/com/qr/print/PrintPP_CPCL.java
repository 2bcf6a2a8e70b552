// Stand-in for the vendor's Bluetooth CPCL label printer class com.qr.print.PrintPP_CPCL (a device,
// not served): connects to nothing; each page is kept as the CPCL text it would send, and printed
// pages are kept in PRINTED where a test can read them.
package com.qr.print;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds each page as CPCL command text in a buffer; pageSetup empties that buffer, so it has to
 * come before the draw calls. print appends FORM when skip is nonzero, then PRINT, and adds the
 * page to PRINTED before clearing the buffer. It returns "NotConnected" instead, keeping the page,
 * until connect has been given a non-null address.
 */
public class PrintPP_CPCL {
    public static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    private String address;
    private final StringBuilder page = new StringBuilder();

    public boolean connect(String address) {
        this.address = address;
        return address != null;
    }

    public boolean isConnected() {
        return address != null;
    }

    public void disconnect() {
        address = null;
    }

    public void pageSetup(int width, int height) {
        page.setLength(0);
        page.append("! 0 200 200 ").append(height).append(" 1\r\nPAGE-WIDTH ").append(width).append("\r\n");
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, Boolean underline, boolean reverse) {
        drawText(x, y, 0, 0, text, fontSize, rotate, bold, underline, reverse);
    }

    public void drawText(int x, int y, int width, int height, String text, int fontSize, int rotate, int bold,
                         Boolean underline, boolean reverse) {
        page.append(rotate == 0 ? "TEXT" : "TEXT" + rotate).append(' ').append(fontSize).append(" 0 ")
                .append(x).append(' ').append(y);
        if (width > 0 || height > 0) {
            page.append(" W").append(width).append(" H").append(height);
        }
        page.append(bold != 0 ? " B" : "").append(Boolean.TRUE.equals(underline) ? " U" : "")
                .append(reverse ? " R" : "").append(' ').append(text).append("\r\n");
    }

    public void drawLine(int lineWidth, int x0, int y0, int x1, int y1, boolean fullLine) {
        page.append("LINE ").append(x0).append(' ').append(y0).append(' ').append(x1).append(' ').append(y1)
                .append(' ').append(lineWidth).append("\r\n");
    }

    public void drawBarCode(int x, int y, String text, int type, int rotate, int lineWidth, int height) {
        page.append(rotate == 0 ? "BARCODE " : "VBARCODE ").append(type).append(' ').append(lineWidth).append(" 1 ")
                .append(height).append(' ').append(x).append(' ').append(y).append(' ').append(text).append("\r\n");
    }

    public String print(int horizontal, int skip) {
        if (!isConnected()) {
            return "NotConnected";
        }
        PRINTED.add(page.append(skip != 0 ? "FORM\r\n" : "").append("PRINT\r\n").toString());
        page.setLength(0);
        return "Ok";
    }
}
