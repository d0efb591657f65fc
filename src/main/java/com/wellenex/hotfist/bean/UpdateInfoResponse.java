/*
 * Three read-only strings; uptype is kept as text, so any check against it is a string comparison.
 */
package com.wellenex.hotfist.bean;

/**
 * 升级信息
 */
public class UpdateInfoResponse {

    private String uptype;
    private String apkurl;
    private String despimgurl;

    public String getUptype() {
        return uptype;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getDespimgurl() {
        return despimgurl;
    }
}
