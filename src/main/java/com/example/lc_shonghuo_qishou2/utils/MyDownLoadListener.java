/*
 * Turns a download started by a web page into an ACTION_VIEW intent for its URL, started through
 * the context given at construction.
 */
package com.example.lc_shonghuo_qishou2.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Hands a download that the page starts to the system, which opens its URL in a browser.
 */
public class MyDownLoadListener implements DownloadListener {

    private final Context context;

    public MyDownLoadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // Only the URL is used; the user agent, disposition, MIME type and length passed in are
        // ignored.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
