/*
 * Read-only complaint details with no setters; Gson sets the fields by reflection, so a key
 * missing from the reply leaves its field null.
 */
package com.calrira.app.ztwManageapp.bean;

import java.util.List;
import java.util.Map;

/**
 * A complaint's details as the detail request returns them; filled by Gson from the JSON keys of
 * the same names. picUrl is a comma-separated list of picture URLs; dealFeek holds the feedback
 * rows (content, clz, time).
 */
public class ReportInfoBean {
    private String title;
    private String time;
    private String tsr;
    private String reType;
    private String des;
    private String picUrl;
    /**
     * Each map is one feedback row with string keys; it is null when the reply has no dealFeek.
     */
    private List<Map<String, String>> dealFeek;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getTsr() {
        return tsr;
    }

    public String getReType() {
        return reType;
    }

    public String getDes() {
        return des;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public List<Map<String, String>> getDealFeek() {
        return dealFeek;
    }
}
