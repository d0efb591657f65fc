/*
 * Drives the web view screen's progress bar and its full-screen custom view. Progress below 100
 * shows the bar with that value, and 100 hides it. When the page shows a custom view, such as
 * full-screen video, the web view is hidden and the view is placed in the activity's frame layout.
 * Hiding the custom view reverses that and empties the layout.
 */
package app.listeners;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellenex.hotfist.activity.WebViewActivity;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
            activity.progressBar.setProgress(newProgress);//设置进度值
        }
        super.onProgressChanged(view, newProgress);
    }

    /**
     * Orientation is set to portrait both here and in onHideCustomView.
     */
    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        //播放视频的时候切换全屏
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.webview.setVisibility(View.GONE);
        activity.framelayout.setVisibility(View.VISIBLE);
        activity.framelayout.addView(view);

        super.onShowCustomView(view, callback);
    }

    @Override
    public final void onHideCustomView() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.webview.setVisibility(View.VISIBLE);
        activity.framelayout.setVisibility(View.GONE);
        // Removing all views drops the custom view, so a later show starts from an empty layout.
        activity.framelayout.removeAllViews();

        super.onHideCustomView();
    }
}
