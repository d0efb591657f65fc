/*
 * Holds the message whose questions are listed, so that the question row's click handler can look
 * up the tapped text.
 */
package com.wellenex.hotfist.adapter;

import com.wellenex.hotfist.bean.ServiceMessageBean;

public final class ServiceMessageProblemClickListener implements ServiceMssageProblemRecycleAdapter.ProblemClickListener {
    public ServiceMessageProblemClickListener(ServiceMessageBean bean) {
        this.bean = bean;
    }

    public final ServiceMessageBean bean;
}
