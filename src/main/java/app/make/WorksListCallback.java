/*
 * Observer for the work-list request. On success with a model it stores the server's last-page
 * flag on the fragment and passes the rows to updateList. Network and business errors call
 * updateList with null, which finishes the refresh and load-more indicators and recomputes the
 * empty view.
 */
package app.make;

import android.content.Context;

import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.WorkListResponse;

import network.ResponseObserver;

/**
 * 作品列表回调
 */
public final class WorksListCallback extends ResponseObserver<WorkListResponse> {
    public final WorksFragment fragment;

    public WorksListCallback(WorksFragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<WorkListResponse> response) {
        // A success without a model returns without calling updateList, so the refresh and
        // load-more indicators are not finished on this path.
        if (response.getModel() != null) {
            // lastPage must be set before updateList runs, because updateList reads it to enable
            // or disable load-more.
            fragment.lastPage = response.getModel().isLastPage();
            WorksFragment.updateList(fragment, response.getModel().getList());
        }
    }

    @Override
    public void onNetworkError(Throwable e) throws Exception {
        WorksFragment.updateList(fragment, null);
    }

    @Override
    public void onBusinessError(BaseResponse response) {
        WorksFragment.updateList(fragment, null);
    }
}
