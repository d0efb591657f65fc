// Stand-in for the Baidu tiny plugin framework (com.baidu.tiny, not served): where a plugin's APK lies, <files>/plugins/<name>/<version>/<name>.apk.
package com.baidu.tiny.plugin.file;

import android.content.Context;

import com.baidu.tiny.plugin.model.VersionInfo;

import java.io.File;

public class PluginFiles {
    public static String getApkPath(Context context, String name, VersionInfo versionInfo) {
        File dir = new File(context.getFilesDir(), "plugins/" + name + "/" + versionInfo.version);
        return new File(dir, name + ".apk").getPath();
    }
}
