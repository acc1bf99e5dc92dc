package app.ui.bindings;

import android.webkit.WebView;

/**
 * Views of the licence screens: the web view the licence page is shown in.
 */
public final class WebViewBinding {
    public final WebView webView;

    public WebViewBinding(WebView webView) {
        this.webView = webView;
    }
}
