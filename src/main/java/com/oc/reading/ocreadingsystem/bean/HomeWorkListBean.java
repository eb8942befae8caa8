/*
 * Carries a paged homework list: one ResultBean pairs a totalPage number with a list of entries,
 * each giving an id, a type code, text, three timestamps, a validity status and a count. Nothing
 * here computes or checks values; all of them come in through setters and start at Java defaults.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class HomeWorkListBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This wrapper stores totalPage rather than the totalCount used in FriendsStudyRankBean
         * and HomeworkRecordBean, so code shared across these wrappers has to read the right
         * field.
         */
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
     * Several beans in this package nest a class named PageResultsBean, so outside code names this
     * one HomeWorkListBean.PageResultsBean. It shares id, type, title, require and createTime with
     * HomeworkBean, but the two are separate types, so moving an entry into a HomeworkBean is a
     * field-by-field copy.
     */
    public static class PageResultsBean {
        private String id;
        private int type;
        private String title;
        private String require;
        /**
         * createTime, beginTime and endTime are longs stored as given, with no ordering between
         * beginTime and endTime enforced here.
         */
        private long createTime;
        private long beginTime;
        private long endTime;
        /**
         * validStatus and makeCount are ints that default to 0 when never set, and this class
         * gives their values no meaning.
         */
        private int validStatus;
        private int makeCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRequire() {
            return require;
        }

        public void setRequire(String require) {
            this.require = require;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(int validStatus) {
            this.validStatus = validStatus;
        }

        public int getMakeCount() {
            return makeCount;
        }

        public void setMakeCount(int makeCount) {
            this.makeCount = makeCount;
        }
    }
}
