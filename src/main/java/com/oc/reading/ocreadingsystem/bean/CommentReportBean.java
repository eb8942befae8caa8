package com.oc.reading.ocreadingsystem.bean;

/**
 * Holds one content string with a checked flag that starts false, in a plain class that extends
 * nothing and changes only through its setters.
 */
public class CommentReportBean {
    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
