/*
 * Shows one web page in a WebView, taking the address from the launching intent's nested "bundle"
 * extra, or from the saved state after recreation. Swiping down reloads the current page. The
 * inner WebViewClient ties the spinner and the toolbar title to loading: a loading title while a
 * page starts, then the page's own title once it finishes. Back moves through the WebView history
 * before falling back to normal activity behaviour.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

import org.calderel.mobile.android.utils.activity.BaseActivity;

public class BrowserActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private WebView webView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The extras must hold a Bundle under "bundle"; if either is absent, getExtras() or
        // getBundle() returns null and the chained call throws.
        String url = intent.getExtras().getBundle("bundle").getString(AppKeys.url);

        getToolbar().setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back));
        getToolbar().setNavigationOnClickListener(new BrowserCloseListener(this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.primary, R.color.accent, R.color.primary, R.color.accent);
        refreshLayout.setOnRefreshListener(this);

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new BrowserWebViewClient());

        // On recreation the address saved in onSaveInstanceState is used, not the intent's, so the
        // user stays on the page they had navigated to.
        if (savedInstanceState == null)
            webView.loadUrl(url);
        else
            webView.loadUrl(savedInstanceState.getString(AppKeys.url));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_browser;
    }

    @Override
    public void onRefresh() {
        // Loading the current address again fires onPageStarted and onPageFinished, which turn the
        // spinner on and off, so this method does not clear the refreshing state itself.
        webView.loadUrl(webView.getUrl());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(AppKeys.url, webView.getUrl());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            consumed = true;
        }
        // Back is consumed here only when the WebView has history; otherwise the superclass
        // handles it, closing the activity on the first page.
        return consumed || super.onKeyDown(keyCode, event);
    }

    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            BrowserActivity.this.refreshLayout.setRefreshing(true);
            getToolbar().setTitle(getResources().getString(R.string.loading));
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            BrowserActivity.this.refreshLayout.setRefreshing(false);
            getToolbar().setTitle(view.getTitle());
            super.onPageFinished(view, url);
        }
    }

}
