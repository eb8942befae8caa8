/*
 * Carries a list of categories, each with an int id, a nickName and its own list of course
 * entries. Those entries reuse MandarinCourseBean.PageResultsBean, so any field added or renamed
 * there also changes what each category carries.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;
import java.util.List;

public class MandarinCategoryBean extends GsonBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private int id;
        private String nickName;
        /**
         * The list is declared with the qualified nested name because this package has several
         * classes called PageResultsBean.
         */
        private List<MandarinCourseBean.PageResultsBean> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public List<MandarinCourseBean.PageResultsBean> getList() {
            return list;
        }

        public void setList(List<MandarinCourseBean.PageResultsBean> list) {
            this.list = list;
        }
    }
}
