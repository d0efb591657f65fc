/*
 * Marker event with no fields, so the only information it carries is its type.
 */
package com.wellenex.hotfist.bean.event;

/**
 * 到达至主页
 */

public class GoMainActivityEvent {

    public GoMainActivityEvent() {

    }
}
