/*
 * Shows one wiki document as Markdown rendered inside a local HTML template in a WebView, with a
 * right-side drawer listing its chapters. onCreate wires the views, registers the presenter's
 * success and failure callbacks, then calls loadWiki, which requests the chapter catalog and the
 * detail for currentLink. On success the markdown, project name and relative path are stored in
 * fields and the template page is loaded. When that page finishes, JsBridge injects JsInterface as
 * "android", and the page reads the stored fields through it. Swipes, drawer taps and in-page
 * asset links all update currentIndex and currentLink, show the loading state and request the
 * detail again.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.JsBridge;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.doc.DocumentResponse;
import com.brinevia.geekacademy.model.doc.WikiCatalog;
import com.brinevia.geekacademy.ui.widget.DirectionFrameLayout.OnSwipeListener;
import com.brinevia.geekacademy.ui.adapter.ChapterAdapter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.presentor.WikiPresenter;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.widget.DirectionFrameLayout;

/**
 * All network loading goes through the WikiPresenter that BaseActivity creates from
 * getPresenterClass; results come back through callbacks registered in onCreate.
 */
public class ActivityWikiDetail extends BaseActivity<WikiPresenter> {
    private WebView webView;
    private RecyclerView chapterList;
    private Toolbar toolbar;
    private BaseListEmptyLayout emptyLayout;
    private DrawerLayout drawerLayout;
    private String wikiId;
    private String markdown;
    private String projectName;
    private String relativePath;
    private DocumentResponse wikiData;
    /**
     * Index of the shown chapter in the ChapterAdapter; -1 until a chapter is chosen, so a first
     * swipe starts from -1.
     */
    private int currentIndex = -1;
    /**
     * Starts null, so the first loadWikiDetail call from loadWiki passes a null link; later it
     * holds the link of the last requested chapter, which a retry reuses.
     */
    private String currentLink;
    private JsBridge jsBridge = new JsBridge();
    /**
     * Bound to the page by jsBridge after the template finishes loading; its getters read the
     * fields set by the detail success callback.
     */
    private ActivityWikiDetail.JsInterface jsInterface = new ActivityWikiDetail.JsInterface();
    private static final String UPDATE_CONTENT_SCRIPT = "javascript:updateContent()";

    @Override
    protected boolean isSwipeEnabled(MotionEvent ev) {
        return false;
    }

