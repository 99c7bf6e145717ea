/*
 * Robolectric tests for MainActivity_web_skip2, each starting from a fresh screen built with a
 * weixin URL extra. They check that the screen hands that URL to another app as a view intent,
 * that a page download can be delivered to its listener, and that two quick back presses close the
 * screen.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_web_skip2Test {

    /**
     * One key-down event for the back key, reused for every press.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private MainActivity_web_skip2 screen;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity_web_skip2.class)
                .putExtra("url", "weixin://dl/business");
        // setup runs the activity through create, start and resume, so any activity it starts on
        // launch is already recorded when a test begins.
        screen = Robolectric.buildActivity(MainActivity_web_skip2.class, intent).setup().get();
    }

    @Test
    public void handsUrlToAnotherApp() {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), started.getData());
    }

    @Test
    public void downloadReachesDownloadByBrowser() {
        WebView web = (WebView) screen.MdataInfo.getView();
        // No assertion follows, so the test passes as long as the listener takes the call without
        // throwing.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/app.apk", "", "", "", 1);
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishes() {
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(screen.isFinishing());
    }
}
