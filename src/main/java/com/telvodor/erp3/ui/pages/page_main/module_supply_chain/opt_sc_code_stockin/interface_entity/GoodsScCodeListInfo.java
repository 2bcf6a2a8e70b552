/*
 * Pairs one goods record, held as a ScCodeStockInBaseDTO, with the serial codes scanned for it,
 * plus a boolean flag. @Keep stops code shrinking from removing or renaming the class.
 */
package com.telvodor.erp3.ui.pages.page_main.module_supply_chain.opt_sc_code_stockin.interface_entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GoodsScCodeListInfo {

    /** 串码入库基本数据扫描到的串码列表 */
    private List<String> mScCodeList = new ArrayList<>();
    /** 扫描出的商品id及基本数据 */
    private ScCodeStockInBaseDTO mScCodeStockInBaseDTO;

    private boolean flag;

    public List<String> getScCodeList() {
        return mScCodeList;
    }

    public ScCodeStockInBaseDTO getScCodeStockInBaseDTO() {
        return mScCodeStockInBaseDTO;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Stores the reference without copying it. The archive list view model removes entries from
     * the list returned by getScCodeList, so any list set here must allow removal.
     */
    public void setScCodeList(List<String> scCodeList) {
        mScCodeList = scCodeList;
    }

    public void setScCodeStockInBaseDTO(ScCodeStockInBaseDTO scCodeStockInBaseDTO) {
        mScCodeStockInBaseDTO = scCodeStockInBaseDTO;
    }

}
