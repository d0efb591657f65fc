/*
 * Two-level result: rc at the top and the uploaded file's mp3url inside ModelBean, so reading the
 * URL means getModel().getMp3url(), which needs model to be non-null.
 */
package com.wellenex.hotfist.bean;

/**
 * 上传mp3的返回值（不加密）。rc 按文本比较，"0" 为成功
 */
public class UploadMp3Response {

    private String rc;
    private ModelBean model;

    public String getRc() {
        return rc;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        private String mp3url;

        public String getMp3url() {
            return mp3url;
        }
    }
}
