/*
 * Renders a card with a title and a ViewPager whose page count, page views and binding come from
 * an interchangeable PageAdapter decorator. bindSection installs a decorator, copies the response
 * data into it and refreshes the pager. Until then, a fallback decorator with no items keeps the
 * pager at zero pages. The RecyclingPagerAdapter wrapper reads the current decorator on every
 * call, so swapping decorators changes the pages without replacing the ViewPager's adapter.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.platform.view.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PagerCardViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    ViewPager viewPager;
    CirclePageIndicator pageIndicator;
    PageAdapter decorator;

    public PagerCardViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
        viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
        // pagerAdapter is a field initializer, so it already exists when the constructor body
        // runs.
        viewPager.setAdapter(pagerAdapter);
        pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.pager_indicator);
        pageIndicator.setViewPager(viewPager);
    }

    public void bindSection(PageAdapter decorator, ApiResponse apiResponse) {
        // A change means a previous decorator exists and is not an instance of the new decorator's
        // class. Binding another instance of the same class keeps the pages already built.
        boolean isChange = this.decorator != null && !decorator.getClass().isInstance(this.decorator);
        JkLogger.logNotice(Developer.CHAOBIN, Module.LOG, "DECLOG decorator change = " + isChange);
        this.decorator = decorator;
        itemView.setLayoutParams(getDecorator().getLayoutParams());
        titleView.setText(apiResponse.getTitle());
        // The raw List cast assumes getData returns a List whose elements the decorator can bind.
        getDecorator().setItems((List) apiResponse.getData());
        PagerAdapter adapter = viewPager.getAdapter();
        if (isChange) {
            // re-attach the adapter so pages built by the previous decorator are dropped
            viewPager.setAdapter(null);
            viewPager.setAdapter(adapter);
        }
        // Refreshes the page count and contents after every bind, whether or not the adapter was
        // re-attached.
        adapter.notifyDataSetChanged();
    }

    private PageAdapter getDecorator() {
        // While no decorator is set, each call returns a new throwaway adapter with an empty item
        // list, so getPageCount gives 0 and no pages are built.
        return decorator != null ? decorator : new PageAdapter(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT) {
            @Override
            public int getItemsPerPage() {
                return 1;
            }

            @Override
            public View createPageView(ViewGroup parent, int position) {
                return new View(parent.getContext());
            }

            @Override
            void bindPageView(View convertView, int position) {

            }
        };
    }

    PagerAdapter pagerAdapter = new RecyclingPagerAdapter() {
        @Override
        public int getCount() {
            return getDecorator().getPageCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // The decorator creates a page only when no recycled view is offered, and each new
            // page is sized to fill the pager. Every page, new or recycled, is then bound for its
            // position.
            if (convertView == null) {
                ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                convertView = getDecorator().createPageView(container, position);
                convertView.setLayoutParams(layoutParams);
            }
            getDecorator().bindPageView(convertView, position);
            return convertView;
        }
    };

    public static abstract class PageAdapter<T> {
        List<T> items = new ArrayList<>();
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();

        ViewPager.LayoutParams getLayoutParams() {
            return layoutParams;
        }

        protected void setItems(List<T> items) {
            this.items.clear();
            this.items.addAll(items);
        }

        public PageAdapter(int width, int height) {
            layoutParams.width = width;
            layoutParams.height = height;
        }

        private int getPageCount() {
            // Ceiling division: 7 items at 3 per page gives 2 full pages plus 1 partial page, so
            // 3. getItemsPerPage must be positive.
            int pageCount = items.size() / getItemsPerPage();
            if (items.size() % getItemsPerPage() != 0) {
                pageCount++;
            }
            return pageCount;
        }

        abstract int getItemsPerPage();

        abstract View createPageView(ViewGroup parent, int position);

        abstract void bindPageView(View pageView, int position);

        T getItem(int position) {
            return isValidIndex(position) ? items.get(position) : null;
        }

        /**
         * Checks only the upper bound, so a position at or past the end makes getItem return null.
         */
        boolean isValidIndex(int position) {
            return position < items.size();
        }
    }
}
