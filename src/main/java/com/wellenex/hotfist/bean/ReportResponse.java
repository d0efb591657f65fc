/*
 * One report category: its id and name plus the ReportTagBean tags under it, whose selected flags
 * record the user's picks.
 */
package com.wellenex.hotfist.bean;

import java.util.List;

/**
 * 举报原因（大类）及其下的标签
 */
public class ReportResponse {

    private String btagid;
    private String btagname;
    private List<ReportTagBean> list;

    public String getBtagid() {
        return btagid;
    }

    public String getBtagname() {
        return btagname;
    }

    public List<ReportTagBean> getList() {
        return list;
    }
}
