/*
 * Pairs a label name and code with a bound flag; toString gives the name, or 未知 when it is null,
 * followed by the 已绑定 or 未绑定 status text.
 */
package com.telvodor.erp3.function;

public class BoundLabel {
    public String code;
    public String name;
    public boolean bound;

    public BoundLabel(String name, String code) {
        this.code = code;
        this.name = name;
    }

    public String getName() {
        return name == null ? "未知" : name;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    @Override
    public String toString() {
        String b = bound ? "    已绑定" : "    未绑定";
        return (name == null ? "未知" : name) + b;
    }
}
