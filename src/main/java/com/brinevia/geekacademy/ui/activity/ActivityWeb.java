/*
 * Shows a web page in a WebView, taking the URL, toolbar title and uid from the intent that
 * start() builds. On each onResume, registerNetworkReceiver reads those extras and loads the URL.
 * For an http(s) URL on the cookie domain with a logged-in user, onCreate also posts this activity
 * on the event bus as a StringCallback, and onMessage then writes authcode, uid and uname cookies
 * for the URL and loads it again. Cookies are synced or flushed on resume, on each link override
 * and on page finish, and the back key walks the WebView history before leaving.
 */
package com.brinevia.geekacademy.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.StringCallback;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.view.HorizontalPathProgressBar;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * @desc 普通web页面
 */
public class ActivityWeb extends BaseActivity implements StringCallback {

    private WebView webView;

    private HorizontalPathProgressBar progressBar;

    private static final String URL_KEY = "url";

    private static final String TITLE_KEY = "title";

    private static final String UID_KEY = "uid";

    public static void start(Context context, String url, String title, String uid,
                             boolean isFromPush) {
        Intent intent = new Intent(context, ActivityWeb.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(UID_KEY, uid);
        intent.putExtra("key_push", isFromPush);

        // A push launch adds NEW_TASK, so the page can open from a context outside an activity
        // task, and CLEAR_TOP, which clears activities stacked above an existing instance.
        if (isFromPush) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Toolbar toolbar;

    private String url;

    private String title;

    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
            }
        });

        progressBar = (HorizontalPathProgressBar) findViewById(R.id.wv_progressbar);

        webView = (WebView) findViewById(R.id.wv_content);
        WebSettings settings = webView.getSettings();

        // JavaScript, pinch zoom without on-screen buttons, a wide viewport fitted to the screen
        // and file access are enabled; LOAD_NO_CACHE makes every load skip the HTTP cache.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);

        webView.requestFocusFromTouch();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                applyStatusBarTint();
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                applyStatusBarTint();
            }
        });
        VdsAgent.setWebChromeClient(webView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden once progress reaches 100; registerNetworkReceiver makes it
                // visible again before the next load from onResume.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // The cookie callback is requested only for an http(s) URL whose host is on the cookie
        // domain while a user is logged in; other pages get only the plain load done in onResume.
        if (URLUtil.isNetworkUrl(getIntent().getStringExtra(URL_KEY))
                && isCookieHost(getIntent().getStringExtra(URL_KEY))
                && ModelFacade.getInstance().isLoggedIn()) {
           EventBusHolder.getInstance().post(new CallbackHolder(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        applyStatusBarTint();
        registerNetworkReceiver();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void applyStatusBarTint() {
        // Below Lollipop it creates the CookieSyncManager singleton, starts syncing and forces a
        // sync; on Lollipop and above CookieManager.flush writes cookies to storage.
        if (!AppUtils.isLollipopOrAbove(this)) {
            CookieSyncManager.createInstance(this);
            CookieSyncManager.getInstance().startSync();
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the pre-Lollipop path started a sync; onResume runs applyStatusBarTint before any
        // onStop, so the CookieSyncManager instance exists here.
        if (!AppUtils.isLollipopOrAbove(this)) {
            CookieSyncManager.getInstance().stopSync();
        }
    }

    /**
     * Recursively deletes entries whose last-modified time is before timestamp and counts
     * successful deletes. A subfolder is walked first and then tried itself, so it goes only once
     * it is empty. A null folder or a non-directory returns 0, and an exception ends the walk with
     * the count gathered so far.
     */
    private int deleteFilesOlderThan(File parentFolder, long timestamp) {
        int totalCount = 0;
        if (parentFolder == null || !parentFolder.isDirectory()) {
            return totalCount;
        }
        try {
            File[] files = parentFolder.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    totalCount += deleteFilesOlderThan(file, timestamp);
                }

                if (file.lastModified() < timestamp) {
                    boolean deleted = file.delete();
                    if (deleted) {
                        totalCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalCount;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Rereads url, title and uid from the intent, sets the toolbar title when one is given, and
     * loads the URL with the progress bar shown; an empty URL leaves the WebView as it was.
     */
    private void registerNetworkReceiver() {
        url = getIntent().getStringExtra(URL_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        uid = getIntent().getStringExtra(UID_KEY);

        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }

        if (!TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
            JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN,
                    com.brinevia.geekacademy.component.debug.Enum.Module.LOG, "load " + url);
        }

        if (!TextUtils.isEmpty(uid)) {
        }

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first steps through the WebView's history and consumes the key; the default
            // handling runs only when there is no earlier page.
            if (webView.canGoBack()) {
                // 返回上一页面
                webView.goBack();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    public void onMessage(String message) {
        String url = getIntent().getStringExtra(URL_KEY);
        // The literal "ERROR" posts a network-error message and closes the page. Any other message
        // on a non-cookie host just loads the URL. On the cookie domain the message becomes the
        // URL-encoded authcode cookie, alongside uid and uname from ModelFacade, each scoped to
        // the domain and the root path.
        if (message.equals("ERROR")) {
            AppUtils.postEvent("网络错误，请重试");
            finish();
        } else if (!isCookieHost(url)) {
            webView.loadUrl(url);
        } else {
            String[] cookies = {
                    "authcode=" + urlEncode(message) + ";domain=.learning.example;path=/;",
                    "uid=" + urlEncode(ModelFacade.getInstance().getUid())
                            + ";domain=.learning.example;path=/;",
                    "uname=" + urlEncode(ModelFacade.getInstance().getUserName())
                            + ";domain=.learning.example;path=/;"};
            //set cookie
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are accepted and set against the intent URL before the load; on Lollipop and
            // above, third-party cookies are also allowed for this WebView.
            cookieManager.setAcceptCookie(true);
            for (String cookieStr : cookies) {
                cookieManager.setCookie(url, cookieStr);
            }
            if (AppUtils.isLollipopOrAbove(this)) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
            webView.loadUrl(url);
        }
    }

    private static boolean isCookieHost(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("learning.example") || host.endsWith(".learning.example");
    }

    /**
     * Encodes text as UTF-8 form data, so a space becomes "+" and "=" becomes "%3D"; the empty
     * string is returned only if the encoding throws.
     */
    private String urlEncode(String text) {
        String result = "";

        try {
            result = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }
}
