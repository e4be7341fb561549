/*
 * User list screen with two tabs held in flippers: a recommended-users list and a keyword search.
 * TAB_LIST and TAB_SEARCH are child indexes for both the header flipper in the action bar and the
 * content flipper, and switchTab moves both together along with the soft keyboard. Each tab has
 * its own RecyclerViewDecorator and page counter. The presenter answers through four registered
 * callbacks, two per tab, and each failure callback steps its page back. applyStatusBarTint checks
 * the typed keyword, remembers it in searchedKeyword and starts a search; load-more reuses that
 * keyword.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.InputMethodHelper;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.UserInfo2;
import com.brinevia.geekacademy.model.entityV3.UserListResp;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.ui.adapter.UserListAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.UserSearchPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

import java.util.List;

public class ActivityUserSearch extends BaseActivity<UserSearchPresenter> {

    /**
     * Intent extra holding the tab to open at launch.
     */
    private static final String TAB_INDEX_KEY = "tab_index";

    /**
     * switchTab passes these values straight to setDisplayedChild on both flippers, so they double
     * as child positions.
     */
    public static final int TAB_LIST = 0;
    public static final int TAB_SEARCH = 1;

    EditText searchText;
    View deleteButton;
    ViewFlipper contentFlipper;
    ViewFlipper searchHeaderFlipper;
    View showSearchView;
    TextView cancelButton;
    Toolbar toolbar;

    /**
     * Texts the side button switches between; its click handler compares against searchLabel to
     * decide between searching and leaving the search tab.
     */
    String cancelLabel, searchLabel;
    RecyclerViewDecorator userListDecorator, searchResultDecorator;

    /**
     * First page number. Both counters reset to it for a fresh load and are compared with it to
     * tell a first page from a later one.
     */
    final int defaultPage = 1;
    int searchPage = defaultPage;
    int userPage = defaultPage;
    /**
     * Keyword of the last request sent from applyStatusBarTint, so load-more stays on that query
     * even if the field has been edited since.
     */
    String searchedKeyword = "";

    /**
     * Only the first vararg is read; with none given, no extra is set and onCreate falls back to
     * TAB_LIST.
     */
    public static void start(Context callerContext, int... index) {
        Intent intent = new Intent(callerContext, ActivityUserSearch.class);
        if (index != null && index.length > 0) {
            intent.putExtra(TAB_INDEX_KEY, index[0]);
        }
        callerContext.startActivity(intent);
    }

    @Override
    protected Class<UserSearchPresenter> getPresenterClass() {
        return UserSearchPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the header is built because the text watcher and the cancel click compare
        // the button text against them.
        searchLabel = getString(R.string.label_search);
        cancelLabel = getString(R.string.label_cancel);

        setContentView(R.layout.activity_user_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // The whole search header, including searchText, deleteButton and cancelButton, is built
        // only when a support action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            // The header is a ViewFlipper inflated without a parent and set as the custom action
            // bar view at the end of this block.
            searchHeaderFlipper = (ViewFlipper) View.inflate(this, R.layout.user_list_search_header, null);
            searchText = (EditText) searchHeaderFlipper.findViewById(R.id.search_text);
            // IME_ACTION_SEARCH gives the keyboard a search key, which the listener below handles.
            searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard search key runs the same sequence as the side button in its
                    // search state: onLoadError on the search decorator, a page reset, then a
                    // search. If applyStatusBarTint sends nothing, onLoadFinished is called so the
                    // decorator still gets its finishing call.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchResultDecorator.onLoadError();
                        searchPage = defaultPage;
                        if (!applyStatusBarTint()) {
                            searchResultDecorator.onLoadFinished();
                        }
                        return true;
                    }
                    return false;
                }
            });
            searchText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text hides the delete button and makes the side button read cancel;
                    // any text shows delete and turns the side button into search.
                    if (s.toString().isEmpty()) {
                        deleteButton.setVisibility(View.GONE);
                        cancelButton.setText(cancelLabel);
                    } else {
                        deleteButton.setVisibility(View.VISIBLE);
                        cancelButton.setText(searchLabel);
                    }
                }
            });

            deleteButton = (View) searchHeaderFlipper.findViewById(R.id.delete);
            deleteButton.setVisibility(View.GONE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clearing the text fires the watcher, which hides this button and restores
                    // the cancel label.
                    searchText.setText("");
                }
            });

            cancelButton = (TextView) searchHeaderFlipper.findViewById(R.id.cancel_search);
            showSearchView = (View) searchHeaderFlipper.findViewById(R.id.show_search);
            showSearchView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 搜索
                    switchTab(TAB_SEARCH);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The label decides the action: with text typed it searches, and with an empty
                    // field it returns to the list tab.
                    if (searchLabel.equals(cancelButton.getText())) {
                        searchResultDecorator.onLoadError();
                        searchPage = defaultPage;
                        if (!applyStatusBarTint()) {
                            searchResultDecorator.onLoadFinished();
                        }
                    } else {
                        switchTab(TAB_LIST);
                    }
                }
            });
            getSupportActionBar().setCustomView(searchHeaderFlipper, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        }

        // Recommended-list results. The second argument to replaceItems is true only after
        // load-more: userPage 1 gives false and page 2 gives true. A false return triggers a full
        // notifyDataSetChanged.
        getPresenter().registerCallback(UserSearchPresenter.EVENT_LOADED, new ValueCallback<UserListResp.UserListData>() {

            @Override
            public void accept(UserListResp.UserListData value) {

                userListDecorator.onLoadFinished();
                if (!userListDecorator.getAdapter4(UserListAdapter.class).replaceItems(value.list, userPage != defaultPage)) {
                    userListDecorator.getAdapter4(UserListAdapter.class).notifyDataSetChanged();
                }

                // A null or empty page sets the loading indicator, when present, to NONE.
                if ((value.list == null || value.list.isEmpty()) && userListDecorator.getLoadingIndicator() != null) {
                    userListDecorator.getLoadingIndicator().setState(LoadingIndicator.State.NONE);
                }

            }
        });
        getPresenter().registerCallback(UserSearchPresenter.EVENT_EMPTY, new ValueCallback<String>() {
            @Override
            public void accept(String errorMessage) {
                // Undoes the page step of the failed request. For example, load-more moved 2 to 3
                // and this failure brings it back to 2, so the next load-more asks for 3 again.
                --userPage;
                userListDecorator.onLoadFinished();

                // With no items shown and an empty layout present, error type 4 is set, which
                // emptyListener turns into a tap-to-reload message; otherwise the message is
                // posted.
                if (userListDecorator.getAdapter4(UserListAdapter.class).getItemCount() == 0
                        && userListDecorator.getEmptyLayout() != null) {
                    userListDecorator.getEmptyLayout().setErrorType(4);
                } else {
                    AppUtils.postEvent(errorMessage);
                }
            }
        });
        getPresenter().registerCallback(UserSearchPresenter.EVENT_FOUND, new ValueCallback<List<UserInfo2>>() {
            @Override
            public void accept(List<UserInfo2> value) {
                // Search results use searchPage the same way the list uses userPage.
                searchResultDecorator.onLoadFinished();
                if (!searchResultDecorator.getAdapter4(UserListAdapter.class).replaceItems(value, searchPage != defaultPage)) {
                    searchResultDecorator.getAdapter4(UserListAdapter.class).notifyDataSetChanged();
                }
            }
        });
        getPresenter().registerCallback(UserSearchPresenter.EVENT_FAILED, new ValueCallback<String>() {
            @Override
            public void accept(String errorMessage) {
                searchResultDecorator.onLoadFinished();
                // Steps searchPage back as in the list failure case; here the message is posted
                // even when error type 4 is set.
                --searchPage;
                if (searchResultDecorator.getAdapter4(UserListAdapter.class).getItemCount() == 0
                        && searchResultDecorator.getEmptyLayout() != null) {
                    searchResultDecorator.getEmptyLayout().setErrorType(4);
                }
                AppUtils.postEvent(errorMessage);
            }
        });

        contentFlipper = (ViewFlipper) findViewById(R.id.content_flipper);
        // Once ready, the list decorator starts the first load itself and attaches emptyListener
        // to its empty layout.
        userListDecorator = new RecyclerViewDecorator.Builder(new RecyclerViewDecorator.Listener() {
            @Override
            public RecyclerView.Adapter createAdapter() {
                return new UserListAdapter();
            }

            @Override
            public void onDecoratorReady(RecyclerViewDecorator decorator) {
                RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());

                // onLoadError is called before the first request, the same order used before each
                // fresh search.
                decorator.onLoadError();
                userPage = defaultPage;
                getPresenter().loadRecommended(userPage);
                if (decorator.getEmptyLayout() != null) {
                    decorator.getEmptyLayout().addStateListener(emptyListener);
                }
            }

            @Override
            public void onRefreshRequested(SwipeRefreshLayout layout) {
                // 加载列表
                userPage = defaultPage;
                getPresenter().loadRecommended(userPage);
            }

            @Override
            public void onLoadMore() {
                // 加载更多列表
                ++userPage;
                getPresenter().loadRecommended(userPage);
            }
        })
                .setEmptyEnabled(true)
                .setSwipeEnabled(true)
                .setDividerEnabled(true)
                .build(this);
        // Added first, so the list becomes content child 0, matching TAB_LIST.
        contentFlipper.addView(userListDecorator.getContainer(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        searchResultDecorator = new RecyclerViewDecorator.Builder(new RecyclerViewDecorator.Listener() {
            @Override
            public RecyclerView.Adapter createAdapter() {
                return new UserListAdapter();
            }

            @Override
            public void onDecoratorReady(RecyclerViewDecorator decorator) {
                RecyclerViewDecorator.addDividerDecoration(decorator.getRecyclerView());
                // No request is sent at start; the search tab stays empty until a keyword is
                // submitted.
                searchPage = defaultPage;
                decorator.onLoadFinished();
            }

            @Override
            public void onRefreshRequested(SwipeRefreshLayout layout) {
                searchPage = defaultPage;
                // Pull-to-refresh reruns the field's current text from page 1; if nothing is sent,
                // the spinner is stopped here because no request went out.
                if (!applyStatusBarTint()) {
                    layout.setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Increments before requesting; EVENT_FAILED steps it back if this page fails.
                ++searchPage;
                // The keyword is the one last sent with a search request.
                String keyword = searchedKeyword;
                getPresenter().search(keyword, searchPage);
            }
        })
                .setSwipeEnabled(true)
                .setDividerEnabled(false)
                .setEmptyEnabled(true)
                .build(this);
        // Added second, making search content child 1, matching TAB_SEARCH.
        contentFlipper.addView(searchResultDecorator.getContainer(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Only TAB_SEARCH needs a switch, since the flippers start on child 0, the list.
        int index = getIntent().getIntExtra(TAB_INDEX_KEY, TAB_LIST);
        if (index == TAB_SEARCH) {
            switchTab(TAB_SEARCH);
        }
    }

    /**
     * Returns true only when a search request was sent, using whatever searchPage the caller set
     * beforehand. It returns false with a tip if the presenter is busy or the field is empty, and
     * callers then do their own cleanup.
     */
    private boolean applyStatusBarTint() {
        if (getPresenter().isBusy()) {
            AppUtils.postEvent(R.string.search_limit_tips);
            return false;
        }
        String keyword = searchText.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.postEvent(R.string.empty_user_input_tips);
            return false;
        }
        // The keyboard is hidden only when a request actually goes out.
        InputMethodHelper.hideSoftInput(this, searchText.getWindowToken());
        searchedKeyword = keyword;
        getPresenter().search(keyword, searchPage);
        return true;
    }

    private void switchTab(int index) {
        if (index == TAB_LIST) {
            // Returning to the list hides the keyboard; opening search focuses the field and shows
            // the keyboard.
            searchHeaderFlipper.setDisplayedChild(TAB_LIST);
            contentFlipper.setDisplayedChild(TAB_LIST);
            InputMethodHelper.hideSoftInput(this, searchText.getWindowToken());
        } else if (index == TAB_SEARCH) {
            searchHeaderFlipper.setDisplayedChild(TAB_SEARCH);
            contentFlipper.setDisplayedChild(TAB_SEARCH);
            searchText.requestFocus();
            InputMethodHelper.showSoftInput2(this, searchText);
        }
    }

    /**
     * Reacts only to error type 4, which the EVENT_EMPTY callback sets on the list's empty layout;
     * a tap then reloads the list from page 1.
     */
    BaseListEmptyLayout.StateListener emptyListener = new BaseListEmptyLayout.StateListener() {
        @Override
        public void onStateChanged(BaseListEmptyLayout layout, int errorType) {
            switch (errorType) {
                case 4:
                    layout.setErrorMessage("没有用户， 刷新试试");
                    layout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            userListDecorator.onLoadError();
                            // The reload runs through the presenter 300 ms after the tap; the
                            // callback ignores its value.
                            getPresenter().runDelayed(new ValueCallback<Void>() {
                                @Override
                                public void accept(Void value) {
                                    UserSearchPresenter presenter = getPresenter();
                                    userPage = defaultPage;
                                    presenter.loadRecommended(userPage);
                                }
                            }, 300);
                        }
                    });
                    break;
                default:
                    // ignore
            }
        }
    };

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a returned activity, data refreshes only when the user is logged in. Child 0
        // reloads the list from page 1; otherwise the search reruns from page 1 with the field's
        // current text.
        if (ModelFacade.getInstance().isLoggedIn()) {
            if (contentFlipper.getDisplayedChild() == 0) {
                userListDecorator.onLoadError();
                userPage = defaultPage;
                getPresenter().loadRecommended(userPage);
            } else {
                searchPage = defaultPage;
                applyStatusBarTint();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both adapters are detached before the base class teardown runs.
        AdapterCleaner.detachAll(userListDecorator.getAdapter4(UserListAdapter.class), searchResultDecorator.getAdapter4(UserListAdapter.class));
        super.onDestroy();
    }
}
