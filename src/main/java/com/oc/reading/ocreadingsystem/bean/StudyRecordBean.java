/*
 * Describes one page of StoryResultBean items together with a totalPage count, so each item also
 * carries StoryResultBean's checked flag, which starts false.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class StudyRecordBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int totalPage;
        /**
         * Null until set rather than an empty list, and getPageResults returns this same
         * reference.
         */
        private List<StoryResultBean> pageResults;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<StoryResultBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<StoryResultBean> pageResults) {
            this.pageResults = pageResults;
        }
    }
}
