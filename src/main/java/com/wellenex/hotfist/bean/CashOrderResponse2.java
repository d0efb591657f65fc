/*
 * Holds an order result: a crgid string, a nested Orderparams4webchatBean with seven string
 * parameters, and a single orderstr4alipay string. Both fastjson and Gson annotations are used, so
 * either library can map it, and the JSON key package is the only renamed key. The accessors just
 * store and return values.
 */
package com.wellenex.hotfist.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class CashOrderResponse2 {

    private String crgid;
    private Orderparams4webchatBean orderparams4webchat;
    private String orderstr4alipay;

    public String getCrgid() {
        return crgid;
    }

    public void setCrgid(String crgid) {
        this.crgid = crgid;
    }

    public Orderparams4webchatBean getOrderparams4webchat() {
        return orderparams4webchat;
    }

    public void setOrderparams4webchat(Orderparams4webchatBean orderparams4webchat) {
        this.orderparams4webchat = orderparams4webchat;
    }

    public String getOrderstr4alipay() {
        return orderstr4alipay;
    }

    public void setOrderstr4alipay(String orderstr4alipay) {
        this.orderstr4alipay = orderstr4alipay;
    }

    /**
     * Seven string parameters, each null when the input omits it; toString below is the only
     * method here with logic.
     */
    public static class Orderparams4webchatBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        @JSONField(name = "package")
        @SerializedName("package")
        private String packagewx;
        private String noncestr;
        private String timestamp;
        private String sign;

        /**
         * Builds brace-wrapped text of all seven fields in key:'value' form, using the Java name
         * packagewx rather than package. A null field prints inside the quotes, e.g. appid:'null'.
         * The result is not JSON, since the keys are unquoted.
         */
        @Override
        public String toString() {
            return "{" +
                    "appid:'" + appid + '\'' +
                    ", partnerid:'" + partnerid + '\'' +
                    ", prepayid:'" + prepayid + '\'' +
                    ", packagewx:'" + packagewx + '\'' +
                    ", noncestr:'" + noncestr + '\'' +
                    ", timestamp:'" + timestamp + '\'' +
                    ", sign:'" + sign + '\'' +
                    '}';
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }


        public String getPackagewx() {
            return packagewx;
        }

        public void setPackagewx(String packagewx) {
            this.packagewx = packagewx;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
