/*
 * Shows a web page inside a Tencent X5 WebView, taking the address from the launching intent's
 * "url" extra. onCreate inflates the layout, binds the view with ButterKnife and then calls
 * initView. initView turns on JavaScript, zoom, image loading, DOM storage and UTF-8 text, keeps
 * web links inside the view and passes downloads to MyDownLoadListener. The page loads only when
 * the extra is an http or https address. Pressing back twice within two seconds closes the
 * activity.
 */
package com.example.lc_shonghuo_qishou2.utils.mianUtils;

import android.annotation.SuppressLint;
import android.app.FragmentTransaction;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lc_shonghuo_qishou2.R;
import com.example.lc_shonghuo_qishou2.utils.MyDownLoadListener;
import com.example.lc_shonghuo_qishou2.utils.mianUtils.urils.MajorActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;

public class MainActivity_web_skip extends MajorActivity {

    final FragmentManager fm = getSupportFragmentManager();

    private FragmentTransaction tx;

    private String Url;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. At 0, the gap to the
     * current time is always over 2000, so the first press only shows the hint.
     */
    private long exitTime = 0;

    /**
     * ButterKnife.bind in onCreate sets this field and it is null before then, so initView and
     * onResume depend on onCreate having run first.
     */
    @BindView(R.id.dataInfo_skip)
    public WebView MdataInfo;

    private final static String DATA_AND_TYPE = "application/vnd.android.package-archive";

    public void onResume() {
        super.onResume();
        // Passes the activity's resume on to the WebView so it can restart work that was paused
        // along with the activity.
        MdataInfo.onResume();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_skip);
        // This must follow setContentView, because binding looks up dataInfo_skip in the inflated
        // layout. It must also come before initView, which uses MdataInfo right away.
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
        MdataInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links with an http or https prefix stay in this view. For any other scheme,
                // returning true marks the load as handled, so nothing opens.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.getHitTestResult();  //返回被清单分析的元素 如图片等
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }
        });
        MdataInfo.setDownloadListener(new MyDownLoadListener(this));

        // A missing extra gives null. isWebUrl rejects null, so the view stays blank.
        String url = intent.getStringExtra("url");
        if (isWebUrl(url)) {
            MdataInfo.loadUrl(url);
        }
    }

    private boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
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
            // Example: a press at 10000 ms sets exitTime to 10000. A second press at 11500 (gap
            // 1500) finishes. A second press at 12500 (gap 2500) shows the hint again and resets
            // exitTime.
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
            Uri contentUri = FileProvider.getUriForFile(MainActivity_web_skip.this.getApplication(), getApplication().getPackageName() + ".FileProvider", apkFile);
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
