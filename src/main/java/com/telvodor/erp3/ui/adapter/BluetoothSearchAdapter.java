/*
 * Lists found Bluetooth devices, reusing row views through a BluetoothHolder kept in each view's
 * tag. getName and getAddress read the same list by position, and release drops the list so the
 * count becomes zero.
 */
package com.telvodor.erp3.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvodor.erp3.R;
import com.telvodor.erp3.common.BluetoothSearchDevice;

import java.util.List;

public class BluetoothSearchAdapter extends BaseAdapter{

    private List<BluetoothSearchDevice> data;

    public BluetoothSearchAdapter(List<BluetoothSearchDevice> data) {
        this.data = data;

    }

    @Override
    public int getCount() {
        // After release, data is null and the list reports no rows.
        if(data == null){
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through this method; callers read them with getName and
        // getAddress.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BluetoothHolder holder;
        if(convertView == null){
            // Inflated without a parent view.
            convertView = View.inflate(parent.getContext(), R.layout.item_blue_device_info,null);
            holder = new BluetoothHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (BluetoothHolder) convertView.getTag();
        }
        holder.bindData(data.get(position));
        return convertView;
    }



    public String getName(int position){
        return data.get(position).name;
    }

    public String getAddress(int position){
        return data.get(position).address;
    }

    public void release(){
        data = null;
    }
}
