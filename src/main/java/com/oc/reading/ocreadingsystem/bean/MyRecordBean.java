/*
 * Carries a paged list of records: ResultBean pairs a totalPage number with a list of entries,
 * each giving an id, a title, image and audio links, a length, a creation time, an int grade and a
 * checked flag. All values are set one by one and returned unchanged.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MyRecordBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This wrapper keeps totalPage rather than a totalCount, and it is not derived from the
         * list.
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
     * Entries repeat part of FollowResultBean, namely id, title, imageUrl, audioUrl, timeLength,
     * createTime, totalGrade and checked, with the same types; the classes are unrelated, so one
     * cannot be passed where the other is expected and converting means copying each field.
     */
    public static class PageResultsBean {
        private String id;
        private String title;
        private String imageUrl;
        private String audioUrl;
        private int timeLength;
        private long createTime;
        /**
         * totalGrade is an int, unlike the double totalGrade in
         * HomeworkRecordBean.PageResultsBean.
         */
        private int totalGrade;
        /**
         * checked defaults to false and nothing in this class changes it, so it stays false until
         * a caller uses setChecked.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getTotalGrade() {
            return totalGrade;
        }

        public void setTotalGrade(int totalGrade) {
            this.totalGrade = totalGrade;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
