/*
 * Holds one scale's settings as plain properties: ids, a name, text values for bandrate, pattern
 * and negativeVal, a reversed flag stored as an int, and a numeric ratio. No values are parsed or
 * checked here. toString returns the name, so any code that renders the object as text shows the
 * name.
 */
package com.telvodor.erp3.api.dto_pure.base;

public class ScalesDetail {
    private int captureId;
    /**
     * An int rather than a boolean; any value is accepted.
     */
    private int reversed;
    private String name;
    private int signId;
    /**
     * These three are kept as raw strings; turning them into numbers or patterns is left to the
     * callers.
     */
    private String bandrate;
    private String pattern;
    private String negativeVal;
    private double ratio;

    public String getBandrate() {
        return bandrate;
    }

    public int getCaptureId() {
        return captureId;
    }

    public String getName() {
        return name;
    }

    public String getNegativeVal() {
        return negativeVal;
    }

    public String getPattern() {
        return pattern;
    }

    public double getRatio() {
        return ratio;
    }

    public int getReversed() {
        return reversed;
    }

    public int getSignId() {
        return signId;
    }

    public void setBandrate(String bandrate) {
        this.bandrate = bandrate;
    }

    public void setCaptureId(int captureId) {
        this.captureId = captureId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegativeVal(String negativeVal) {
        this.negativeVal = negativeVal;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setReversed(int reversed) {
        this.reversed = reversed;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    @Override
    public String toString() {
        return name;
    }
}
