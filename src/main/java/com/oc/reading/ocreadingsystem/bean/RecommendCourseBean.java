/*
 * Reuses MandarinCourseBean.PageResultsBean as its list element, so any change to that class also
 * changes the shape of this reply.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class RecommendCourseBean extends GsonBean {
    private List<MandarinCourseBean.PageResultsBean> result;

    public List<MandarinCourseBean.PageResultsBean> getResult() {
        return result;
    }

    public void setResult(List<MandarinCourseBean.PageResultsBean> result) {
        this.result = result;
    }
}
