/*
 * Keeps the two text views of one device row and fills them with the device's toString text and
 * its address.
 */
package com.telvodor.erp3.ui.adapter;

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
    public void bindData(BluetoothSearchDevice data) {

        tvName.setText(data.toString());
        tvAddress.setText(data.address);
    }

}
