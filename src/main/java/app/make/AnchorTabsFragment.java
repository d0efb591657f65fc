/*
 * Builds the speaker screen: a title, a TabLayout and a ViewPager that are filled when a category
 * request completes. onCreateView inflates and checks the views, sets the title, and subscribes
 * ZhuboListCallback to qryTtsZhubo on the io scheduler, with results delivered on the main thread.
 * The callback stores its Disposable here, refills catList and pageFragments, and adds one tab and
 * one AnchorListFragment page for each category. onDestroy disposes that subscription so a late
 * response is not delivered after destruction.
 */
package app.make;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wellenex.hotfist.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import binding.MainTabsBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.ApiClient;

public class AnchorTabsFragment extends Fragment {
    public MainTabsBinding binding;
    public Disposable disposable;
    /**
     * Raw list of category beans from the response; ZhuboListCallback clears and refills it.
     */
    public ArrayList catList = new ArrayList<>();
    /**
     * Page fragments, one per category in catList order; the pager adapter is given this same
     * list.
     */
    public ArrayList pageFragments = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.main_tabs, viewGroup, false);
        // i tracks the id currently being looked up, so the exception below names the first view
        // that is missing.
        int i = R.id.place_layout;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.place_layout);
        if (linearLayout != null) {
            i = R.id.title;
            TextView textView = (TextView) inflate.findViewById(R.id.title);
            if (textView != null) {
                i = R.id.tp_layout;
                TabLayout tabLayout = (TabLayout) inflate.findViewById(R.id.tp_layout);
                if (tabLayout != null) {
                    i = R.id.tp_vp;
                    ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.tp_vp);
                    if (viewPager != null) {
                        this.binding = new MainTabsBinding((LinearLayout) inflate, linearLayout, textView, tabLayout, viewPager);
                        textView.setText("合成主播");
                        // The request is sent with an empty parameter map.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        // A request is issued on every view creation, and each new subscription's
                        // Disposable replaces the field's previous value.
                        ApiClient.getInstance().apiService.qryTtsZhubo(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZhuboListCallback(this, getContext()));
                        return (LinearLayout) this.binding.root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Disposable current = this.disposable;
        // Skipped when no request was ever subscribed or the subscription is already disposed.
        if (current != null && !current.isDisposed()) {
            this.disposable.dispose();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
