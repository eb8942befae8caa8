/*
 * Carries any data payload plus a fromDo origin tag; getFromDo returns "" instead of null, so
 * callers can compare it without a null check.
 */
package com.oc.reading.ocreadingsystem.bean;

/**
 * 消息分发的bean
 */

public class EvenBusMsgBean {
    /**消息携带的数据**/
    Object data;

    public String getFromDo() {
        return fromDo == null ? "" : fromDo;
    }

    /**
     * 我从干啥而来
     */
    String  fromDo;

    public void setFromDo(String fromDo) {
        this.fromDo = fromDo;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
