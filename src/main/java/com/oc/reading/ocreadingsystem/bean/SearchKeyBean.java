/*
 * Holds a list of name-only entries, matching SearchHotBean in shape. A List of
 * SearchHotBean.ResultBean cannot be passed where this List of ResultBean is expected, so code
 * shared between the two must map entries across.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class SearchKeyBean extends GsonBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
