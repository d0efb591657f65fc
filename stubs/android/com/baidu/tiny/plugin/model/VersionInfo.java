// Stand-in for the Baidu tiny plugin framework (com.baidu.tiny, not served): the version a plugin APK is stored under.
package com.baidu.tiny.plugin.model;

public class VersionInfo {
    public final String version;

    public VersionInfo(String version) {
        this.version = version;
    }
}
