/*
 * Groups a process order header with its material and product lists, both made of
 * ProcessGoodsDetail rows, in one serializable bean.
 */
package com.telvodor.erp3.api.dto;

import java.io.Serializable;
import java.util.List;

public class ProcessOrder implements Serializable {
    ProcessOrderDetail process;
    /**
     * Both lists and the header stay null until set. Getters return them as stored.
     */
    List<ProcessGoodsDetail> materialList;
    List<ProcessGoodsDetail> productList;

    public List<ProcessGoodsDetail> getMaterialList() {
        return materialList;
    }

    public ProcessOrderDetail getProcess() {
        return process;
    }

    public List<ProcessGoodsDetail> getProductList() {
        return productList;
    }

    public void setMaterialList(List<ProcessGoodsDetail> materialList) {
        this.materialList = materialList;
    }

    public void setProcess(ProcessOrderDetail process) {
        this.process = process;
    }

    public void setProductList(List<ProcessGoodsDetail> productList) {
        this.productList = productList;
    }
}
