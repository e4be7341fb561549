/*
 * Shows a paged feed of friends' activity loaded by a notification presenter, each row built from
 * a feed item's behaviour text, description, time, title and author. Tapping a row or its text
 * opens a course detail or a wiki detail, depending on the item's type. Presenter callbacks send
 * responses through a status-code switch into the base list. Returning from any started activity
 * reloads the current page.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FeedListResp;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityWikiDetail;
import com.brinevia.geekacademy.ui.adapter.FooterListAdapter;
import com.brinevia.geekacademy.ui.presentor.NotificationPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ExTextView;

import java.util.List;

/**
 * 好友圈
 */

public class FriendCircleFragment extends BaseListFragment
{
    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_friendcircle;
    }

    @Override
    protected Class getPresenterClass()
    {
        return NotificationPresenter.class;
    }

    @Override
    protected FooterListAdapter initController()
    {
        return new FooterListAdapter<FeedListResp.FeedListData.FeedItem>()
        {
            @Override
            protected View getItemView(final int position, View convertView, final ViewGroup parent)
            {
                // LinearLayout convert views are not reused; a new item_friendcircle row is
                // inflated for them.
                if (convertView == null || convertView instanceof LinearLayout)
                {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friendcircle, null);
                }

                final View itemView = convertView;
                final FeedListResp.FeedListData.FeedItem feedItem = this.getItem(position);
                final String uname = feedItem.getBehaviour();
                final String des = feedItem.getDescription();
                final ExTextView contentView = (ExTextView) itemView.findViewById(R.id.friendcircle_des);

                final StringBuilder builder = new StringBuilder(64);
                // Two spaces separate behaviour and description only when the description is
                // non-empty; for example, "A" with "" gives "A", and "A" with "B" gives "A  B".
                builder.append(uname).append(TextUtils.isEmpty(des) ? "" : "  ").append(des);
                contentView.setText(builder.toString());
                contentView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View view)
                    {
                        // The text view reports whether it already handled the click; only an
                        // unhandled click opens the feed item.
                        if (!contentView.isClickConsumed())
                        {
                            openFeedItem(feedItem);
                        }
                    }
                });

                final TextView timeView = (TextView) itemView.findViewById(R.id.friendcircle_time);
                String feedAt = feedItem.getFeed_at();
                // feed_at is cut after its first '-' and before its last ':', so a year-month-day
                // hour:minute:second value keeps month-day hour:minute. If either character is
                // missing, the whole string is shown, and the title follows after a space.
                int indexOf = feedAt.indexOf('-');
                int lastIndexOf = feedAt.lastIndexOf(':');
                // 截取第一个'-'之后到最后一个':'之前的部分
                if (indexOf != -1 && lastIndexOf != -1)
                {
                    feedAt = feedAt.substring(indexOf + 1, lastIndexOf);
                }
                timeView.setText(feedAt + " " + feedItem.getTitle());

                final String finalUname = feedItem.getUname();
                final String avatar = feedItem.getAvatar();
                final TextView unameView = (TextView) itemView.findViewById(R.id.friendcircle_username);
                final SimpleDraweeView avatarView = (SimpleDraweeView) itemView.findViewById(R.id.friendcircle_photo);

                // Logged-out users see the bundled default avatar and the text "default".
                // Logged-in users see their avatar URI unless it is empty or ends in
                // "default.gif", in which case the default image is shown; their real name appears
                // either way.
                if (!ModelFacade.getInstance().isLoggedIn())
                {
                    avatarView.setImageURI(AppUtils.buildResourceUri(R.drawable.default_avatar));
                    unameView.setText("default");
                }
                else if (!TextUtils.isEmpty(avatar) && !avatar.endsWith("default.gif"))
                {
                    avatarView.setImageURI(Uri.parse(avatar));
                    unameView.setText(finalUname);
                }
                else
                {
                    avatarView.setImageURI(AppUtils.buildResourceUri(R.drawable.default_avatar));
                    unameView.setText(finalUname);
                }

                return itemView;
            }
        };
    }

    @Override
    public void bindViews(View view)
    {
        super.bindViews(view);

        // Keys EVENT_LOADED, EVENT_FAILED and 2 must match the presenter's posts; key 2 carries an
        // Integer, and only the value 1 shows the loading view.
        getPresenter().registerCallback(NotificationPresenter.EVENT_LOADED, new ValueCallback<FeedListResp>()
        {
            @Override
            public void accept(final FeedListResp response)
            {
                onLoadEmpty();
                handleFeedResponse(response);
            }
        });
        getPresenter().registerCallback(NotificationPresenter.EVENT_FAILED, new ValueCallback<Response>()
        {
            @Override
            public void accept(final Response error)
            {
                onLoadEmpty();
                onLoadError();
            }
        });
        getPresenter().registerCallback(2, new ValueCallback()
        {
            @Override
            public void accept(final Object o)
            {
                final int showProgress = (Integer) o;
                if (showProgress == 1)
                {
                    showLoading();
                }
            }
        });

        Toolbar t = (Toolbar) view.findViewById(R.id.toolbar);
        t.setTitle("极客圈");
        t.setNavigationIcon(null);
    }

    @Override
    protected void loadData()
    {
        ((NotificationPresenter) getPresenter()).loadNotifications(page);
    }

    private void openFeedItem(final FeedListResp.FeedListData.FeedItem item)
    {
        // Type 1 opens course detail with the id as a string, and type 2 opens wiki detail. Other
        // types open nothing, but the analytics event is logged in every case.
        final int type = item.getType();
        final int id = item.getId();
        switch (type)
        {
            case 1:
                ActivityDetail.launch(getActivity(), id + "", "好友圈进入", "");
                break;
            case 2:
                ActivityWikiDetail.start(getActivity(), id + "");
                break;
        }
        Analytics.logEvent(getActivity(), 200004001, 1301);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        final FeedListResp.FeedListData.FeedItem item = (FeedListResp.FeedListData.FeedItem) adapter.getItem(position);
        openFeedItem(item);
    }

    private void handleFeedResponse(final FeedListResp response)
    {
        // A 200 fills the list, a 404 passes null as an empty result, and a 401 asks for login;
        // any other code is an error when logged in and a login prompt otherwise.
        switch (response.getCode())
        {
            case 200:
                onDataLoaded(response.getData().getLists());
                break;
            case 401:
                showLoginRequired("center_friend_circle");
                break;
            case 404:
                onDataLoaded((List<FeedListResp.FeedListData.FeedItem>) null);
                break;
            default:
                if (ModelFacade.getInstance().isLoggedIn())
                {
                    onLoadError();
                }
                else
                {
                    showLoginRequired("center_friend_circle");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The current page is reloaded after every activity result, whatever the request or result
        // code.
        loadData();
    }
}
