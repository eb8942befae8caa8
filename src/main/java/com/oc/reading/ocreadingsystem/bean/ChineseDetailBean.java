/*
 * Carries a single detail record through getResult: a ResultBean with a name and a detail image
 * address, and no list or paging fields.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class ChineseDetailBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Both fields stay null until their setters run, so a caller reading an unfilled result gets
     * null strings.
     */
    public static class ResultBean {
        private String name;
        private String detailImageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetailImageUrl() {
            return detailImageUrl;
        }

        public void setDetailImageUrl(String detailImageUrl) {
            this.detailImageUrl = detailImageUrl;
        }
    }
}
