/*
 * Keeps every link the WebView navigates to inside the same WebView by loading it there and
 * reporting the URL as handled.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadUrlWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
