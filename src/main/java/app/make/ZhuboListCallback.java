/*
 * Turns the speaker-category response into AnchorTabsFragment's tabs and pages. onSubscribe keeps
 * the Disposable on the fragment so that onDestroy can cancel the request. onSuccess refills
 * catList and pageFragments, adding one tab named by each category's catname and one
 * AnchorListFragment whose "JSON" argument holds that category's speaker list. Tab i and page i
 * therefore stand for the same category. It then installs the pager adapter and listeners in both
 * directions so that tab and page selection stay matched.
 */
package app.make;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.wellenex.hotfist.bean.BaseResponse;
import com.wellenex.hotfist.bean.QryTtsZhuboResponse;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.common.NativeBridge;
import io.reactivex.disposables.Disposable;
import binding.MainTabsBinding;
import network.ResponseObserver;
import pager.TabPagerAdapter;

public final class ZhuboListCallback extends ResponseObserver<QryTtsZhuboResponse> {
    public final AnchorTabsFragment fragment;

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.fragment.disposable = disposable;
    }

    @Override
    public final void onSuccess(BaseResponse<QryTtsZhuboResponse> baseResponse) {
        QryTtsZhuboResponse model = baseResponse.getModel();
        if (model != null) {
            List<QryTtsZhuboResponse.TtsZhuboAllListBean> ttsZhuboAllList = model.getTtsZhuboAllList();
            AnchorTabsFragment anchorTabsFragment = this.fragment;
            anchorTabsFragment.catList.clear();
            // The pages are rebuilt with the tabs when the view is created again.
            anchorTabsFragment.pageFragments.clear();
            // addAll needs a non-null category list from the model.
            this.fragment.catList.addAll(ttsZhuboAllList);
            // An empty category list returns here without adding tabs or setting an adapter.
            if (this.fragment.catList.size() <= 0) {
                return;
            }
            if (this.fragment.catList.size() > 0) {
                for (QryTtsZhuboResponse.TtsZhuboAllListBean ttsZhuboAllListBean : (ArrayList<QryTtsZhuboResponse.TtsZhuboAllListBean>) this.fragment.catList) {
                    TabLayout tabLayout = (TabLayout) this.fragment.binding.tabLayout;
                    tabLayout.addTab(tabLayout.newTab().setText(ttsZhuboAllListBean.getCatname()));
                }
                for (int i = 0; i < this.fragment.catList.size(); i++) {
                    // Each page receives its list serialized back to JSON in a Bundle string;
                    // AnchorListFragment decodes it in onCreate using AnchorListTypeToken.
                    String json = new Gson().toJson(((QryTtsZhuboResponse.TtsZhuboAllListBean) this.fragment.catList.get(i)).getZhuboList());
                    AnchorListFragment anchorListFragment = new AnchorListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("JSON", json);
                    anchorListFragment.setArguments(bundle);
                    this.fragment.pageFragments.add(anchorListFragment);
                }
                // The child fragment manager is used because the pages are nested inside this
                // fragment. The adapter is given the fragment's own pageFragments list.
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this.fragment.getChildFragmentManager());
                tabPagerAdapter.fragments = this.fragment.pageFragments;
                ((ViewPager) this.fragment.binding.viewPager).setAdapter(tabPagerAdapter);
                // Page swipes update the selected tab through TabLayoutOnPageChangeListener, and
                // TabPageSyncListener moves the pager when a tab is tapped.
                MainTabsBinding binding = this.fragment.binding;
                ((ViewPager) binding.viewPager).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) binding.tabLayout));
                ((TabLayout) this.fragment.binding.tabLayout).addOnTabSelectedListener(new TabPageSyncListener(this.fragment));
            }
        }
    }

    public ZhuboListCallback(AnchorTabsFragment anchorTabsFragment, Context context) {
        this.fragment = anchorTabsFragment;
    }

    @Override
    public final void onBusinessError(BaseResponse baseResponse) {
        // Shows only the response code; the Context is fetched but not passed on.
        this.fragment.getContext();
        NativeBridge.showResultCode(baseResponse.getRc());
    }

    @Override
    public final void onNetworkError(Throwable th) throws Exception {
    }
}
