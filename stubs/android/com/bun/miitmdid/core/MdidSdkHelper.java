// Stand-in for the MSA OAID SDK's entry point (com.bun.miitmdid), which is not served by Maven Central: this host has no OAID service.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {
    /** Reports "not supported" with no ids, as the SDK does on a device without a provider (its code 1008612). */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return 1008612;
    }
}
