/*
 * Robolectric tests for MainActivity_web_skip that build the screen through open with a chosen url
 * extra, then inspect its WebView through shadows. They cover which start URLs load and with which
 * settings, which links the web client keeps in place, how downloads go to a browser, the
 * two-press back exit, and resume reaching the WebView.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_web_skipTest {

    private MainActivity_web_skip screen;
    private WebView web;

    /**
     * Builds and fully starts a new screen on each call and replaces both fields, so one test may
     * call it more than once.
     */
    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_web_skip.class)
                .putExtra("url", url);
        screen = Robolectric.buildActivity(MainActivity_web_skip.class, intent).setup().get();
        web = (WebView) screen.MdataInfo.getView();
    }

    @Test
    public void loadsWebUrlWithSettings() {
        open("https://example.com/page");
        assertEquals("https://example.com/page", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        assertEquals("utf-8", web.getSettings().getDefaultTextEncodingName());
    }

    @Test
    public void missingOrNonWebUrlLoadsNothing() {
        open(null);
        // Both a null extra and a tel: scheme leave the WebView with no loaded URL, and the screen
        // stays open.
        assertNull(shadowOf(web).getLastLoadedUrl());
        open("tel:10086");
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void httpLinksLoadInPlaceOtherSchemesAreCancelled() {
        open("https://example.com/");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false comes with the client loading the http link itself, so the last loaded URL
        // changes; true for the weixin scheme cancels it and leaves the URL at the http one.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/next"));
        assertEquals("http://example.com/next", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        assertEquals("http://example.com/next", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void downloadsOpenInBrowser() {
        open("https://example.com/");
        for (String url : new String[]{"https://example.com/app.apk", "http://example.org/b.zip"}) {
            shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "", 1);
            // getNextStartedActivity removes the intent it returns, so each loop pass checks only
            // the intent started by its own download.
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(Uri.parse(url), started.getData());
        }
    }

    @Test
    public void backPressAfterTwoSecondsRearmsInsteadOfFinishing() throws InterruptedException {
        open("https://example.com/");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the window has passed, so the next press counts as a first press again and
        // does not finish the screen; only the third press, right after it, closes the screen.
        Thread.sleep(2100);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resumeResumesWebView() {
        open("https://example.com/");
        assertTrue(shadowOf(web).wasOnResumeCalled());
    }
}
