/*
 * Drives the Bluetooth picker. It registers a BluetoothReceiver for discovery broadcasts, starts a
 * scan on resume, and rebuilds the state's row list from the receiver's devices when discovery
 * finishes or result code 2 arrives. Rows are grouped into a bound section and an available
 * section, and each section is preceded by a BlueToothTitleBean header. Tapping a device row stops
 * scanning and pops the route with that device's name and BluetoothDevice. onStop cancels the
 * scan, empties both collections and unregisters the receiver, so the next initStateEvent
 * registers again.
 */
package com.telvodor.erp3.ui.widget.blueToothChoose;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.telvodor.erp3.function.BoundLabel;
import com.telvodor.erp3.ui.pages.page_common.page_fragment.RouteFragment;
import com.telvodor.erp3.utils.BluetoothReceiver;
import com.telvodor.erp3.utils.RouteUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.util.List;

import java8.util.stream.StreamSupport;

import me.jessyan.autosize.utils.LogUtils;

public class BlueToothChooseViewModel extends RouteFragment.RouteViewModel<BlueToothChooseState> implements BluetoothReceiver.SearchListener {

    private BluetoothReceiver receiver;
    /**
     * Guards onResume so this view model starts a scan only once.
     */
    private boolean isStart;
    /**
     * Stops initStateEvent from registering twice; release sets it back to false.
     */
    private boolean isRegisted=false;


    /**
     * 注册蓝牙广播
     */
    private void register(){
        // Covers found devices, discovery start and finish, and adapter state changes; the
        // receiver is given this view model as its SearchListener.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND); //添加新发现的设备
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new BluetoothReceiver(this);
        mFragment.getActivity().registerReceiver(receiver, filter);

        isRegisted=true;
    }


    @Override
    protected void initStateEvent(Lifecycle lifecycle) {
        super.initStateEvent(lifecycle);

        if(!isRegisted){
            register();
        }
    }

    /**
     * 列表item点击
     */
    public void onItemClick(int position){

        //item点击，停止扫描
        receiver.cancelScan();
        // Positions past the end are ignored, and the instanceof check below skips header rows, so
        // only device rows produce a result.
        if(getStateValue().getBlueToothList().size()<=position){
            return;
        }
        Object  object=getStateValue().getBlueToothList().get(position);
        if(object instanceof BoundLabel){

            BoundLabel boundBean= (BoundLabel) object;
            // The label's code serves as the MAC address used to look up the BluetoothDevice held
            // by the receiver.
            String mac=boundBean.code;
            String name=boundBean.name;

            BluetoothDevice device = receiver.getDevice(mac);

            Bundle bundle=new Bundle();
            bundle.putString("name",name);
            bundle.putParcelable("device",device);
            // Pops this route, handing back the name and device under the keys name and device.
            RouteUtils.popWithBundle(bundle);

        }
    }


    /**
     * onResume时开启扫描
     */
    public void onResume(){
        if(receiver!=null&&!isStart){
            receiver.startScan();
            isStart=true;
        }
    }



    /**
     * stop要停止扫描，并解除注册
     */
    public void onStop(){
        if(receiver!=null){
            receiver.cancelScan();
        }

        release();
    }


    /**
     * 释放集合资源并解除注册
     */
    public void release(){
        // Empties the receiver's device collection and the displayed rows, then unregisters;
        // resetting isRegisted lets a later initStateEvent register a new receiver.
        receiver.getDevices().clear();//清空广播内的设备集合
        getStateValue().clearList();//清空列表内的集合
        this.mFragment.getActivity().unregisterReceiver(receiver);
        isRegisted=false;
    }

    /**
     * Rebuilds the rows from the receiver's devices with bound devices first. For example, devices
     * A (bound), B and C (unbound) give [bound header, A, available header, B, C]; with no bound
     * devices the available header becomes row 0. The available header copies the loading flag at
     * build time, so later flag changes reach it only through another rebuild.
     */
    public void resizeData(){

        if(receiver==null||receiver.getDevices()==null){
            return;
        }

        //按是否已配对分组
        List<BoundLabel> boundBeans=
                StreamSupport.stream(receiver.getDevices()).filter((c)->c.bound).toList();
        List<BoundLabel> unBoundBeans=
                StreamSupport.stream(receiver.getDevices()).filter((c)->!c.bound).toList();

        //清空集合里所有数据
        getStateValue().clearList();

        if(boundBeans!=null&&!boundBeans.isEmpty()){
            //分组
            getStateValue().getBlueToothList().add(new BlueToothTitleBean
                    ("已绑定设备",false,false));
            //分组内的数据
            getStateValue().getBlueToothList().addAll(boundBeans);
        }

        if(unBoundBeans!=null&&!unBoundBeans.isEmpty()){
            //未配对设备

            //分组
            getStateValue().getBlueToothList().add(new BlueToothTitleBean
                    ("可用设备",
                            true,getStateValue().isStartLoading()));
            //分组内的数据
            getStateValue().getBlueToothList().addAll(unBoundBeans);
        }

        //刷新当前集合
        getStateValue().refreshList();
    }


    @Override
    public void searchFinish() {
        // When no devices were found the picker pops itself instead of showing an empty list;
        // otherwise the rows are rebuilt, which also refreshes the header's loading flag.
        getStateValue().setStartLoading(false);
        getStateValue().refreshList();

        if(receiver.getDevices().isEmpty()){
            //没有设备时返回上层
            RouteUtils.pop();
            return;
        }
        resizeData();
    }

    @Override
    public void searchStart() {

        System.out.println("bt===>searchStart");

        getStateValue().setStartLoading(true);
        getStateValue().refreshList();
    }


    @Override
    public void setResult(int resultCode, Object data) {

        // Only code 2 (bind) rebuilds the rows. Code -2 means the device has no Bluetooth, so the
        // loading flag is cleared and the route is popped. Codes 1 and -1 only log.
        switch (resultCode) {
            case 1:
                //搜索完成
                LogUtils.e("bt==>搜索完成");
                break;
            case -1:
                //搜索中
                LogUtils.e("bt==>搜索中");
                break;
            case 2:
                //绑定
                resizeData();
                break;
            case -2:
                //设备不支持蓝牙
                ToastUtils.showToastAndReport("您的设备不支持蓝牙");
                getStateValue().setStartLoading(false);
                getStateValue().refreshList();
                RouteUtils.pop();
                break;

        }
    }


}
