/*
 * A pull-to-refresh list that puts its own copies of the loading layouts inside the ListView, as a
 * header row, a footer row or both depending on mode (1, 2 or 3), alongside the layouts the base
 * class returns from getHeaderLayout and getFooterLayout. When refreshing starts and the adapter
 * has rows, setRefreshingInternal shows the in-list copy and hides the base one.
 * prepareScrollForRefresh swaps them back before calling the base implementation. The inner list
 * also stops intercepting horizontal drags and adds its footer on the first setAdapter call.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.brinevia.geekacademy.R;

/**
 * 自定义的ListView 它不仅实现了ListView应该有的功能，而且还实现了许多其它的功能。     
 */

public class PullToRefreshListView extends BasePullToRefreshAdapterView {

    /**
     * In-list copies of the loading layouts, created by createListView only for the modes that
     * need them and null otherwise, which is why the row counts and label setters check for null.
     */
    private LoadingLayout headerLoadingLayout;
    private LoadingLayout footerLoadingLayout;
    
    private View placeholderView;
    /**
     * Holds the footer layout until the first setAdapter call adds it to the list; footerAdded
     * keeps that from happening twice.
     */
    private FrameLayout footerContainer;
    private boolean footerAdded = false;
    
    /**
     * List position selected in prepareScrollForRefresh when the current mode is 1; set by
     * updateFooterIndex.
     */
    int footerIndex;
    Context context;

