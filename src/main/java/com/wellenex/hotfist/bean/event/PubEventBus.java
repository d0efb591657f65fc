/*
 * Mutable holder for three values passed together: a type string, an int position and a string
 * payload. The constructor stores them without checks, so null strings and any int pass through as
 * given. Each value can be replaced later through its setter, so a receiver sees whatever was last
 * set.
 */
package com.wellenex.hotfist.bean.event;

public class PubEventBus {
    private String eventType;
    private int mPosition;
    private String objectStr;

    /**
     * @param eventType 事件类型
     * @param position  pos
     * @param objectStr 传String
     */
    public PubEventBus(String eventType, int position, String objectStr) {
        this.eventType = eventType;
        this.mPosition = position;
        this.objectStr = objectStr;
    }

    public String getEventType() {
        return eventType;
    }

    public String getObjectStr() {
        return objectStr;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setObjectStr(String objectStr) {
        this.objectStr = objectStr;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
