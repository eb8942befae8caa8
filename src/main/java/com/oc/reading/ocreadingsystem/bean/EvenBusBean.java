package com.oc.reading.ocreadingsystem.bean;

/**
 * EventBus message: where it comes from and what was done there
 * (e.g. "publishDynamic", "publish").
 */
public class EvenBusBean {
    private String from;
    private String action;

    public EvenBusBean(String from, String action) {
        this.from = from;
        this.action = action;
    }

    public String getFrom() {
        return from;
    }

    public String getAction() {
        return action;
    }
}