    @Override
    protected Class<WikiPresenter> getPresenterClass() {
        return WikiPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * The id is stored under "wiki_id" and read back in onCreate; a missing extra leaves wikiId
     * null.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ActivityWikiDetail.class);
        intent.putExtra("wiki_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_wiki_detail);
        initToolbar();
        final DirectionFrameLayout frameLayout = (DirectionFrameLayout) this.findViewById(R.id.swipe_framelayout);
        // Every view lookup, callback registration and the first load sit inside this check, so
        // without the swipe layout nothing is wired or loaded.
        if (frameLayout != null) {
            frameLayout.setOnSwipeListener(new OnSwipeListener() {
                //判断是不是左右滑动到顶部或尽头，如果是则不做任何响应
                boolean isListEmpty() {
                    // No catalog yet means no chapter to move to, so every swipe is ignored.
                    return getChapterAdapter().getItemCount() <= 0;
                }

                boolean isFirstChapterBlocked(int direction) {
                    //2 表示切换到上一章
                    if (ActivityWikiDetail.this.currentIndex == 0 && direction == 2) {
                        AppUtils.postEvent(Integer.valueOf(R.string.already_first_chapter));
                        return true;
                    }
                    return false;
                }

                boolean isLastChapterBlocked(int direction) {
                    //1 表示切换到下一章
                    if (ActivityWikiDetail.this.currentIndex == (getChapterAdapter().getItemCount() - 1) && direction == 1) {
                        AppUtils.postEvent(Integer.valueOf(R.string.no_more_chapters));
                        return true;
                    }
                    return false;
                }

                @Override
                public void onSwipe(DirectionFrameLayout layout, int swipeType) {
                    if (isListEmpty() || isFirstChapterBlocked(swipeType) || isLastChapterBlocked(swipeType)) {
                        return;
                    }
                    // Starting from currentIndex means any swipe type other than 1 or 2 reaches
                    // the equality check below and is dropped.
                    int next = currentIndex;
                    switch (swipeType) {
                        case 1:
                            next = getChapterAdapter().selectNext(currentIndex);
                            break;
                        case 2:
                            next = getChapterAdapter().selectPrevious(currentIndex);
                            break;
                    }

                    // When the adapter hands back the same index, no reload is requested.
                    if (next == currentIndex) {
                        //不做任何响应
                        return;
                    }

                    // A null node leaves currentIndex and currentLink unchanged.
                    WikiCatalog.ChapterNode node = getChapterAdapter().getChapter(next);
                    if (node != null) {
                        node.setHLight(true);
                        getChapterAdapter().notifyDataSetChanged();
                        drawerLayout.closeDrawers();
                        //3 为加载中状态
                        emptyLayout.setErrorType(3);
                        // currentIndex and currentLink are set before the request so the success
                        // callback and retries work on the new chapter.
                        currentIndex = next;
                        currentLink = node.getLink();
                        //回调并提交webview刷新数据
                        getPresenter().loadWikiDetail(wikiId, currentLink);
                    }
                }
            });
            drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
            // Locked closed until onCatalogLoaded unlocks it; the toolbar menu reads this lock to
            // tell whether the catalog has arrived.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            emptyLayout = (BaseListEmptyLayout) this.findViewById(R.id.empty_layout);
            chapterList = (RecyclerView) this.findViewById(R.id.chapter_list);
            chapterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ChapterAdapter adapter = new ChapterAdapter();
            chapterList.setAdapter(adapter);
            adapter.setClickListener(new ChapterAdapter.OnChapterSelectedListener() {
                @Override
                public void onChapterSelected(View v, int index, WikiCatalog.ChapterNode node) {
                    // Nodes with no link are ignored, so a tap on them changes neither the index
                    // nor the page.
                    if (node != null && !TextUtils.isEmpty(node.getLink())) {
                        currentIndex = index;
                        drawerLayout.closeDrawers();
                        emptyLayout.setErrorType(3);
                        currentLink = node.getLink();
                        //回调并提交webview刷新数据
                        getPresenter().loadWikiDetail(wikiId, node.getLink());
                    }
                }
            });

            webView = (WebView) this.findViewById(R.id.webview);
            wikiId = this.getIntent().getStringExtra("wiki_id");
            // JavaScript must be on for the template page to render the markdown and to talk back
            // through the injected bridge.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.setHorizontalScrollbarOverlay(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    JkLogger.logInfo(Developer.CHAOBIN, Module.LOG, "onPageFinished");
                    // The bridge is injected only into the template page, not into any other page
                    // that finishes loading.
                    if (url.endsWith("wiki_detail.html")) {
                        jsBridge.injectJsInterface(webView, jsInterface, "android");
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // http and https links open in an external app through ACTION_VIEW; returning
                    // true stops the WebView itself from loading them.
                    if (URLUtil.isNetworkUrl(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        ActivityWikiDetail.this.startActivity(intent);
                        return true;
                    } else if (url.startsWith("file:///android_asset/md/")) {
                        String next = resolveAssetPath(url);
                        // resolveAssetPath returns the URL unchanged when no chapter matches, so
                        // such links are swallowed without any reload.
                        if (!next.equals(url)) {
                            currentLink = next;
                            // Linear search for the chapter's position; if no node matches,
                            // currentIndex keeps its old value while currentLink changes.
                            for (int i = 0; i < getChapterAdapter().getItemCount(); i++) {
                                WikiCatalog.ChapterNode node = getChapterAdapter().getChapter(i);
                                if (node != null && next.equals(node.getLink())) {
                                    currentIndex = i;
                                    break;
                                }
                            }
                            //回调并提交webview刷新数据
                            emptyLayout.setErrorType(3);
                            getPresenter().loadWikiDetail(wikiId, next);
                        }
                        return true;
                    }
                    // Any other scheme falls back to WebViewClient's default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            VdsAgent.setWebChromeClient(webView,new WebChromeClient() {
                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    // Prompts the bridge consumes are answered here; all others get the default
                    // dialog handling.
                    if (jsBridge.handleJsPrompt(view, url, message, defaultValue, result)) {
                        return true;
                    }
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            });
            //通过Presenter加载wiki内容，并重新封装回调至WebView
            getPresenter().registerCallback(WikiPresenter.RESULT_SUCCESS, new ValueCallback<DocumentResponse>() {
                @Override
                public void accept(DocumentResponse data) {
                    // Any exception along this chain, such as a null from getData(), ends in the
                    // catch block and shows the retry state.
                    try {
                        wikiData = data;
                        // The title comes from the config name when a config is present, otherwise
                        // from the project's getName_cn value.
                        if (wikiData.getData().getConfig() != null) {
                            toolbar.setTitle(wikiData.getData().getConfig().getName());
                        } else if (wikiData.getData().getProject() != null) {
                            toolbar.setTitle(wikiData.getData().getProject().getName_cn());
                        }
                        markdown = wikiData.getData().getMarkdown();
                        projectName = data.getData().getProject().getName();
                        relativePath = data.getData().getRelativePath();
                        // Loading the template starts the chain onPageFinished, then bridge
                        // injection, then onObjectInjected, which renders the stored markdown.
                        webView.loadUrl("file:///android_asset/md/wiki_detail.html");
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.postEvent("数据解析错误");
                        //2 为出错状态，点击后重新加载
                        emptyLayout.setErrorType(2);
                        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadWiki();
                            }
                        });
                    }
                }
            });
            // Failure has the same retry behaviour as a parse error, but with a different message.
            getPresenter().registerCallback(WikiPresenter.RESULT_FAILURE, new ValueCallback() {
                @Override
                public void accept(Object data) {
                    AppUtils.postEvent("wiki加载失败");
                    emptyLayout.setErrorType(2);
                    emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadWiki();
                        }
                    });
                }
            });
            loadWiki();
        }
    }

    private String resolveAssetPath(String path) {
        String next = path;
        //资源路径转为相对路径
        if (path.startsWith("file:///android_asset/md/")) {
            String tmp = path.substring("file:///android_asset/md/".length());
            //尝试通过相对路径匹配知道的章节地址，如果成功即直接将相对路径转为需要的地址
            if (((ChapterAdapter) (chapterList.getAdapter())).containsLink(tmp)) {
                next = tmp;
            }
        }
        return next;
    }

    /**
     * Package-private so the anonymous listeners in onCreate can reach the adapter.
     */
    ChapterAdapter getChapterAdapter() {

        return (ChapterAdapter) chapterList.getAdapter();
    }

    /**
     * Used for the first load and for every retry click. It requests the catalog and the detail
     * one after the other, and the detail request uses whatever currentLink holds.
     */
    private void loadWiki() {
        //通过Presenter加载章节目录，并重新封装回调至WebView
        getPresenter().loadWikiById(wikiId, new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                onCatalogLoaded((WikiCatalog) data);
            }

            public void onCatalogLoaded(WikiCatalog data) {
                // A null catalog or one with no data leaves the drawer locked and the chapter list
                // empty.
                if (data != null && data.getDataReal() != null) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    ((ChapterAdapter) (chapterList.getAdapter())).setChapters(data.getMappedNodes());
                    // The same mapped nodes given to the adapter are passed to the presenter's
                    // preloadLinks.
                    getPresenter().preloadLinks(wikiId, data.getMappedNodes());
                }
            }

            @Override
            public void onException(Response response) {
                // Catalog failure only posts a message; the drawer stays locked and the detail
                // request below still goes out.
                AppUtils.postEvent("wiki章节加载失败");
            }
        });
        //通过Presenter加载章节默认详情，并重新封装回调至WebView
        emptyLayout.setErrorType(3);
        getPresenter().loadWikiDetail(wikiId, currentLink);
    }

    private void initToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityWikiDetail.this.onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.activity_wiki_detail);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Locked-closed means onCatalogLoaded has not unlocked the drawer yet, so the
                // chapter list is not ready.
                if (drawerLayout.getDrawerLockMode(Gravity.END) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    AppUtils.postEvent("目录尚未加载完成，稍后再试");
                    return false;
                }
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                // Every branch returns false after handling the click.
                return false;
            }
        });
    }

    /**
     * Methods marked JsExposed are the ones the page can call on the object injected as "android".
     */
    public class JsInterface {
        //注入完成后通知页面更新内容
        @JsBridge.JsExposed
        @JsBridge.JsAutoCall
        public void onObjectInjected() {
            // Runs the page's updateContent function, which reads the stored markdown back through
            // the getters.
            webView.loadUrl(UPDATE_CONTENT_SCRIPT);
        }

        //读取MarkDown文本供javascript调用
        @JsBridge.JsExposed
        public String getText() {
            // Holds the markdown of the last successful detail load; null before the first one.
            return markdown;
        }

        //读取项目名称供javascript调用
        @JsBridge.JsExposed
        public String getProject() {
            return projectName;
        }

        //转换MarkDown为HTML之后的回调，可拿到转换后的HTML文件
        @JsBridge.JsExposed
        public void onMDConverted(String html) {
        }

        @JsBridge.JsExposed
        public void showLoading() {
            // emptyLayout is a view, so the change is posted to the main thread; runOnUiThread
            // runs it at once if already there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    emptyLayout.setErrorType(3);
                }
            });
        }

        @JsBridge.JsExposed
        public void dismissLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //1 为隐藏状态
                    emptyLayout.setErrorType(1);
                }
            });
        }

        @JsBridge.JsExposed
        public String getRelativePath() {
            //过滤掉路径中的../
            if (!TextUtils.isEmpty(relativePath) && relativePath.contains("../")) {
                // The replacement is written back to the field, so "../img/x.png" becomes
                // "img/x.png" for this and every later call.
                relativePath = relativePath.replace("../", "");
            }
            return relativePath;
        }
    }

    @Override
    public void onBackPressed() {
        //判断DrawerLayout是否处于展开状态
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
