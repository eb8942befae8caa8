/*
 * Carries a paged list of homework records: one ResultBean pairs a totalCount with a list of
 * entries, each giving two string ids, a title, an image link, a creation time, a double grade and
 * a comment flag. All values arrive through setters and are returned unchanged.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class HomeworkRecordBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalCount is a separate field, never derived from pageResults here, so it need not
         * equal the list's size.
         */
        private int totalCount;
        private List<PageResultsBean> pageResults;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<PageResultsBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<PageResultsBean> pageResults) {
            this.pageResults = pageResults;
        }
    }

    public static class PageResultsBean {
        /**
         * recordId and workId are two separate String ids; workId has the same type as
         * HomeworkBean.id, so the two can be compared directly with equals.
         */
        private String recordId;
        private String workId;
        private String title;
        private String imageUrl;
        private long createTime;
        /**
         * totalGrade is a double here, unlike the int totalGrade in FollowResultBean and
         * MyRecordBean.
         */
        private double totalGrade;
        /**
         * comment is a boolean read through isComment, following the JavaBeans is-prefix for
         * booleans, and it is false until set.
         */
        private boolean comment;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public double getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(double totalGrade) {
            this.totalGrade = totalGrade;
        }

        public boolean isComment() {
            return comment;
        }

        public void setComment(boolean comment) {
            this.comment = comment;
        }
    }
}
