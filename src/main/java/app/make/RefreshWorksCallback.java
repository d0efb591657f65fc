/*
 * Observer for the update request sent by WorksFragment.saveWork. On success it resets the
 * fragment to page 1 and reloads it, so the list is replaced rather than appended to. Network and
 * business errors do nothing, and the context argument is not stored.
 */
package app.make;

import android.content.Context;

import com.wellenex.hotfist.bean.BaseResponse;

import network.ResponseObserver;

/**
 * 作品刷新
 */
public final class RefreshWorksCallback extends ResponseObserver<Object> {

    public final WorksFragment fragment;

    public RefreshWorksCallback(WorksFragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<Object> response) {
        fragment.page = 1;
        fragment.loadPage(1);
    }

    @Override
    public void onNetworkError(Throwable e) throws Exception {

    }

    @Override
    public void onBusinessError(BaseResponse response) {

    }

}
