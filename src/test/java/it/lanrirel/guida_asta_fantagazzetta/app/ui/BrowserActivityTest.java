/*
 * Checks BrowserActivity: it loads the URL passed inside a "bundle" extra, ties the swipe-refresh
 * spinner to page start and finish, reloads on pull, walks the WebView history on Back, and
 * finishes once the history is used up or the toolbar's close icon is pressed. Robolectric's
 * ShadowWebView replaces real page loads, so history entries are pushed by hand and the
 * WebViewClient callbacks are called directly.
 */
package it.lanrirel.guida_asta_fantagazzetta.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageButton;

import it.lanrirel.guida_asta_fantagazzetta.R;
import it.lanrirel.guida_asta_fantagazzetta.app.AppKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void loadsRefreshesWalksBackAndCloses() {
        Bundle bundle = new Bundle();
        bundle.putString(AppKeys.url, "https://example.com/a");
        // The URL travels inside a nested Bundle under the "bundle" key, not as a top-level extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("bundle", bundle);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://example.com/a", page.getLastLoadedUrl());
        // The user follows a link: the page starts (spinner on), then finishes (spinner off).
        page.pushEntryToHistory("https://example.com/a");
        page.pushEntryToHistory("https://example.com/b");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) browser.findViewById(R.id.swipe_refresh_layout);
        page.getWebViewClient().onPageStarted(web, "https://example.com/b", null);
        assertTrue(refresh.isRefreshing());
        page.getWebViewClient().onPageFinished(web, "https://example.com/b");
        assertFalse(refresh.isRefreshing());
        // Pull to refresh reloads the page now showing.
        browser.onRefresh();
        // The reload reports the current entry as the last loaded URL.
        assertEquals("https://example.com/b", page.getLastLoadedUrl());
        back(browser);
        assertEquals("https://example.com/a", web.getUrl());
        assertFalse(browser.isFinishing());
        back(browser);
        assertTrue(browser.isFinishing());

        // A fresh activity from the same intent, since the first one is finishing.
        browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        page = shadowOf((WebView) browser.findViewById(R.id.web_view));
        page.pushEntryToHistory("https://example.com/a");
        page.pushEntryToHistory("https://example.com/b");
        // The close icon leaves at once, whatever the page history.
        for (int i = 0; i < browser.getToolbar().getChildCount(); i++) {
            if (browser.getToolbar().getChildAt(i) instanceof ImageButton) browser.getToolbar().getChildAt(i).performClick();
        }
        assertTrue(browser.isFinishing());
    }

    static void back(BrowserActivity browser) {
        // Sends both the down and the up event that a real Back key press makes.
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
