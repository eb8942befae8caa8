/*
 * Wraps a reply whose result is one String rather than a nested object; getResult returns it
 * unchanged.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class QrCodeBean extends GsonBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
