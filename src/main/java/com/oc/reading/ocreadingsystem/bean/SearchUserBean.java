/*
 * Describes one page of user search results: ResultBean pairs totalPage with the items. Each
 * PageResultsBean carries a String id, name, className, signature and headImageUrl, plus an int
 * isFollow. The item id is a String, while StudentBean.ResultBean keeps id as an int, so moving a
 * value between the two needs an explicit conversion.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class SearchUserBean extends GsonBean {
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
     * Nested directly in SearchUserBean, so it is referenced as SearchUserBean.PageResultsBean.
     */
    public static class PageResultsBean {
        private String id;
        private String name;
        private String className;
        private String signature;
        private String headImageUrl;
        /**
         * An int rather than a boolean, so it holds whatever number is set and reads 0 until then;
         * this class gives no meaning to particular values.
         */
        private int isFollow;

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

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
