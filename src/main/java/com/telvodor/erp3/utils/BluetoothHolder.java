/*
 * Looks up the two text views of a Bluetooth device row once, then fills them from a
 * BluetoothSearchDevice, using its toString as the name and its address field.
 */
package com.telvodor.erp3.utils;

import android.view.View;
import android.widget.TextView;

import com.telvodor.erp3.R;
import com.telvodor.erp3.common.BluetoothSearchDevice;

public class BluetoothHolder {

    private TextView tvName;
    private TextView tvAddress;

    public BluetoothHolder(View view) {
        tvName = (TextView) view.findViewById(R.id.tv_name_bond);
        tvAddress = (TextView) view.findViewById(R.id.tv_address);
    }

    public void bindData(BluetoothSearchDevice device) {
        tvName.setText(device.toString());
        tvAddress.setText(device.address);
    }
}
