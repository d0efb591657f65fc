// Stand-in for the Baidu tiny plugin framework (com.baidu.tiny, not served): a plugin's name and version, as DelegateApplication reads them.
package com.baidu.tiny.plugin.model;

public class PluginInfo {
    public String name;
    public String version;
}
