/*
 * Builds a RecyclerView stack at runtime inside a FrameLayout container. The container is either
 * new or the parent of an existing RecyclerView being replaced. It holds an optional
 * CustomSwipeLayout wrapping a PolishedRecyclerView, plus an optional empty layout that the list
 * shows or hides. Builder records the switches; applyTo creates the views, then setup wires
 * refresh, the optional load-more indicator, a vertical LinearLayoutManager and the adapter from
 * Listener, and finally calls onDecoratorReady. Callers report load outcomes back through
 * onLoadFinished and onLoadError.
 */
package com.brinevia.geekacademy.ui.helper;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.CustomSwipeLayout;
import com.brinevia.geekacademy.ui.view.loading.LoadingIndicator;

public class RecyclerViewDecorator {
  /*<editor-folder desc="--- 内部类及接口 ---">*/

  /**
   * 功能完全的 RecyclerView. 封装常用开关:
   * <blockquote>{@link PolishedRecyclerView#setEmptyView(BaseListEmptyLayout)} 如果设置该方法，则其会自动渲染一个空布局到RecycleView上</blockquote>
   */
  public static class PolishedRecyclerView extends RecyclerView {
    /**
     * A null emptyView means updateEmptyState does nothing.
     */
    private BaseListEmptyLayout emptyView;
    /**
     * Change, insert and remove are the only callbacks that can change the item count, so they are
     * the ones that recheck empty state.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
      @Override public void onChanged() {
        updateEmptyState();
      }

      @Override public void onItemRangeInserted(int positionStart, int itemCount) {
        updateEmptyState();
      }

      @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
        updateEmptyState();
      }
    };

    public PolishedRecyclerView(Context context) {
      super(context);
    }

    public PolishedRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    void updateEmptyState() {
      if (emptyView != null) {
        // Having no adapter counts as empty.
        boolean dataEmpty = getAdapter() == null || getAdapter().getItemCount() == 0;
        if (dataEmpty) {
          // An empty list sets error type 4 and hides the list; a non-empty list sets type 1 and
          // shows it.
          emptyView.setErrorType(4);
          setVisibility(View.GONE);
        } else {
          emptyView.setErrorType(1);
          setVisibility(View.VISIBLE);
        }
      }
    }

    @Override public void setAdapter(Adapter adapter) {
      // The old adapter is unregistered first so it stops driving empty state. The check after
      // registering is needed because setting an adapter does not fire onChanged.
      Adapter oldAdapter = getAdapter();
      if (oldAdapter != null) {
        oldAdapter.unregisterAdapterDataObserver(dataObserver);
      }
      super.setAdapter(adapter);
      if (adapter != null) {
        adapter.registerAdapterDataObserver(dataObserver);
      }
      updateEmptyState();
    }

    /**
     * The state syncs immediately, so this can be called before or after setAdapter.
     */
    public void setEmptyView(BaseListEmptyLayout emptyLayout) {
      emptyView = emptyLayout;
      updateEmptyState();
    }
  }

  /**
   * During setup, createAdapter is called first and onDecoratorReady last. onRefreshRequested runs
   * on each swipe, and onLoadMore on each load-indicator state change.
   */
  public static interface Listener {
    RecyclerView.Adapter createAdapter();
    void onDecoratorReady(RecyclerViewDecorator decorator);

    void onRefreshRequested(SwipeRefreshLayout refreshLayout);
    void onLoadMore();
  }

  public static class Builder {
    private boolean swipeEnabled;
    private boolean dividerEnabled;
    private boolean emptyEnabled;

    private Listener listener;

    public Builder(Listener listener) {
      this.listener = listener;
    }

    public Builder setSwipeEnabled(boolean enabled) {
      swipeEnabled = enabled;
      return this;
    }

    public Builder setDividerEnabled(boolean enabled) {
      dividerEnabled = enabled;
      return this;
    }

