/*
 * One radar chart item, fixed at construction: the label drawn at a spoke's end and the value
 * scaled against the chart's full mark.
 */
package com.oc.reading.ocreadingsystem.view;

/**
 * 雷达图的一项：名称和分值
 */
public class RadarData {
    private String key;
    private double value;

    public RadarData(String key, double value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public double getValue() {
        return value;
    }
}
