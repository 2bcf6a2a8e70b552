/*
 * Pairs a record id with a right code. The record id is marked unique for the ORM that stores this
 * class.
 */
package com.telvodor.erp3.api.dto.system;

import com.orm.dsl.Unique;

import java.io.Serializable;

public class Right implements Serializable {
    /**
     * Unique annotation from com.orm.dsl, which declares recId a unique column in the persisted
     * table.
     */
    @Unique
    int recId;
    String rightCode;

    /**
     * Written out because declaring the two-argument constructor removes Java's implicit
     * no-argument one.
     */
    public Right() {}

    public int getRecId() {
        return recId;
    }

    public String getRightCode() {
        return rightCode;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    public void setRightCode(String rightCode) {
        this.rightCode = rightCode;
    }


    public Right(int recId, String rightCode) {
        this.recId = recId;
        this.rightCode = rightCode;
    }


}
