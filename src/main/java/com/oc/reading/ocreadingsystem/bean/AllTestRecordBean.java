/*
 * Carries a paged list of test records: getResult yields a ResultBean whose pageResults holds one
 * PageResultsBean per record, with its id, total grade, finish flag and creation time. The record
 * type sits at the top level of the class, so outside code names it
 * AllTestRecordBean.PageResultsBean.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class AllTestRecordBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int totalPage;
        private List<PageResultsBean> pageResults;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<PageResultsBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<PageResultsBean> pageResults) {
            this.pageResults = pageResults;
        }
    }

    /**
     * Each field starts at its Java default (null id, 0 grade, false finish, 0 time) until a
     * setter fills it.
     */
    public static class PageResultsBean {
        private String id;
        private int totalGrade;
        private boolean isFinish;
        private long createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(int totalGrade) {
            this.totalGrade = totalGrade;
        }

        /**
         * The getter is named isIsFinish because the field itself is isFinish; renaming either
         * side changes the accessor pair.
         */
        public boolean isIsFinish() {
            return isFinish;
        }

        public void setIsFinish(boolean isFinish) {
            this.isFinish = isFinish;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
