/*
 * Carries one page of class members: getResult yields a ResultBean with a total count and a list
 * of PageResultsBean entries, each holding a user id, user name and head-image address.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class ClassStudentsListBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This result counts items in totalCount rather than pages, so a caller deriving page
         * numbers divides by its own page size and rounds up; for example 45 members at 20 per
         * page needs 3 pages.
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
        private String userId;
        private String userName;
        /**
         * absoluteHeadImage is stored exactly as given; no check or prefixing happens here.
         */
        private String absoluteHeadImage;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAbsoluteHeadImage() {
            return absoluteHeadImage;
        }

        public void setAbsoluteHeadImage(String absoluteHeadImage) {
            this.absoluteHeadImage = absoluteHeadImage;
        }
    }
}
