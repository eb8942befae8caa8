/*
 * Carries a list of banner entries in result, each a ResultBean holding a single image address in
 * absoluteImage; the list is null until setResult is called and has no paging fields.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class ClassBannerBean extends GsonBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String absoluteImage;

        public String getAbsoluteImage() {
            return absoluteImage;
        }

        public void setAbsoluteImage(String absoluteImage) {
            this.absoluteImage = absoluteImage;
        }
    }
}