    /**
     * 创建ListView
     */
    @Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}
    
    public PullToRefreshListView(Context context) {
        super(context);
        footerIndex = 0;
        // All three constructors run this same setup after the base constructor.
        setDisableScrollingWhileRefreshing(true);
        this.context = context;
    }

    
    public PullToRefreshListView(Context context, int mode) {
        super(context, mode);
        footerIndex = 0;
        setDisableScrollingWhileRefreshing(true);
        this.context = context;
    }

    
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerIndex = 0;
        setDisableScrollingWhileRefreshing(true);
        this.context = context;
    }
    
    /**
     * 获取Footer View的数量
     * @return 当footerLoadingLayout不为空的时候,该数量为1, 否则为0
     */
    @Override
    protected int getNumberInternalFooterViews() {
        return (footerLoadingLayout != null) ? 1 : 0;
    }

    /**
     * 获取Header View的数量
     */
    @Override
    protected int getNumberInternalHeaderViews() {
        return (headerLoadingLayout != null) ? 1 : 0;
    }

    /**
     * 创建ListView, 并根据当前的模式创建头部和底部的加载布局
     */
    protected final ListView createListView(Context context, AttributeSet attrs)
    {
        // InternalListView rather than a plain ListView, so the touch handling, footer timing and
        // empty-view routing below apply.
        ListView lv = new InternalListView(context, attrs);

        final int mode = getMode();
        FrameLayout frameLayout;

        // Styleables from XML
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);

        // Header and footer get different pull and release texts but share the refreshing text.
        String pullLabel = context.getString(R.string.pull_to_refresh_pull_label2);
        String pullLoadmoreLabel = context.getString(R.string.pull_to_loadmore_pull_label);//上拉加载更多的文本信息
        String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);

        String releaseLabel = context.getString(R.string.pull_to_refresh_release_label2);
        String releaseLoadmoreLabel = context.getString(R.string.pull_to_loadmore_release_label);

        /**
         * 上下都可以刷新时, 先不允许上拉
         */
        if(mode == 3)
        	setmBothModeCanPullUp(false);
        
        
        //头部的加载布局
		if (mode == 1
				|| mode == 3)//上下都可以刷新
        {
            // The header layout is wrapped in a FrameLayout with match-parent width and
            // wrap-content height, hidden, and registered as a non-selectable header row right
            // away.
            frameLayout = new FrameLayout(context);
            headerLoadingLayout = createLoadingLayout(context, 1, releaseLabel, pullLabel, 
            		refreshingLabel, a , BasePullToRefresh.LoadingType.TYPE_REFRESH);
            headerLoadingLayout.setTimeLabelVisible(true);//显示最后更新时间
            frameLayout.addView((View) headerLoadingLayout, -1, -2);
            ((View) headerLoadingLayout).setVisibility(View.GONE);
            lv.addHeaderView(frameLayout, null, false);
        }

        //底部的加载布局
        if (mode == 2
        		|| mode == 3)//上下都可以刷新
        {
        	// Unlike the header, the footer is not added to the list here;
        	// InternalListView.setAdapter adds footerContainer later.
        	footerContainer = new FrameLayout(context);
        	footerLoadingLayout = createLoadingLayout(context, 2, releaseLoadmoreLabel, 
                    pullLoadmoreLabel, refreshingLabel,a,BasePullToRefresh.LoadingType.TYPE_REFRESH);
        	footerContainer.addView((View) footerLoadingLayout, -1, -2);
        	((View) footerLoadingLayout).setVisibility(View.GONE);
        }

        // Recycled only after both createLoadingLayout calls, since each reads styles from this
        // array.
        a.recycle();

        lv.setId(android.R.id.list);
        
        
        return lv;
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // ListView's getContextMenuInfo is protected; InternalListView re-exposes it as public so
        // it can be reached from here.
        return ((InternalListView)getRefreshableView()).getContextMenuInfo();
    }


    public void hidePlaceholder()
    {
        if (placeholderView != null)
            placeholderView.setVisibility(View.GONE);
    }
    
    class InternalListView extends BounceListView implements EmptyViewSupport {
        private boolean isHorizontalScroll=false;
        int downX=0;
        int downY=0;

        public InternalListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            initBounceDistance();
        }
        
        private void initBounceDistance() {
		}

		public InternalListView(Context context) {
            super(context);
            initBounceDistance();
        }

        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initBounceDistance();
        }

        /**
         * Runs before the ViewGroup calls onInterceptTouchEvent, so isHorizontalScroll is already
         * updated for the current event when that method reads it.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {//判断是否为水平滑动, 水平滑动时不拦截事件
            switch(event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    isHorizontalScroll=false;

                    // Each gesture gets fresh anchor coordinates; every MOVE distance is measured
                    // from here, not from the previous move.
                    downX = (int)event.getX();
                    downY = (int)event.getY();
                    break;

                case MotionEvent.ACTION_UP:
                    isHorizontalScroll=false;
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                	final int x = (int)event.getX();
        			final int y = (int)event.getY();
        			// Only moves whose horizontal distance exceeds the dimension threshold are
        			// classified; shorter ones leave the flag as it was. Past the threshold, dx 40
        			// and dy 10 sets the flag and dx 40 and dy 60 clears it, so the result can
        			// change within one gesture.
        			if(((float)Math.abs((downX - x))) > getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_listview_scoll_long))//超出一个滚动的区域
               		 {
        				 //水平方向的距离大于垂直方向时视为水平滑动
        				if(((float)Math.abs((downX - x))) <= ((float)Math.abs((downY - y))) )
        					isHorizontalScroll=false;
        				else
        				{
        					isHorizontalScroll=true;
        				}
               		 }
                    break;

                default:
                    break;

            }

            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Returning false leaves horizontal drags to child views instead of letting the list's
            // own interception logic claim the gesture.
            if(isHorizontalScroll)
                return false;

            return super.onInterceptTouchEvent(event);
        }

        @Override
        public ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return super.getContextMenuInfo();
        }
        @Override
        public void setAdapter(ListAdapter adapter) {//首次设置适配器时添加底部加载布局

            // The footer goes in before super.setAdapter, because ListView wraps the adapter with
            // its header and footer rows at that point and older Android versions reject footers
            // added after an adapter is set.
            if (!footerAdded && footerContainer != null){
            	addFooterView(footerContainer, null, false);
            	footerAdded = true;
            }
            
            super.setAdapter(adapter);
        }
        
        @Override
        public void setEmptyView(View emptyView) {
        	// Routes the public setter through the outer view; setEmptyViewInternal is the path
        	// that reaches ListView's own implementation without coming back here.
        	PullToRefreshListView.this.setEmptyView(emptyView);
        }
        @Override
        public void setEmptyViewInternal(View emptyView) {
        	super.setEmptyView(emptyView);
        }

    }
    
    @Override
    protected void updateFooterIndex() {
        switch (getCurrentMode()) {
            case 2:
                // getCount includes header and footer rows, so this is the footer's position. In
                // mode 3 with ten items, 1 header + 10 + 1 footer gives 12, an index of 11.
                footerIndex = ((ListView) refreshableView).getCount() - 1;
                break;
            default:
                footerIndex = 0;
                break;
        }
    }
    
	@Override
	protected void prepareScrollForRefresh() {
		ListAdapter adapter = ((ListView) refreshableView).getAdapter();
		// Same condition under which setRefreshingInternal shows the in-list layouts; otherwise
		// only the base logic runs.
		if (this.getShowViewWhileRefreshing() && adapter != null && !adapter.isEmpty()) {//适配器不为空
			LoadingLayout originalLoadingLayout, listViewLoadingLayout;
			int scrollToY;

            // Pairs the base class's layout with this list's copy for the current mode: +height
            // for the footer case, -height for the header case.
            switch (getCurrentMode()) {
                case 2:
                    originalLoadingLayout = getFooterLayout();
                    listViewLoadingLayout = footerLoadingLayout;
                    scrollToY = getLayoutHeight();
                    break;
                default:
                    originalLoadingLayout = getHeaderLayout();
                    listViewLoadingLayout = headerLoadingLayout;
                    scrollToY = -getLayoutHeight();
                    break;
            }

            ((View) originalLoadingLayout).setVisibility(View.VISIBLE);
            // Only mode 1 repositions, selecting footerIndex and moving the header scroll by minus
            // one layout height.
            if (getCurrentMode() == 1) {
                ((ListView) refreshableView).setSelection(footerIndex);
                setHeaderScroll(scrollToY);
            }
            ((View) listViewLoadingLayout).setVisibility(View.GONE);
            // Calls onRefreshComplete on the hidden in-list layout, the same call
            // createLoadingLayout makes on every new layout, before the base class takes over.
            listViewLoadingLayout.onRefreshComplete(this);
			super.prepareScrollForRefresh();
		} else {
			super.prepareScrollForRefresh();
		}
	}


	
	@Override
	public void setPullLabel(String pullLabel) {
		super.setPullLabel(pullLabel);
		// Keeps the in-list copies' text matching the base layouts'; either copy may be null
		// depending on mode.
		if(headerLoadingLayout!=null)headerLoadingLayout.setPullLabel(pullLabel);
		if(footerLoadingLayout!=null)footerLoadingLayout.setPullLabel(pullLabel);
	}

	@Override
	protected void setRefreshingInternal(boolean doScroll) {
		ListAdapter adapter = ((ListView) refreshableView).getAdapter();

        // Falls back to the base behaviour, with the caller's doScroll, when showing the view
        // while refreshing is off or the list has no rows.
        if (!this.getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
            super.setRefreshingInternal(doScroll);
            return;
        }

        // The base runs without scrolling because the scroll is done here, after the layouts are
        // swapped.
        super.setRefreshingInternal(false);

        final LoadingLayout originalLoadingLayout;
        final int selection, scrollToHeight;

        switch (getCurrentMode()) {
            case 2:
                originalLoadingLayout = getFooterLayout();
                ((View) footerLoadingLayout).setVisibility(View.VISIBLE);
                footerLoadingLayout.onRefreshing(this);
                // The footer is the last position because getCount counts header and footer rows.
                // With scrollY 0 and a layout height of 60, the footer case jumps to -60 and the
                // header case to 60, and smoothScrollTo(0) then animates back.
                selection = ((ListView) refreshableView).getCount() - 1;
                scrollToHeight = getScrollY() - getLayoutHeight();
                break;
            default:
                originalLoadingLayout = getHeaderLayout();
                ((View) this.headerLoadingLayout).setVisibility(View.VISIBLE);
                this.headerLoadingLayout.onRefreshing(this);//加载的头部
                scrollToHeight = getScrollY() + getLayoutHeight();
                selection = 0;
                break;
        }
        if (doScroll)
            setHeaderScroll(scrollToHeight);

        ((View) originalLoadingLayout).setVisibility(View.INVISIBLE);

        if (doScroll) {
            ((ListView) refreshableView).setSelection(selection);
            smoothScrollTo(0);
        }
	}
	@Override
	protected void setRefreshingHeaderInternal(boolean doScroll) {
		// The header variant uses the same swap logic as the general one.
		setRefreshingInternal(doScroll);
	}


	@Override
	public void setRefreshingLabel(String refreshingLabel) {
		super.setRefreshingLabel(refreshingLabel);
		if(headerLoadingLayout!=null)headerLoadingLayout.setRefreshingLabel(refreshingLabel);
		if(footerLoadingLayout!=null)footerLoadingLayout.setRefreshingLabel(refreshingLabel);
	}


	@Override
	public void setReleaseLabel(String releaseLabel) {
		super.setReleaseLabel(releaseLabel);
		if(headerLoadingLayout!=null)headerLoadingLayout.setReleaseLabel(releaseLabel);
		if(footerLoadingLayout!=null)footerLoadingLayout.setReleaseLabel(releaseLabel);
	}
	@Override
    public LoadingLayout createLoadingLayout(Context context, int mode, String releaseLabel,
            String pullLabel, String refreshingLabel, TypedArray attrs,BasePullToRefresh.LoadingType loadingLayoutType) {
            AbcPullToRefreshLoadingLayout layout = new AbcPullToRefreshLoadingLayout(context, mode, releaseLabel, pullLabel, refreshingLabel, attrs,loadingLayoutType);
            layout.onRefreshComplete(this);
            return layout;
    }


}
