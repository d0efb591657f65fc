/*
 * Shows a web page below a simple title bar. start() puts the URL and title into intent extras;
 * onCreate reads them, binds the views through ButterKnife, configures the WebView's settings and
 * clients, and loads the URL. Switching orientation toggles full-screen mode, the back area closes
 * the screen, and onDestroy destroys the WebView.
 */
package com.wellenex.hotfist.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellenex.hotfist.R;

import app.listeners.LoadUrlWebViewClient;
import app.listeners.WebViewChromeClient;

public class WebViewActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.framelayout)
    public FrameLayout framelayout;
    @BindView(R.id.tv_right_btn)
    public TextView tvRightBtn;
    @BindView(R.id.title)
    public TextView title;

    /**
     * These defaults apply only when there is no intent; whenever an intent exists, both fields
     * are replaced by its extras, which are null if absent.
     */
    public String titleText = "新手教程";
    public String url = "https://docs.example/tutorial";

    /**
     * Callers must pass both values, because onCreate replaces both fields from these extras.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleText", title);
        context.startActivity(intent);
    }

    // 监听横竖屏切换;onConfigurationChanged：
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);//此处不能少
        // Landscape switches to full screen and portrait switches back; other orientation values
        // leave the window flags as they are.
        switch (newConfig.orientation) {
            //切换回竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            //跳转全屏播放
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "ResourceAsColor", "NewApi"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must follow setContentView, since WebViewActivity_ViewBinding looks the views up
        // in the inflated layout.
        ButterKnife.bind(this);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // 获取传递过来的url内容
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            titleText = intent.getStringExtra("titleText");
        }
        title.setText(titleText);
        // INVISIBLE hides the right button but keeps its space, so the title's position does not
        // shift.
        tvRightBtn.setVisibility(View.INVISIBLE);

        WebSettings settings = webview.getSettings();
        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //默认是关闭的，开启后可打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 使用宽视口
        settings.setUseWideViewPort(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 设置支持缩放
        settings.setSupportZoom(true);
        // Together with the wide viewport, this zooms a wide page out so that it fits the screen
        // width on the first load.
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 可允许HTTPS页面里面内嵌入加载HTTP的图片
        //设置WebViewClient
        webview.setWebViewClient(new LoadUrlWebViewClient());
        //创建WebChromeClient
        webview.setWebChromeClient(new WebViewChromeClient(this));
        // The clients are set before loading so that the first navigation already goes through
        // them.
        webview.loadUrl(url);
    }


    /**
     * 设置返回
     */
    @OnClick({R.id.ll_back})
    public void onClick() {
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (webview!=null){
            // The WebView is destroyed after super.onDestroy to release its resources; the null
            // check covers a bind that never completed.
            webview.destroy();
        }
    }

}
