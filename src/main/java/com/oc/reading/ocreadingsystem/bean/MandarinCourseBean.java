/*
 * Carries a paged list of course entries: ResultBean pairs a totalPage number with a list of
 * PageResultsBean, each giving ids, a name, an author, image and audio links, a length, a study
 * count and several int status fields. PageResultsBean is also the entry type inside
 * MandarinCategoryBean, so both wrappers share one entry shape and a change here reaches both. All
 * values start at Java defaults and are set one by one.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MandarinCourseBean extends GsonBean {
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
     * A static nested class, so it can be created and held in lists without an enclosing
     * MandarinCourseBean, which is how MandarinCategoryBean uses it.
     */
    public static class PageResultsBean {
        /**
         * id is a String while contentId and sourceRecordId are ints, so comparing them with
         * String ids elsewhere, such as HomeworkBean.contentId, needs a conversion.
         */
        private String id;
        private int contentId;
        private int sourceRecordId;
        private String name;
        private String author;
        private String imageUrl;
        private String audioUrl;
        /**
         * timeLength is an int with no unit fixed here, and studyCount defaults to 0 when never
         * set.
         */
        private int timeLength;
        private int studyCount;
        /**
         * isStudy is an int, not a boolean, so it can hold any int value and this class gives none
         * of them a meaning. Its getter is getIsStudy rather than isStudy.
         */
        private int isStudy;
        /**
         * status is an int code and statusName a separate String, and nothing here keeps them in
         * step, so setting one leaves the other unchanged.
         */
        private int status;
        private String statusName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getContentId() {
            return contentId;
        }

        public void setContentId(int contentId) {
            this.contentId = contentId;
        }

        public int getSourceRecordId() {
            return sourceRecordId;
        }

        public void setSourceRecordId(int sourceRecordId) {
            this.sourceRecordId = sourceRecordId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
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

        public int getStudyCount() {
            return studyCount;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public void setIsStudy(int isStudy) {
            this.isStudy = isStudy;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
