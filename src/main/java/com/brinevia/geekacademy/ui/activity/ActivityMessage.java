/*
 * Shows the user's messages in a paged list with pull-to-refresh, load-more, mark-all-read and
 * clear actions. pageIndex is the state shared by every load. applyStatusBarTint resets it to 1
 * and reloads, the loading indicator's listener increments it before requesting the next page, and
 * pageCallback either fills the adapter or steps it back by one on failure. Reads of single
 * messages and lists go through the presenter and adjust the key_unread count held in ModelFacade.
 * Each resume and refresh rebuilds the list from page one.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.MessageResponse;
import com.brinevia.geekacademy.ui.adapter.MessageAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.CourseListPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.CustomSwipeLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class ActivityMessage extends BaseActivity<CourseListPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        CustomSwipeLayout.ScrollChecker {

    /**
     * Action ids that arrive as Pair.first in the adapter's click callback.
     */
    static final int ACTION_READ_ONE = 0;
    static final int ACTION_READ_LIST = 1;

    /**
     * The page last requested, counted from 1. After a failed load it drops by one, so the next
     * load-more asks for the same page again.
     */
    int pageIndex = 1;
    Toolbar toolbar;
    RecyclerView recyclerView;
    CustomSwipeLayout swipeLayout;
    BaseListEmptyLayout emptyLayout;
    LoadingIndicator loadingIndicator;

    /**
     * One callback serves every page load, so it reads pageIndex when the reply arrives to know
     * which page it holds.
     */
    Callback<MessageResponse> pageCallback = new EmptyCallback<MessageResponse>() {

        @Override
        public void onFailure(MessageResponse msg) {
            handleFailure(msg);
        }

        @Override
        public void onSuccess(MessageResponse msg) {
            handleSuccess(msg);
        }

        public void handleSuccess(MessageResponse msgs) {
            super.handleSuccess(msgs);
            swipeLayout.setRefreshing(false);
            emptyLayout.setErrorType(1);

            // Page 1 replaces the list and later pages append to it, so a refresh does not
            // duplicate rows already shown.
            if (pageIndex == 1) {
                ((MessageAdapter) recyclerView.getAdapter()).getMessages().clear();
            }
            ((MessageAdapter) recyclerView.getAdapter()).addMessages(msgs.getData().getLists());
            // Reaching the last page, for example pageIndex 3 with total_pages 3, sets the
            // indicator to NONE; otherwise it stays IDLE so another load-more can start.
            if (pageIndex == msgs.getData().getTotal_pages()) {
                loadingIndicator.setState(LoadingIndicator.State.NONE);
            } else {
                loadingIndicator.setState(LoadingIndicator.State.IDLE);
            }

            // If the adapter is still empty after the merge, the empty layout switches to its
            // no-message state.
            if (recyclerView.getAdapter().getItemCount() <= 0) {
                emptyLayout.setErrorType(4);
                emptyLayout.setErrorMessage(R.string.no_message);
            }

            JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, "load message succeed:" + pageIndex);
        }

        public void handleFailure(MessageResponse msgs) {
            super.handleFailure(msgs);
            swipeLayout.setRefreshing(false);
            switch (msgs.code) {
                // These codes show a prompt whose tap opens ActivityLogin tagged
                // FROM_MESSAGE_LIST. Any other code gets a tap that reloads from page 1.
                case 400://用户未登录
                case 401:
                case 403:
                    emptyLayout.setErrorType(2);
                    emptyLayout.setErrorMessage(R.string.login_to_get_msg);
                    emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            ActivityLogin.start(ActivityMessage.this, ActivityLogin.FROM_MESSAGE_LIST);
                        }
                    });
                    break;
                default:
                    emptyLayout.setErrorType(2);
                    emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            emptyLayout.setErrorType(3);
                            applyStatusBarTint();
                        }
                    });
                    break;
            }
            JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, "load message failed:" + pageIndex);
            loadingIndicator.setState(LoadingIndicator.State.IDLE);
            // Undoes the increment made before the request. A failed page 2 leaves pageIndex at 1,
            // so the next load-more asks for page 2 again.
            --pageIndex;
        }

        @Override
        public void onException(Response msgs) {
            // Exceptions get the same retry layout and the same rollback as non-login failures,
            // without checking any response code.
            super.onException(msgs);
            swipeLayout.setRefreshing(false);
            emptyLayout.setErrorType(2);
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    emptyLayout.setErrorType(3);
                    applyStatusBarTint();
                }
            });
            JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, "load message failed:" + pageIndex);
            loadingIndicator.setState(LoadingIndicator.State.IDLE);
            --pageIndex;
        }
    };

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class<CourseListPresenter> getPresenterClass() {
        return CourseListPresenter.class;
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    /**
     * Logged-out users are sent straight to login, tagged FROM_MESSAGE_LIST, instead of opening
     * the list.
     */
    public static void open(Context context) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, ActivityMessage.class));
        } else {
            ActivityLogin.start(context, ActivityLogin.FROM_MESSAGE_LIST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_layout);
        swipeLayout = (CustomSwipeLayout) findViewById(R.id.swiperefreshlayout);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.base_green));
        // The swipe layout asks canScrollUp through this checker before treating a pull as a
        // refresh.
        swipeLayout.setScrollChecker(this);
        swipeLayout.setOnRefreshListener(this);
        emptyLayout = (BaseListEmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setErrorType(1);
        // This call only sets up the toolbar title and a navigation click that finishes the
        // screen.
        registerNetworkReceiver();
        findViewById(R.id.tv_mark_read).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Sets the stored unread count to zero, marks every adapter row read, and calls
                // addCourse with "-1" where a single read would pass a message id.
                ModelFacade.getInstance().put("key_unread", 0);
                if (recyclerView.getAdapter().getItemCount() == 0) {
                    AppUtils.postEvent(R.string.no_message);
                }
                ((MessageAdapter) recyclerView.getAdapter()).markAllRead();
                getPresenter().addCourse("-1");

            }
        });
        findViewById(R.id.tv_clear_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
            	// Sets the unread count to zero and calls subscribeCourses with "-1" where a list
            	// read would pass a message id. It then empties the adapter and shows the empty
            	// state.
            	ModelFacade.getInstance().put("key_unread", 0);
                if(recyclerView.getAdapter().getItemCount() == 0) {
                	AppUtils.postEvent(R.string.no_message);
                }
                getPresenter().subscribeCourses("-1");
                ((MessageAdapter) recyclerView.getAdapter()).clearMessages();
                emptyLayout.setErrorType(4);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerViewDecorator.addDividerDecoration(recyclerView);

        MessageAdapter messageAdapter = new MessageAdapter();
        messageAdapter.setClickListener(new ValueCallback<Pair<Integer, MessageResponse.Message2>>() {
            @Override
            public void accept(Pair<Integer, MessageResponse.Message2> pair) {
                // Adjusts key_unread after a read. ACTION_READ_ONE always takes one off,
                // ACTION_READ_LIST does so only when is_read is not "1", and any other action
                // leaves the count alone. For example, 5 unread becomes 4 after reading one unread
                // list.
                boolean isUpdate = true;
                switch (pair.first) {
                    case ACTION_READ_ONE:
                        getPresenter().addCourse(pair.second.getMsg_id());
                        break;
                    case ACTION_READ_LIST:
                        isUpdate = !("1".equals(pair.second.getIs_read()));
                        getPresenter().subscribeCourses(pair.second.getMsg_id());
                        break;
                    default:
                        isUpdate = false;
                        break;
                }
                if (isUpdate) {
                    int unReadCount = ModelFacade.getInstance().getInt("key_unread");
                    ModelFacade.getInstance().put("key_unread", unReadCount - 1);
                }
            }
        });

        recyclerView.setAdapter(messageAdapter);
        emptyLayout.setErrorType(3);
        loadingIndicator = LoadingIndicator.create(ActivityMessage.this, R.layout.loading_layout)
                .attachTo(recyclerView).setListener(
                new LoadingIndicator.LoadingListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStateChanged(LoadingIndicator.State state) {
                        // Each state change schedules the next page through the presenter's
                        // runDelayed. pageIndex is incremented before the request so that
                        // pageCallback sees the page it asked for.
                        getPresenter().runDelayed(new ValueCallback<Void>() {
                            @Override
                            public void accept(Void v) {
                                getPresenter().loadPage(++pageIndex, pageCallback);
                                JkLogger.logMessage(Developer.CHAOBIN, Module.LOG, "load more message:" + pageIndex);
                            }
                        });
                    }
                }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, which also covers returning from the login screen.
        applyStatusBarTint();
    }

    private void registerNetworkReceiver() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.item_message);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same page-1 reload.
        applyStatusBarTint();
    }

    // Reloads the message list from the first page
    public void applyStatusBarTint() {
        // Setting the indicator to IDLE first lets load-more work again after reaching the last
        // page set it to NONE.
        pageIndex = 1;
        loadingIndicator.setState(LoadingIndicator.State.IDLE);
        getPresenter().loadPage(pageIndex, pageCallback);
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    public boolean canScrollUp(SwipeRefreshLayout swipeRefreshLayout) {
        // Below API 14 the list counts as scrolled when the first visible row is past position 0
        // or the top row sits above the top padding. Newer versions ask ViewCompat, where -1 means
        // upward.
        if (android.os.Build.VERSION.SDK_INT < 14) {
            if (recyclerView.getChildCount() > 0) {
                if (((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstVisibleItemPosition() > 0 || recyclerView.getChildAt(0)
                        .getTop() < recyclerView.getPaddingTop()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return ViewCompat.canScrollVertically(recyclerView, -1);
        }
    }

}
