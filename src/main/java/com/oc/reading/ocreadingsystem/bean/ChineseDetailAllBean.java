/*
 * Pairs a title with a list of ChineseDetailListBean.PageResultsBean entries, reusing that nested
 * type, so field changes there also change what this holds.
 */
package com.oc.reading.ocreadingsystem.bean;

import java.util.List;

public class ChineseDetailAllBean {
    private String title;
    private List<ChineseDetailListBean.PageResultsBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChineseDetailListBean.PageResultsBean> getList() {
        return list;
    }

    public void setList(List<ChineseDetailListBean.PageResultsBean> list) {
        this.list = list;
    }
}
