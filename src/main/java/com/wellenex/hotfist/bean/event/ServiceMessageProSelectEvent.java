/*
 * Holds one string, readable through the public field or the getter and replaceable through the
 * setter; null is stored as given.
 */
package com.wellenex.hotfist.bean.event;

public class ServiceMessageProSelectEvent {
    public String selectProString;


    public ServiceMessageProSelectEvent(String selectProString) {
        this.selectProString = selectProString;
    }


    public String getSelectProString() {
        return selectProString;
    }

    public void setSelectProString(String selectProString) {
        this.selectProString = selectProString;
    }
}
