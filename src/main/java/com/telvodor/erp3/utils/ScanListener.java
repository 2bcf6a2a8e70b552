package com.telvodor.erp3.utils;

import com.telvodor.erp3.listeners.StringRelay;

/**
 * Scan listener that hands each scan to its listener with a fixed position, through StringRelay.
 */
public class ScanListener implements RouteUtils.ScanListener {
    public interface Listener extends StringRelay.StringHandler {
    }

    private final StringRelay relay;

    public ScanListener(Listener listener, int position) {
        relay = new StringRelay(listener, position);
    }

    @Override
    public void onScan(String code) {
        relay.onScan(code);
    }
}
