/*
 * Adds one HomeworkBean result to the GsonBean base; because it is marked Serializable, the nested
 * result must be serializable too.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

import java.io.Serializable;

public class HomeworkDetailBean extends GsonBean implements Serializable {
    private HomeworkBean result;

    public HomeworkBean getResult() {
        return result;
    }

    public void setResult(HomeworkBean result) {
        this.result = result;
    }
}
