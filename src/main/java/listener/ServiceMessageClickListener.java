/*
 * Starts ServiceActivity from the adapter's context when tapped, so every answer's contact link
 * leads to the same contact screen.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.wellenex.hotfist.activity.ServiceActivity;
import com.wellenex.hotfist.adapter.ServiceMessageAdapter;
import com.wellenex.hotfist.bean.ServiceMessageBean;

/**
 * The contact link under a chat answer: opens the customer-service contact page.
 */
public final class ServiceMessageClickListener implements View.OnClickListener {
    public final ServiceMessageAdapter adapter;
    public final ServiceMessageBean bean;

    public ServiceMessageClickListener(ServiceMessageAdapter adapter, ServiceMessageBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // The context is taken from the adapter at click time rather than held by the listener.
        Context context = adapter.getContext();
        context.startActivity(new Intent(context, ServiceActivity.class));
    }
}
