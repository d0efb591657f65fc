/*
 * Holds two strings, isbind and code, as public fields with matching accessors; isbind is a String
 * rather than a boolean, and neither value is checked.
 */
package com.wellenex.hotfist.bean.event;

public class WeiXinLoginBean {
    public String isbind;
    public String code;


    public WeiXinLoginBean(String isbind, String code) {
        this.isbind = isbind;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getIsbind() {
        return isbind;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }
}
