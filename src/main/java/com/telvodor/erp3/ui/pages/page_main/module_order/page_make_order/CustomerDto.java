/*
 * Holds one customer record picked while making an order: contact fields, region ids, customer
 * kind, and the price type used to price the order. It has only plain accessors, and it implements
 * Serializable so Java serialization can write it, for example into a Bundle or Intent extra.
 */
package com.telvodor.erp3.ui.pages.page_main.module_order.page_make_order;

import java.io.Serializable;

public class CustomerDto implements Serializable {
    String address; //详细地址
    String area;   //区县
    int city;   //城市
    int customerId; //客户id
    int district; //区县id
    String mobile; //买家手机
    String name; // 买家名称
    private String nickname; //昵称
    /**
     * priceType and priceTypeName are separate fields that the setters do not keep in step, so a
     * caller that changes one must also set the other.
     */
    int priceType; //开单价格类型
    String priceTypeName; //价格类型名称
    int province; //省
    int type;   //0普通客户  1会员


    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public int getCity() {
        return city;
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getDistrict() {
        return district;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        // A null name is replaced by an empty string and stored. After the first read the field
        // itself is no longer null, and callers can use the result without a null check.
        if (name == null) name = "";
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPriceTypeName() {
        return priceTypeName;
    }

    public int getProvince() {
        return province;
    }

    public int getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setType(int type) {
        this.type = type;
    }
}
