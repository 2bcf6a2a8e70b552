/*
 * Turns scanner broadcasts into app-wide barcode events. onReceive reads the extra named by
 * configure, as a string when scanType is 1 or as bytes when it is 2, and strips surrounding
 * whitespace. It then posts an EBBarcodeMessage on the default EventBus and sends a local
 * SCANRESULT broadcast carrying the value and a "fromwdt" flag. configure must run first, because
 * it sets the key, the type and the LocalBroadcastManager. A blank or missing barcode is logged
 * and shown as a toast instead.
 */
package com.telvodor.erp3.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telvodor.erp3.utils.logging.JournalLogger;
import com.telvodor.erp3.vo.EBBarcodeMessage;

import org.androidannotations.annotations.EReceiver;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

@EReceiver
public class BarcodeReciver extends BroadcastReceiver {
    private String extraKey;
    private int scanType;
    private LocalBroadcastManager localBroadcastManager;

    public BarcodeReciver() {

    }

    /**
     * Until this runs, scanType is 0, so every broadcast falls to the default case and is dropped.
     */
    public void configure(Context context, int scanType, String extraKey, String packName) {
        this.extraKey = extraKey;
        this.scanType = scanType;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents flagged "fromwdt", like the one built below, are ignored so that a republished
        // result is not handled again.
        if (intent.getBooleanExtra("fromwdt", false) == true) {
            return;
        }
        String barcode = null;
        // scan type 1 delivers the barcode as a string extra, type 2 as a byte array
        switch (scanType) {
            case 1:
                barcode = intent.getStringExtra(extraKey);
                break;
            case 2:
                byte[] btNum = intent.getByteArrayExtra(extraKey);
                // A missing byte extra returns silently, with no log or toast, unlike a missing
                // string extra.
                if (btNum == null) {
                    return;
                }
                barcode = new String(btNum);
                break;
            default:
                return;
        }
        barcode = StringUtils.strip(barcode);

        if (!StringUtils.isEmpty(barcode)) {
            JournalLogger.logMessage("onScanBarcode: " + barcode);

            Intent scanIntent = new Intent();
            scanIntent.setAction("android.intent.action.SCANRESULT");
            scanIntent.putExtra("value", barcode);
            scanIntent.putExtra("fromwdt", true);

            EventBus.getDefault().post(new EBBarcodeMessage(barcode));
            localBroadcastManager.sendBroadcast(scanIntent);

        } else {
            JournalLogger.logMessage("barcode error type:" + scanType + " key:" + extraKey);
            Toast.makeText(context.getApplicationContext(), "条码读取失败,请检测条码配置是否正确!", Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
