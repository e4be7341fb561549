/*
 * Shows the discovery menu as a list of titled icon entries supplied by a discover presenter, and
 * opens the matching screen when one is tapped. bindViews registers the result callback under key
 * 10086, sets up the toolbar and then calls loadData, which asks the presenter to restore its
 * entries. Each tap logs two analytics events keyed by the entry title before choosing where to
 * go.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityJikeCircle;
import com.brinevia.geekacademy.ui.activity.ActivityWiki;
import com.brinevia.geekacademy.ui.adapter.FooterListAdapter;
import com.brinevia.geekacademy.ui.presentor.DiscoverPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

import java.util.List;

public class FindFragment extends BaseListFragment
{
    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_find2;
    }

    @Override
    protected FooterListAdapter initController()
    {
        return new FooterListAdapter<DiscoverPresenter.DiscoverEntry>()
        {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent)
            {
                // Any LinearLayout returned by the base adapter is set to GONE, so it takes no
                // space in the list.
                View itemView =  super.getView(position, convertView, parent);

                if(itemView instanceof LinearLayout) {
                    itemView.setVisibility(View.GONE);
                }
                return itemView;
            }

            @Override
            protected View getItemView(final int position, View convertView, final ViewGroup parent)
            {
                // A LinearLayout convert view is never reused; a fresh item_find row is inflated
                // instead, in line with the hiding rule in getView.
                if (convertView == null || convertView instanceof LinearLayout)
                {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find, null);
                }

                ((TextView) convertView.findViewById(R.id.find_item_title)).setText(this.items.get(position).getTitle());
                ((ImageView) convertView.findViewById(R.id.find_item_photo)).setImageResource(this.items.get(position).getIconRes());
                return convertView;
            }
        };
    }

    @Override
    protected Class getPresenterClass()
    {
        return DiscoverPresenter.class;
    }

    @Override
    public void bindViews(View view)
    {
        super.bindViews(view);

        // Key 10086 must match the one the presenter posts with; onLoadEmpty runs before the
        // entries fill the adapter.
        getPresenter().registerCallback(10086, new ValueCallback<List<DiscoverPresenter.DiscoverEntry>>()
        {
            @Override
            public void accept(final List<DiscoverPresenter.DiscoverEntry> entries)
            {
                onLoadEmpty();
                onDataLoaded(entries);
            }
        });

        Toolbar t = (Toolbar) view.findViewById(R.id.toolbar);
        t.setTitle("发现");
        t.setNavigationIcon(null);

        // loadData is called only after the callback above is registered, so the first result has
        // a receiver.
        loadData();
    }

    @Override
    protected void loadData()
    {
        ((DiscoverPresenter) getPresenter()).restoreRenderActions();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        DiscoverPresenter.DiscoverEntry entry = (DiscoverPresenter.DiscoverEntry) adapter.getItem(position);
        String thirdEventId = "";
        int eventId = 0;
        // Titles map to tracking ids: "Wiki" to 1401, "更多" to 1402, "课程库" to 1403 and "极客圈" to
        // 1404. An unmatched title logs an empty string and 0.
        if ("Wiki".equals(entry.getTitle()))
        {
            thirdEventId = "wiki";
            eventId = 1401;
        }
        else if ("更多".equals(entry.getTitle()))
        {
            thirdEventId = "more";
            eventId = 1402;
        }
        else if ("课程库".equals(entry.getTitle()))
        {
            thirdEventId = "course";
            eventId = 1403;
        }
        else if ("极客圈".equals(entry.getTitle()))
        {

            thirdEventId = "course";
            eventId = 1404;
        }

        UmengEvents2.trackEvent(getActivity(), "event_find", thirdEventId);
        Analytics.logEvent(getActivity(), 200005001, eventId);

        // Only the course library, Wiki and circle entries open screens; any other title, such as
        // "更多", shows a long toast of the title followed by "完善中".
        if ("课程库".equals(entry.getTitle()))
        {
            ActivityCourseLib.start(getActivity(), false);
        }
        else if("Wiki".equals(entry.getTitle()))
        {
            ActivityWiki.start(getActivity(),false);
        }
        else if ("极客圈".equals(entry.getTitle()))
        {
            ActivityJikeCircle.start(getActivity());
        }
        else
        {
            Toast.makeText(getActivity(), entry.getTitle() + "完善中", Toast.LENGTH_LONG).show();
        }
    }
}
