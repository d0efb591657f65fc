/*
 * Receives the OAID, VAID and AAID from the identifier SDK callback. When identifiers are
 * supported, it counts the callback in "collection_oaid_num" and stores the OAID in preferences.
 * All three values are also formatted into a debug log line, which is written only when a Callback
 * was supplied. The Callback type has no methods and is never invoked.
 */
package app.common;

import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.wellenex.hotfist.BaseApplication;

public final class OaidListener implements IIdentifierListener {
    public Callback callback;

    public OaidListener(Callback listener) {
        this.callback = listener;
    }

    @Override
    public final void OnSupport(boolean support, IdSupplier idSupplier) {
        String str;
        if (idSupplier == null) {
            // A null supplier ends the call before any counter or preference changes.
            return;
        }
        String oaid = idSupplier.getOAID();
        String vaid = idSupplier.getVAID();
        String aaid = idSupplier.getAAID();
        if (support) {
            // getInt2 returns 0 for a missing key, so the first supported callback stores 1.
            int nowNum = PrefUtils.getInt2(BaseApplication.appContext, "collection_oaid_num");
            PrefUtils.putInt2(BaseApplication.appContext, "collection_oaid_num", nowNum + 1);
            PrefUtils.putString2(BaseApplication.appContext, "OAID", oaid);
        }


        StringBuilder sb = new StringBuilder("support: ");
        sb.append(support ? "true" : "false");
        sb.append("\n");
        sb.append("OAID: ");
        sb.append(oaid);
        sb.append("\n");
        sb.append("VAID: ");
        sb.append(vaid);
        sb.append("\n");
        sb.append("AAID: ");
        sb.append(aaid);
        sb.append("\n");
        str = sb.toString();
        if (callback != null) {
            Log.d("MainActivity", "返回的id值：" + str);
        }
    }
    public interface Callback {
    }
}
