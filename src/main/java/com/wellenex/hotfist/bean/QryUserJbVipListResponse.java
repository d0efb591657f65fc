/*
 * Outer type with no fields of its own; only its nested ModelBean carries data, one string that is
 * parsed into VipPriceModel items.
 */
package com.wellenex.hotfist.bean;

public class QryUserJbVipListResponse {

    public static class ModelBean {

        /**
         * 会员价格列表，JSON数组字符串（VipPriceModel）
         */
        private String jbviplist;

        public String getJbviplist() {
            return jbviplist;
        }
    }
}
