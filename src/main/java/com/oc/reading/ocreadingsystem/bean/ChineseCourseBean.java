/*
 * Carries one page of courses: getResult yields a ResultBean with the total page count and a list
 * of PageResultsBean entries, each giving a course id, name, image address and study marker.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class ChineseCourseBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * totalPage defaults to 0 and pageResults to null when no value has been set.
     */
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

    public static class PageResultsBean {
        private String id;
        private String name;
        private String imageUrl;
        /**
         * isStudy is an int, not a boolean, so its meaning depends on the values callers compare
         * it against; nothing in this class limits its range.
         */
        private int isStudy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsStudy() {
            return isStudy;
        }

        public void setIsStudy(int isStudy) {
            this.isStudy = isStudy;
        }
    }
}
