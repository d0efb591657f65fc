/*
 * Two-field bean holding a status string and an extdata string; both are null until set, and the
 * getters return them unchanged.
 */
package com.wellenex.hotfist.bean;

public class BaseQueryOrderResponse2 {

    private String status;
    private String extdata;


    public String getExtdata() {
        return extdata;
    }

    public void setExtdata(String extdata) {
        this.extdata = extdata;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
