/*
 * Extends CollectGoodsDetailDTO with screen-side state for a collect goods row: the typed up and
 * down quantities as raw strings, the position actually used, a flag, and container counts. The
 * container getters and setters override the parent's and use the fields declared here.
 */
package com.telvodor.erp3.api.vo.shelve;

import com.telvodor.erp3.api.dto.shelve.CollectGoodsDetailDTO;

import java.io.Serializable;

public class CollectGoodsDetailVO extends CollectGoodsDetailDTO implements Serializable {

    /**
     * Held as strings, so they may be null, empty or non-numeric until a caller parses them.
     */
    private String inputUpNum;
    private String inputDownNum;
    private String actualPositionNo;
    private int flag = 0;
    /**
     * Both counts start at 1 rather than 0, so a fresh row reads as one container before any
     * setter runs.
     */
    private int containNum = 1;//容器数量
    private int mainContainNum = 1;

    public String getActualPositionNo() {
        return actualPositionNo;
    }

    @Override
    public int getContainNum() {
        return containNum;
    }

    public int getFlag() {
        return flag;
    }

    public String getInputDownNum() {
        return inputDownNum;
    }

    public String getInputUpNum() {
        return inputUpNum;
    }

    @Override
    public int getMainContainNum() {
        return mainContainNum;
    }

    public void setActualPositionNo(String actualPositionNo) {
        this.actualPositionNo = actualPositionNo;
    }

    @Override
    public void setContainNum(int containNum) {
        this.containNum = containNum;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setInputDownNum(String inputDownNum) {
        this.inputDownNum = inputDownNum;
    }

    public void setInputUpNum(String inputUpNum) {
        this.inputUpNum = inputUpNum;
    }

    @Override
    public void setMainContainNum(int mainContainNum) {
        this.mainContainNum = mainContainNum;
    }
}