    public Builder setEmptyEnabled(boolean enabled) {
      emptyEnabled = enabled;
      return this;
    }

    private void applyTo(Context context, RecyclerViewDecorator decorator) {
      ViewGroup actualContainer;
      // With swipe enabled, the swipe layout goes into the container and the list goes inside it;
      // otherwise the list goes straight into the container.
      if (swipeEnabled) {
        decorator.refreshLayout = new CustomSwipeLayout(context);
        decorator.refreshLayout.setColorSchemeColors(AppUtils.getColorCompat(context, R.color.base_green));

        decorator.refreshLayout.setLayoutParams(createLayoutParams());
        decorator.container.addView(decorator.refreshLayout);
        actualContainer = decorator.refreshLayout;
      } else {
        actualContainer = decorator.container;
      }

      decorator.recyclerView = new RecyclerViewDecorator.PolishedRecyclerView(context);
      decorator.recyclerView.setLayoutParams(createLayoutParams());
      decorator.recyclerView.setId(R.id.recycler);
      actualContainer.addView(decorator.recyclerView);
      actualContainer.setBackgroundColor(context.getResources().getColor(R.color.find_background));

      // The divider switch sets hasLoading, and that flag makes setup attach the load-more
      // indicator.
      decorator.hasLoading = dividerEnabled;

      // The empty layout is added to the container after the list, so the FrameLayout draws it
      // above. It is linked before setup so that setAdapter can apply empty state at once.
      if (emptyEnabled) {
        decorator.emptyLayout = new BaseListEmptyLayout(context);
        decorator.emptyLayout.setLayoutParams(createLayoutParams());
        decorator.container.addView(decorator.emptyLayout);

        decorator.recyclerView.setEmptyView(decorator.emptyLayout);
      }
      decorator.setup(context);
    }

    /**
     * The new container is not attached anywhere; the caller adds getContainer() to its own
     * hierarchy.
     */
    public RecyclerViewDecorator build(Context context) {
      RecyclerViewDecorator decorator = new RecyclerViewDecorator(listener);
      decorator.container = new FrameLayout(context);
      decorator.container.setLayoutParams(createLayoutParams());

      applyTo(context, decorator);
      return decorator;
    }

    /**
     * The origin's parent becomes the container, and the origin is removed. The new views are
     * appended at the end of that parent, and origin's id and layout params are not carried over;
     * the new list gets R.id.recycler instead.
     */
    public RecyclerViewDecorator buildReplacing(@Nullable RecyclerView origin) {
      RecyclerViewDecorator decorator = new RecyclerViewDecorator(listener);
      // A null origin or one without a parent throws, and the decorator created above is then
      // discarded.
      if (origin == null || origin.getParent() == null) {
        throw new NullPointerException(
            "Can not replace a null RecyclerView or RecyclerView without parent layout");
      }

      decorator.container = (ViewGroup) origin.getParent();
      decorator.container.removeView(origin);
      applyTo(origin.getContext(), decorator);
      return decorator;
    }

