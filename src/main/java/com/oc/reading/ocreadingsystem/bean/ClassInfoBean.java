/*
 * Carries one class record through getResult: a ResultBean with an id, a display name and a
 * classCode.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class ClassInfoBean extends GsonBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field is a String and defaults to null, so a ResultBean created empty returns null
     * from each getter until its setter runs.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String classCode;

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

        public String getClassCode() {
            return classCode;
        }

        public void setClassCode(String classCode) {
            this.classCode = classCode;
        }
    }
}
