/*
 * Writes a plugin APK to disk, then checks DelegateApplication.create against it. The Application
 * class the APK declares must be created, and a second create for the same plugin must return the
 * same delegate. attachContext must give that Application the passed context as its base. The APK
 * must sit at PluginFiles.getApkPath for the plugin's name and version before create is called.
 */
package misc;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.baidu.tiny.apploader.DelegateApplication;
import com.baidu.tiny.plugin.file.PluginFiles;
import com.baidu.tiny.plugin.model.PluginInfo;
import com.baidu.tiny.plugin.model.VersionInfo;
import com.wellenex.hotfist.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

/** A plugin APK's declared Application is created, cached by plugin name and given a base context. */
@RunWith(RobolectricTestRunner.class)
public class DelegateApplicationTest {
    @Test
    public void createsAndCachesThePluginsApplication() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PluginInfo plugin = new PluginInfo();
        plugin.name = "voice";
        plugin.version = "3";
        // The plugin APK: the app's own linked manifest and resources, whose manifest declares BaseApplication.
        Properties build = new Properties();
        // The build's test_config.properties gives the path of the linked resource APK under the
        // key android_resource_apk.
        build.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        // The path is derived from the plugin name and version; parent directories are created
        // because Files.copy does not create them.
        File apk = new File(PluginFiles.getApkPath(context, plugin.name, new VersionInfo(plugin.version)));
        apk.getParentFile().mkdirs();
        // Files.copy without options throws if the target already exists, so this expects a fresh
        // location.
        Files.copy(new File(build.getProperty("android_resource_apk")).toPath(), apk.toPath());

        DelegateApplication delegate = DelegateApplication.create(context, plugin, getClass().getClassLoader());
        assertTrue(delegate.getApplication() instanceof BaseApplication);
        // assertSame checks object identity, not equal content.
        assertSame(delegate, DelegateApplication.create(context, plugin, getClass().getClassLoader()));
        delegate.attachContext(context);
        assertSame(context, delegate.getApplication().getBaseContext());
    }
}
