/*
 * Describes one collected spec that moves from a source position to a target position. It holds
 * the recommended take-down count, the count the user changed it to, the per-batch count after the
 * move, a defect flag and the position the goods were actually collected from. The accessors only
 * read and write fields. No count is checked against another, so downNum may differ from
 * recommendDownNum or be larger than it.
 */
package com.telvodor.erp3.api.dto.shelve;

import java.io.Serializable;

public class CollectGoodsSubmitDetailDTO implements Serializable {
    int collectId;
    int toPositionId;
    String specNo;
    /**
     * 下架货品后，单个批次数量
     */
    int upNum;
    /**
     * 用户修改的下架数量，是当用户扫描几件时
     */
    int downNum;
    /**
     * 推荐下架数量
     */
    int recommendDownNum;
    boolean defect;
    int fromPositionId;
    String fromPositionNo;
    /**
     * 实际采集上来的位置ID
     */
    int actualPositionId = 0;

    /**
     * The number has no initializer, so it stays null until it is set, while actualPositionId
     * above starts at 0. A 0 id with a null number is the state before any actual position is
     * recorded.
     */
    String actualPositionNo;
    int specId;

    /**
     * Returns 0 until setActualPositionId is called, because the field's explicit initializer and
     * Java's default are both 0.
     */
    public int getActualPositionId() {
        return actualPositionId;
    }

    public String getActualPositionNo() {
        return actualPositionNo;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getDownNum() {
        return downNum;
    }

    public int getFromPositionId() {
        return fromPositionId;
    }

    public String getFromPositionNo() {
        return fromPositionNo;
    }

    public int getRecommendDownNum() {
        return recommendDownNum;
    }

    public int getSpecId() {
        return specId;
    }

    public String getSpecNo() {
        return specNo;
    }

    public int getToPositionId() {
        return toPositionId;
    }

    public int getUpNum() {
        return upNum;
    }

    public boolean isDefect() {
        return defect;
    }

    public void setActualPositionId(int actualPositionId) {
        this.actualPositionId = actualPositionId;
    }

    public void setActualPositionNo(String actualPositionNo) {
        this.actualPositionNo = actualPositionNo;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public void setDefect(boolean defect) {
        this.defect = defect;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public void setFromPositionId(int fromPositionId) {
        this.fromPositionId = fromPositionId;
    }

    public void setFromPositionNo(String fromPositionNo) {
        this.fromPositionNo = fromPositionNo;
    }

    public void setRecommendDownNum(int recommendDownNum) {
        this.recommendDownNum = recommendDownNum;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setSpecNo(String specNo) {
        this.specNo = specNo;
    }

    public void setToPositionId(int toPositionId) {
        this.toPositionId = toPositionId;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }
}
