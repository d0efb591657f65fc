/*
 * Builds one Application object per plugin from the class named in the plugin APK's manifest,
 * loads that class with the plugin's class loader, and caches the result by plugin name. create
 * checks the weak cache first, then finds the hidden attach method once for all instances, then
 * constructs the delegate. The constructor reads the APK's metadata and instantiates the declared
 * class, or falls back to a plain Application. Callers then use attachContext to give the object
 * its base context and callOnCreate to run its onCreate.
 */
package com.baidu.tiny.apploader;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.baidu.tiny.plugin.file.PluginFiles;
import com.baidu.tiny.plugin.model.PluginInfo;
import com.baidu.tiny.plugin.model.VersionInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tiny.base.log.util.LogUtils;

/**
 * Creates and caches the Application declared by a plugin APK.
 */
public class DelegateApplication {
    /**
     * Null when the package manager cannot parse the APK at the computed path; initAppClass is
     * then skipped.
     */
    private final ApplicationInfo applicationInfo;
    private final ClassLoader classLoader;
    private Application application;
    private Constructor appConstructor;

    private static volatile boolean reflectReady;
    private static Method attachMethod;

    /**
     * Zero-length array used only as the monitor for the one-time setup in findAttachMethod.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Keyed by plugin name, and the entries hold weak references. Once no caller keeps a delegate
     * it can be collected, and the next create for that name builds a new one. Entries are never
     * removed here.
     */
    private static ArrayMap<String, WeakReference<DelegateApplication>> instances = new ArrayMap<>();


    private DelegateApplication(Context context, PluginInfo delegate, ClassLoader classLoader) {
        this.classLoader = classLoader;

        PackageManager pm = context.getPackageManager();
        // The APK is found by plugin name plus version; GET_META_DATA is enough to read the
        // manifest's application class name.
        String apkPath = PluginFiles.getApkPath(context, delegate.name, new VersionInfo(delegate.version));
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);
        this.applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;

        try {
            if (applicationInfo!= null && !TextUtils.isEmpty(applicationInfo.className)) {
                initAppClass();
            }

            // Fall back to a plain Application when the plugin declares none or it failed to load
            if (!hasApplication()) {
                this.application = new Application();
            }
        } catch (Throwable e) {
            LogUtils.error("tiny", e.toString());
            this.application = new Application();
        }
    }

    /**
     * Synchronized on the class, so two concurrent calls for one name cannot both miss the cache
     * and build two instances. Returns null when the attach method cannot be found or no
     * application was created.
     */
    public static synchronized DelegateApplication create(Context context, PluginInfo delegate, ClassLoader classLoader) {
        DelegateApplication cached = getCached(delegate.name);
        if (cached != null) {
            return cached;
        }

        try {
            // Must run before any delegate is returned, because attachContext uses the static
            // attachMethod set here.
            findAttachMethod();
        } catch (Throwable e) {
            LogUtils.error("tiny", e.toString());
            return null;
        }

        DelegateApplication delegateApp = new DelegateApplication(context, delegate, classLoader);
        // Only delegates holding an application are cached and returned; any other delegate yields
        // null and gets no cache entry.
        if (delegateApp.hasApplication()) {
            instances.put(delegate.name, new WeakReference<>(delegateApp));
            return delegateApp;
        } else {
            return null;
        }
    }

    private void initAppClass() {
        try {
            resolveConstructor();
            createInstance();
        } catch (Throwable e) {
            LogUtils.warn("tiny", e.toString());
        }
    }

    /**
     * The class needs a public no-argument constructor; without one NoSuchMethodException reaches
     * initAppClass, which logs it, so application stays null and the constructor falls back.
     */
    private void resolveConstructor() throws ClassNotFoundException, NoSuchMethodException {
        String appClz = applicationInfo.className;
        Class<?> appClass = classLoader.loadClass(appClz);
        appConstructor = appClass.getConstructor();
    }

    private void createInstance() throws IllegalAccessException, InvocationTargetException, InstantiationException {
        Object app = appConstructor.newInstance();
        // A loaded class that is not an Application subclass is ignored, so application stays null
        // and the fallback applies.
        if (app instanceof Application) {
            this.application = (Application)app;
        }
    }

    // Application.attach(Context) is hidden, so it is reached through reflection once
    @SuppressLint("PrivateApi")
    private static void findAttachMethod() throws NoSuchMethodException {
        // Fast path without locking: reflectReady is volatile and written after attachMethod, so a
        // thread that sees true also sees the method.
        if (reflectReady) {
            return;
        }

        synchronized (lock) {
            if (reflectReady) {
                return;
            }
            Method method = Application.class.getDeclaredMethod("attach", Context.class);
            method.setAccessible(true);
            attachMethod = method;
            reflectReady = true;
        }
    }

    private boolean hasApplication() {
        return application != null;
    }

    public Application getApplication() {
        return this.application;
    }

    /**
     * Returns null both when the name was never cached and when its delegate has been collected.
     */
    private static DelegateApplication getCached(String url) {
        WeakReference<DelegateApplication> weak = instances.get(url);
        if (weak == null) {
            return null;
        } else {
            return weak.get();
        }
    }

    /**
     * Failures are logged, not thrown, so the caller is not told when the application received no
     * context.
     */
    public void attachContext(Context context) {
        try {
            attachMethod.setAccessible(true);
            attachMethod.invoke(application, context);
        } catch (Throwable e) {
            LogUtils.error("tiny", e.toString());
        }
    }

    public void callOnCreate() {
        application.onCreate();
    }
}
