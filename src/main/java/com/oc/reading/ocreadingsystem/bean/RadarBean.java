/*
 * Holds a list of key and val string pairs in result. Two further strings, goodAt and noGoodAt,
 * sit on the outer object rather than on each pair.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class RadarBean extends GsonBean {
    private List<ResultBean> result;
    private String goodAt;
    private String noGoodAt;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public String getNoGoodAt() {
        return noGoodAt;
    }

    public void setNoGoodAt(String noGoodAt) {
        this.noGoodAt = noGoodAt;
    }

    public static class ResultBean {
        private String key;
        /**
         * Stored as a String, so any numeric use needs parsing by the caller. A parse such as
         * Integer.parseInt throws NumberFormatException on text that is not a number.
         */
        private String val;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }
}
