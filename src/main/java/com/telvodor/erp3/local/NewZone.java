/*
 * Holds one zone record: an id, a number, a name, a type code, a supply source zone, a flag and a
 * list of distribution numbers. The class is Serializable so it can travel as a serialized object.
 * toString picks its label from a boolean in KVCache and falls back to zoneNo.
 */
package com.telvodor.erp3.local;

import com.raizlabs.android.dbflow.StringUtils;
import com.telvodor.erp3.utils.KVCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewZone implements Serializable{
	public static final byte TYPE_PICK=2;//拣货区
	public static final byte TYPE_PRESERVE=3;//保留区


	public static final int TYPE_NO_SRC_ZONE = 0;// 0拣货区
	public static final int TYPE_SRC_ZONE = 1;// 1是货源区

	int zoneId;
	String zoneNo;
	//0 为 拣货区
	//1 为 货源区
	int type;

	String name;
	int supplySourceZone;
	int flag;
	List<String> distributeNo;

	public List<String> getDistributeNo() {
		// Creates and keeps an empty list on first call, so callers can add to the result
		// directly. A null set through setDistributeNo is replaced the same way on the next call.
		if (distributeNo == null)
			distributeNo = new ArrayList<String>();
		return distributeNo;
	}

	public String getName() {
		return name;
	}

	public int getSupplySourceZone() {
		return supplySourceZone;
	}

	public int getType() {
		return type;
	}

	public int getZoneId() {
		return zoneId;
	}

	public String getZoneNo() {
		return zoneNo;
	}


	public int isFlag() {
		return flag;
	}

	public void setDistributeNo(List<String> distributeNo) {
		this.distributeNo = distributeNo;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setName(String name) {
		this.name = name;
	}


	public void setSupplySourceZone(int supplySourceZone) {
		this.supplySourceZone = supplySourceZone;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneNo(String zoneNo) {
		this.zoneNo = zoneNo;
	}

	@Override
	public String toString() {
		// "zone_show_by_name" defaults to false, so zoneNo is the label unless that preference is
		// true.
		boolean isShowZoneName = KVCache.getInstance().getBooleanWithDefault("zone_show_by_name", false);
		String showName = isShowZoneName ? name : zoneNo;
		// If the chosen value is null or empty, zoneNo is returned instead. For example, name ""
		// with the preference on gives zoneNo, and zoneNo itself may be null.
		if (StringUtils.isNullOrEmpty(showName)) {
			return zoneNo;
		}
		return showName;
	}

	public NewZone(){

	}

	public NewZone(int zoneId, int type,short storageid, String name) {
		this.zoneId = zoneId;
		this.type = type;
		// name fills both zoneNo and name, so toString gives the same text whichever preference is
		// set.
		this.zoneNo = name;
		this.name=name;
		this.flag=0;
	}

	public NewZone(int zoneId, int type,short storageid, String zoneNo, String name) {
		this.zoneId = zoneId;
		this.type = type;
		// Unlike the four-argument form, zoneNo and name are kept separate here.
		this.zoneNo = zoneNo;
		this.name=name;
		this.flag=0;
	}

}
