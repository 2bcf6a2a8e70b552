/*
 * Plain settings holder for a scale: a name, a pattern string, a numeric ratio, an integer
 * reversed value, capture and sign ids, a negative-value string and a type.
 */
package com.telvodor.erp3.api.dto.base;

public class Scales {

    private String name;
    private String pattern;
    /**
     * Double, defaulting to 0.0 when never set.
     */
    private double ratio;
    private int reversed;
    private int captureId;
    private int signId;
    private String negativeVal;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public int getReversed() {
        return reversed;
    }

    public void setReversed(int reversed) {
        this.reversed = reversed;
    }

    public int getCaptureId() {
        return captureId;
    }

    public void setCaptureId(int captureId) {
        this.captureId = captureId;
    }

    public int getSignId() {
        return signId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public String getNegativeVal() {
        return negativeVal;
    }

    public void setNegativeVal(String negativeVal) {
        this.negativeVal = negativeVal;
    }

    /**
     * Returns only the name, so wherever the object is turned into text by default, such as string
     * concatenation, the name is shown; it is null if setName was never called.
     */
    @Override
    public String toString() {
        return name;
    }
}