    private ViewGroup.LayoutParams createLayoutParams() {
      return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  /**
   * Every item, including the last, gets the same bottom offset in pixels.
   */
  static class BottomOffsetDecoration extends RecyclerView.ItemDecoration {
    int offset;

    public BottomOffsetDecoration(int offset) {
      this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      outRect.bottom = offset;
    }
  }
  /*</editor-folder>*/

  /**
   * The {@link RecyclerViewDecorator} 创建的Top Level View
   */
  private ViewGroup container;
  private PolishedRecyclerView recyclerView;

  /**
   * Stays null unless swipe was enabled.
   */
  @Nullable private SwipeRefreshLayout refreshLayout;
  /**
   * Stays null unless hasLoading was set when setup ran.
   */
  @Nullable private LoadingIndicator loadingIndicator;
  private BaseListEmptyLayout emptyLayout;

  private boolean hasLoading;

  private Listener listener;

  private RecyclerViewDecorator(Listener newListener) {
    listener = newListener;
  }

  /**
   * @return 创建出来的顶层容器, 见 {@link Builder#build(Context)}
   */
  public View getContainer() {
    return container;
  }
  
  /**
   * The cast is unchecked and clazz only fixes T. A wrong type fails with ClassCastException where
   * the caller uses the result.
   */
  public <T> T getAdapter4(Class<T> clazz) {
    return (T)getRecyclerView().getAdapter();
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  @Nullable public BaseListEmptyLayout getEmptyLayout() {
    return emptyLayout;
  }

  @Nullable public SwipeRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Nullable public LoadingIndicator getLoadingIndicator() {
    return loadingIndicator;
  }

  /**
   * 加载结束回调, 此方法中会隐藏下拉刷新和上拉刷新Loading
   */
  public void onLoadFinished() {
    // Stops the swipe spinner, sets error type 1 on the empty layout and returns the load
    // indicator to IDLE; each step is skipped when its view was not built.
    if (refreshLayout != null) {
      refreshLayout.setRefreshing(false);
    }
    if (emptyLayout != null) {
      emptyLayout.setErrorType(1);
    }
    if (loadingIndicator != null) {
      loadingIndicator.setState(LoadingIndicator.State.IDLE);
    }
  }

  /**
   * Sets error type 3 only; the refresh spinner and load indicator are left as they are.
   */
  public void onLoadError() {
    if (emptyLayout != null) {
      emptyLayout.setErrorType(3);
    }
  }

  protected void setup(Context context) {
    if (refreshLayout != null) {
      refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override public void onRefresh() {
          if (listener != null) {
            listener.onRefreshRequested(refreshLayout);
          }
        }
      });
      ((CustomSwipeLayout)refreshLayout).setScrollChecker(new CustomSwipeLayout.ScrollChecker() {
        @Override public boolean canScrollUp(SwipeRefreshLayout swipeRefreshLayout) {
          // Before API 14, the list counts as scrolled when the first visible position is above 0
          // or the first child's top is above the top padding. For example, position 0 with the
          // child top at -10 and padding 0 returns true, which blocks pull-to-refresh.
          if (Build.VERSION.SDK_INT < 14) {
            return recyclerView.getChildCount() > 0
                && (((LinearLayoutManager)recyclerView.getLayoutManager())
                .findFirstVisibleItemPosition() > 0
                || recyclerView.getChildAt(0).getTop() < recyclerView.getPaddingTop());
          } else {
            return ViewCompat.canScrollVertically(recyclerView, -1);
          }
        }
      });
    }

    if (hasLoading) {
    /*<editor-folder desc="--- 上拉加载更多 ---">*/
      loadingIndicator = LoadingIndicator.create(context, R.layout.loading_layout)
          .attachTo(recyclerView).setListener(new LoadingIndicator.LoadingListener() {
            @Override public void onStart() {
            /* do nothing */
            }

            // onLoadMore fires on every state change, whatever the new state is.
            @Override public void onStateChanged(LoadingIndicator.State newState) {
              if (listener != null) {
                listener.onLoadMore();
              }
            }
          });
           /*</editor-folder>*/
    }

    recyclerView.setLayoutManager(
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    // The adapter is set after the layout manager. Because setEmptyView already ran, setAdapter
    // applies the empty state immediately.
    recyclerView.setAdapter(listener.createAdapter());

    // Called last, so the listener sees every view and the adapter already wired.
    listener.onDecoratorReady(this);
  }

  /**
   * The first value of color is used as a bottom offset in pixels. With no value, it defaults to
   * 0.5dp converted by AppUtils.dpToPx.
   */
  public static void addDividerDecoration(RecyclerView rv, int... color) {
    int value = (color == null || color.length == 0) ? AppUtils.dpToPx(rv.getContext(), 0.5f)
        : color[0];
    rv.addItemDecoration(new BottomOffsetDecoration(value));
  }
}
