/*
 * Carries a list of course entries, each holding a name, an image URL and an isStudy int, under
 * one ResultBean that has no page count. Unlike the other wrappers, PageResultsBean here is nested
 * inside ResultBean, so outside code names it MandarinCourseDetailBean.ResultBean.PageResultsBean.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MandarinCourseDetailBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only the list is kept, and it stays null until setPageResults is called.
     */
    public static class ResultBean {
        private List<PageResultsBean> pageResults;

        public List<PageResultsBean> getPageResults() {
            return pageResults;
        }

        public void setPageResults(List<PageResultsBean> pageResults) {
            this.pageResults = pageResults;
        }

        public static class PageResultsBean {
            private String name;
            private String imageUrl;
            /**
             * isStudy is an int, as in MandarinCourseBean.PageResultsBean, but the two entry
             * classes are distinct types and cannot be swapped.
             */
            private int isStudy;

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
}
