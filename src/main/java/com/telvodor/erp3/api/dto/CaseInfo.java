/*
 * Holds one case record as a plain mutable bean. Each of its eight snake_case fields has a getter
 * and a setter, and toString prints all eight on one line for logging or debugging.
 */
package com.telvodor.erp3.api.dto;

public class CaseInfo {
    /**
     * The trailing samples show quoted strings such as "257", but the field is an int, so whatever
     * fills it has to turn that text into a number. The same holds for use_type.
     */
    private int rec_id;// "257",
    private String case_no;// "366548451",
    private int use_type;// "1"
    private int operator_id;
    private int defect;
    private int goods_num;
    /**
     * Kept as raw text; nothing here parses or checks it as a date.
     */
    private String created;
    private String operator_name;

    public String getCase_no() {
        return case_no;
    }

    public String getCreated() {
        return created;
    }

    public int getDefect() {
        return defect;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public int getOperator_id() {
        return operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public int getRec_id() {
        return rec_id;
    }

    public int getUse_type() {
        return use_type;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDefect(int defect) {
        this.defect = defect;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setOperator_id(int operator_id) {
        this.operator_id = operator_id;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public void setRec_id(int rec_id) {
        this.rec_id = rec_id;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not. An unset string prints
        // as the word null inside the quotes, for example case_no='null'.
        return "CaseInfo{" +
                "rec_id=" + rec_id +
                ", case_no='" + case_no + '\'' +
                ", use_type=" + use_type +
                ", operator_id=" + operator_id +
                ", defect=" + defect +
                ", goods_num=" + goods_num +
                ", created='" + created + '\'' +
                ", operator_name='" + operator_name + '\'' +
                '}';
    }
}
