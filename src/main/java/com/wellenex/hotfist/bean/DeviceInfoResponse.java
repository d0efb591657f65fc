/*
 * Response data holding a single device id string, did, read only through getDid.
 */
package com.wellenex.hotfist.bean;

public class DeviceInfoResponse {

    private String did;

    public String getDid() {
        return did;
    }
}
