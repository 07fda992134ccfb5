/*
 * Read-only version info set by Gson; a missing key leaves its field null. verCode must be parsed
 * to an int before it can be compared with AppInfoUtils.getVersionCode.
 */
package com.calrira.app.ztwManageapp.bean;

/**
 * Version record from user!getVersion.action. All values arrive as text: verCode is the newest
 * version code, updateFlag "0" means an optional update, verInfo the dialog message.
 */
public class VersionBean {
    private String url;
    private String verCode;
    private String updateFlag;
    private String verInfo;

    public String getUrl() {
        return url;
    }

    public String getVerCode() {
        return verCode;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public String getVerInfo() {
        return verInfo;
    }
}
