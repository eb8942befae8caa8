/*
 * Holds one user's profile in result. It has an int id, a name, className, headImage and
 * signature, four int counters for fans, follows, likes and records, and an int isFollow. The
 * outer class adds only the result accessors to GsonBean, and the nested fields are stored and
 * returned without checks.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class StudentBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * An int here, while SearchUserBean.PageResultsBean keeps id as a String. Integer.parseInt
         * converts from that String but throws NumberFormatException on non-numeric text, and
         * String.valueOf converts the other way.
         */
        private int id;
        private String name;
        private String className;
        private String headImage;
        private String signature;
        /**
         * The counters are primitive ints: each reads 0 until set and none is clamped, so a
         * negative value passes through unchanged.
         */
        private int fansCount;
        private int followCount;
        private int likeCount;
        private int recordCount;
        /**
         * An int flag, not a boolean, holding whatever number is set; it reads 0 until then.
         */
        private int isFollow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
