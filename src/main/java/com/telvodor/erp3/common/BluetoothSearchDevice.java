/*
 * Pairs a Bluetooth device's name and address with whether it is bonded, for listing search
 * results.
 */
package com.telvodor.erp3.common;

/**
 * 搜索时的蓝牙（名称，地址）
 *
 */
public class BluetoothSearchDevice {
    // 名称，地址
    public String name;
    public String address;
    public boolean bonded;

    public BluetoothSearchDevice(String name, String address, boolean bonded) {
        this.name = name;
        this.address = address;
        this.bonded = bonded;
    }

    /**
     * Leaves bonded false until setBonded is called.
     */
    public BluetoothSearchDevice(String name, String address) {
        this.address = address;
        this.name = name;
    }

    public void setBonded(boolean bonded) {
        this.bonded = bonded;
    }

    @Override
    public String toString() {
        // Appends a bonded or not-bonded label after four spaces, and shows "unknown" when the
        // name is null.
        String bonded = this.bonded ? "    已绑定" : "    未绑定";
        return (name == null ? "未知" : name) + bonded;
    }
}
