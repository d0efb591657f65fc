/*
 * Generic envelope that pairs a typed model payload with an rc code, rd text and rid string;
 * isSuccess() decides success by comparing rc with the class-wide SUCCESS_CODE.
 */
package com.wellenex.hotfist.bean;

/**
 * 没考虑Model为null，或者包含errorMsg的字段时的情况
 *
 */
public class BaseResponse<T> {
    /**
     * Static and mutable: setSuccessCode changes the success test for every BaseResponse at once,
     * and with the default of 0 an rc that was never set also counts as success.
     */
    private static int SUCCESS_CODE = 0;
    /**
     * 接口返回的一个模型数据
     */
    private T model;
    /**
     * rc 错误码
     * 等于 SUCCESS_CODE 则是成功，其他一律为错误码
     */
    private int rc;
    /**
     * rd 返回数据说明
     * rd 是请求失败后的错误提示内容
     */
    private String rd;
    /**
     * rid
     * 请求id，用于问题跟踪
     */
    private String rid;

    @Override
    public String toString() {
        return "BaseReponse{" +
                "rc=" + rc +
                ", rd='" + rd + '\'' +
                ", model=" + model +
                ", rid='" + rid + '\'' +
                '}';
    }

    public static int getSuccessCode() {
        return SUCCESS_CODE;
    }

    public static void setSuccessCode(int successCode) {
        SUCCESS_CODE = successCode;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    /**
     * A second setter for the same rc field; it has exactly the same effect as setRc.
     */
    public void setrC(int rC) {
        this.rc = rC;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public boolean isSuccess() {
        return getRc() == SUCCESS_CODE;
    }

}
