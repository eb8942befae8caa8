/*
 * Response bean extending GsonBean that carries a single noticeInfo object, whose nested type
 * declares no fields of its own.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class UserLikeBean extends GsonBean {
    private NoticeInfoBean noticeInfo;

    public NoticeInfoBean getNoticeInfo() {
        return noticeInfo;
    }

    public void setNoticeInfo(NoticeInfoBean noticeInfo) {
        this.noticeInfo = noticeInfo;
    }

    public static class NoticeInfoBean {
    }
}
