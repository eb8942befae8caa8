/*
 * Realm record holding one history string; with no primary key, the same string can be stored more
 * than once.
 */
package com.oc.reading.ocreadingsystem.bean;

import io.realm.RealmObject;

public class SearchHistoryBean extends RealmObject{
    private String history;

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

}
