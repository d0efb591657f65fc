/*
 * Adds the stored device and user ids to a request's parameter map.
 */
package com.wellenex.hotfist.bean;

import com.wellenex.hotfist.BaseApplication;

import java.util.HashMap;

import app.common.PrefUtils;

/**
 * 不经过公共参数拦截器的请求（ApiClient2），自己带上公共参数
 */
public class V2Request {

    /**
     * Builds a new map and leaves params unchanged: the four stored values go in first, then
     * putAll copies params over them, so a caller's own bimei, simei, did or uid key wins. A
     * missing pref becomes an empty string, and the uid entry is read from the pref key userId.
     */
    public static HashMap<String, Object> wrap(HashMap<String, Object> params) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("bimei", PrefUtils.getString2(BaseApplication.appContext, "bimei", ""));
        request.put("simei", PrefUtils.getString2(BaseApplication.appContext, "simei", ""));
        request.put("did", PrefUtils.getString2(BaseApplication.appContext, "did", ""));
        request.put("uid", PrefUtils.getString2(BaseApplication.appContext, "userId", ""));
        request.putAll(params);
        return request;
    }
}
