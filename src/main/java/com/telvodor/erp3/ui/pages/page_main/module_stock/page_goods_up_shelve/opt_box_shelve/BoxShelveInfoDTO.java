/*
 * Holds one row of box shelving: goods fields inherited from NewGoodsInfo, plus the available
 * stock, the target position the user picked, and the boxes scanned for that goods. Each Box keeps
 * its code and its quantity as text, and getPackNum parses that text. The row's shelve quantity is
 * therefore always worked out from its boxes.
 */
package com.telvodor.erp3.ui.pages.page_main.module_stock.page_goods_up_shelve.opt_box_shelve;

import androidx.annotation.Keep;

import com.telvodor.erp3.api.new_base.NewGoodsInfo;
import com.telvodor.erp3.utils.NumberUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class BoxShelveInfoDTO extends NewGoodsInfo  implements Serializable {


    private int stockNum;

    private int shelveNum=0;

    private int positionId;

    private String positionNo;

    List<Box> boxList= new ArrayList<>();

    @Keep
    public static class Box{

        String packNo;

        String shelveNum;

        public String getPackNo() {
            return packNo;
        }

        public int getPackNum() { return NumberUtils2.parseInt(shelveNum);}

        public String getShelveNum() {
            return shelveNum;
        }

        public void setPackNo(String packNo) {
            this.packNo = packNo;
        }

        public void setShelveNum(String shelveNum) {
            this.shelveNum = shelveNum;
        }
    }



    public List<Box> getBoxInfoList() {
        return boxList;
    }

    public int getPositionId() {
        return positionId;
    }

    public String getPositionNo() {
        return positionNo;
    }

    /**
     * Rebuilds the total from the boxes on every call, so a value passed to setShelveNum is
     * replaced on the next read. For boxes with quantities "12" and "8" this returns 20, and with
     * no boxes it returns 0.
     */
    public int getShelveNum() {
        shelveNum=0;
        for(Box box:boxList){
            shelveNum+=box.getPackNum();
        }

        return shelveNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setBoxInfoList(List<Box> boxList) {
        this.boxList = boxList;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public void setPositionNo(String positionNo) {
        this.positionNo = positionNo;
    }

    public void setShelveNum(int shelveNum) {
        this.shelveNum = shelveNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }


}
