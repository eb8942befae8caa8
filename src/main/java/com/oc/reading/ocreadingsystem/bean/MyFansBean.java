/*
 * Carries a paged list of fans: ResultBean pairs a totalPage number with a list of entries, each
 * giving two string ids, a name, a signature, a head image link and an int follow flag. There is
 * no logic; values start at Java defaults and pass through setters unchanged.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MyFansBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * totalPage is stored separately and is never checked against the number of entries in
         * pageResults.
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
     * Outside code names this class MyFansBean.PageResultsBean, since several beans here nest a
     * class of that simple name.
     */
    public static class PageResultsBean {
        /**
         * fansId and followId are two separate String ids, and nothing in this class relates one
         * to the other.
         */
        private String fansId;
        private String followId;
        private String name;
        private String signature;
        private String headImage;
        /**
         * isFollow is an int with the getter getIsFollow, not a boolean accessor; it defaults to 0
         * and this class gives its values no meaning.
         */
        private int isFollow;

        public String getFansId() {
            return fansId;
        }

        public void setFansId(String fansId) {
            this.fansId = fansId;
        }

        public String getFollowId() {
            return followId;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
