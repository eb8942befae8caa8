/*
 * Adds one result of type MessageBean.PageResultsBean to the GsonBean base, with no other fields
 * or logic.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class MessageDetailBean extends GsonBean{
    private MessageBean.PageResultsBean result;

    public MessageBean.PageResultsBean getResult() {
        return result;
    }

    public void setResult(MessageBean.PageResultsBean result) {
        this.result = result;
    }
}
