/*
 * Builds the same WebView screen and back-press handling as the first web activity. Instead of
 * loading the intent's "url" extra into the view, it hands that address to whatever app handles
 * ACTION_VIEW. The WebView is still set up with JavaScript, zoom, image and DOM-storage settings
 * and a download listener, but this activity never loads a page into it. ButterKnife must bind the
 * view in onCreate before initView and onResume use it.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;

public class MainActivity_web_skip2 extends MajorActivity {

    final FragmentManager fm = getSupportFragmentManager();

    private FragmentTransaction tx;

    private String Url;
    /**
     * Holds the time in milliseconds of the last back press that showed the exit hint. Because it
     * starts at 0, the first press always shows the hint rather than closing.
     */
    private long exitTime = 0;

    /**
     * Stays null until ButterKnife.bind runs in onCreate, so every use must come after that call.
     */
    @BindView(R.id.dataInfo_skip)
    public WebView MdataInfo;

    private final static String DATA_AND_TYPE = "application/vnd.android.package-archive";

    public void onResume() {
        super.onResume();
        MdataInfo.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_skip);
        // Binding must follow setContentView, which inflates the layout holding dataInfo_skip, and
        // must precede initView, which uses the bound view.
        ButterKnife.bind(this);
        initView();
    }

    /*
    here you can get the url data
     */

    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        Intent intent = getIntent();

        MdataInfo.getSettings().setJavaScriptEnabled(true);
        MdataInfo.getSettings().setSupportZoom(true);
        MdataInfo.getSettings().setBuiltInZoomControls(true);
        MdataInfo.getSettings().setDisplayZoomControls(true);
        MdataInfo.getSettings().setBlockNetworkImage(false);
        MdataInfo.getSettings().setLoadsImagesAutomatically(true);
        MdataInfo.getSettings().setDefaultTextEncodingName("utf-8");

        MdataInfo.getSettings().setDomStorageEnabled(true);

        // Of the download details, only the URL is passed on; the user agent, content disposition,
        // MIME type and length are dropped.
        MdataInfo.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                downloadByBrowser(url);
            }
        });

        // open the given url in an external browser
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        // The extra is passed through without the http or https check used elsewhere. The app that
        // receives it chooses how to open it, while this activity stays underneath with an empty
        // WebView.
        action.setData(Uri.parse(intent.getStringExtra("url")));
        startActivity(action);
    }


    private void downloadByBrowser(String url) {
        context.getFilesDir();
    }

    private boolean checkUrlValid(String value) {
        if (value == null || value.equals("")) {
            return false;
        } else
            return value.contains("http") && !value.contains("s.click");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 5000 ms sets exitTime to 5000. A second press at 6800 (gap 1800)
            // finishes. One at 7200 (gap 2200) shows the hint again and moves exitTime to 7200.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back press, so the default back handling does not close
            // the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void installApk(Context context,
                            String Path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(Path);
        Log.e(",,,,,,,,,,,,,,", Path);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(MainActivity_web_skip2.this.getApplication(), getApplication().getPackageName() + ".FileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, DATA_AND_TYPE);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), DATA_AND_TYPE);
        }
        context.startActivity(intent);
    }

    //修改文件权限
    private void setPermission(String filePath) {
        String command = "chmod 777 " + filePath;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
