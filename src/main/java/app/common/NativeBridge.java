package app.common;

import android.content.Context;

import java.io.InputStream;

import np.dcc.protect.EntryPoint;

public final class NativeBridge {
    public static native boolean a();

    public static native boolean b();

    public static native boolean c();

    public static native boolean d(Context context);

    public static native boolean e(Context context);

    public static native void f();

    public static native boolean g(Context context, String str);

    public static native boolean h(InputStream inputStream, String str);

    public static native void i(int i);

    public static native void j(String str);

    static {
        // Runs once on class initialization, so it always runs before any native method of this
        // class is invoked.
        EntryPoint.stub(20);
    }
}
