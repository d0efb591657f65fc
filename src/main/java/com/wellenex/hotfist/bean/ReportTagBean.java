package com.wellenex.hotfist.bean;

/**
 * A report tag: stagid and stagname are read-only, while selected is the only mutable field and
 * starts false, so every tag begins unpicked.
 */
public class ReportTagBean {

    private String stagid;
    private String stagname;
    private boolean selected;

    public String getStagid() {
        return stagid;
    }

    public String getStagname() {
        return stagname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
