/*
 * Shows another user's profile: a collapsing header with name, avatar, bio, job, fan and follow
 * counts and a follow button, above three tabbed course lists for the same uid. The header is
 * filled through callbacks registered on the presenter by message id; registerNetworkReceiver then
 * asks for the profile and the counts. The loaded profile is kept in profileInfo, which the follow
 * button and the follow-success callback read and update. A follow change is sent through the
 * presenter, and its success result is turned back into a MSG_ACTION_RESULT so the button icon
 * updates. onNewIntent swaps the pager and reloads when a different uid arrives.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FollowStatusResp;
import com.brinevia.geekacademy.model.entityV3.RelationInfo;
import com.brinevia.geekacademy.model.entityV3.UserInfo2;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;
import com.brinevia.geekacademy.ui.fragment.PagedCourseListFragment;
import com.brinevia.geekacademy.ui.presentor.ItemListPresenter;
import com.brinevia.geekacademy.ui.presentor.UserStatsPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ActionSheet;

public class ActivityProfileHub extends BaseActivity<UserStatsPresenter>{
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_TAB_INDEX = "tab_index";
    public static final int TAB_STUDY_FEED = 0;
    public static final int TAB_PRAISE = 1;
    public static final int TAB_COMMENT = 2;
    /**
     * Extra read from the launching intent and replaced in onNewIntent; the pager adapter and
     * every load call use it.
     */
    String uid; // target uid

    // store current user info here
    UserProfileResponse.UserProfile profileInfo;
    // android view
    View titleLayout;
    TextView nicknameTop;
    TextView statusCountTop;


    SimpleDraweeView avatarView;
    TextView userNameView;
    TextView userIdView;
    TextView descriptionView;
    TextView jobView;
    TextView followCountView;
    TextView fansCountView;
    ImageView followActionView;

    @Override
    protected Class<UserStatsPresenter> getPresenterClass() {
        return UserStatsPresenter.class;
    }


    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    /**
     * Opening your own uid while logged in goes to ActivityProfileHome instead, with no extra
     * flags. Any other uid opens this activity with FLAG_ACTIVITY_CLEAR_TOP, so an instance
     * already in the task is reused and the activities above it are closed. Only the first
     * tabIndex value is sent, for example start(ctx, "42", 2, 0) sends tab 2. Leaving it out lets
     * onCreate fall back to tab 0.
     */
    public static void start(Context from, @NonNull String uid, int... tabIndex) {
        Intent starter;
        if (ModelFacade.getInstance().isLoggedIn() &&
                uid.equals(ModelFacade.getInstance().getUid()))
            starter = new Intent(from, ActivityProfileHome.class);
        else {
            starter = new Intent(from, ActivityProfileHub.class);
            starter.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        starter.putExtra(EXTRA_UID, uid);
        if (tabIndex != null && tabIndex.length > 0) {
            starter.putExtra(EXTRA_TAB_INDEX, tabIndex[0]);
        }
        from.startActivity(starter);
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        if (intent != null) {
            String newUid = intent.getStringExtra(EXTRA_UID);
            // A null uid or the uid already shown leaves the screen as it is. Only the uid extra
            // is read here, so a tab index in the new intent has no effect.
            if (newUid != null && !newUid.equals(uid)) {
                uid = newUid;
                ViewPager viewPager = (ViewPager) findViewById(R.id.profile_viewpager);
                if (viewPager != null) {
                    // A new adapter gives new item ids for the new uid (see getItemId), so
                    // fragments made for the previous user are not reused.
                    viewPager.setAdapter(new ProfilePagerAdapter(getSupportFragmentManager(), uid));
                }
                registerNetworkReceiver();
                AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
                if (appBarLayout != null) {
                    // Re-expands the header, which may have been collapsed while the previous
                    // profile was scrolled.
                    appBarLayout.setExpanded(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uid = getIntent().getStringExtra(EXTRA_UID);

        setContentView(R.layout.activity_profile_hub);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    finish();
                }
            });
        }

        // The adapter is set before setupWithViewPager so the tabs are built from its three page
        // titles.
        ViewPager viewPager = (ViewPager) findViewById(R.id.profile_viewpager);
        if (viewPager != null) {
            viewPager.setAdapter(new ProfilePagerAdapter(this.getSupportFragmentManager(), uid));
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.profile_tab_layout);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            int dividerColor = AppUtils.getColorCompat(this, R.color.base_green);
            int selectedBackgroundColor = dividerColor;
            int mDividerSize = AppUtils.dpToPx(this, 3);
            int mDividerWidth = AppUtils.dpToPx(this, 1);
            // Styles the tab strip with the green colour, a 3dp size and a 1dp width; the strip is
            // the TabLayout's first child view.
            AppUtils.applyItemBackgrounds(tabStrip,
                    selectedBackgroundColor,
                    mDividerSize, mDividerWidth);
        }

        // Defaults to 0 (TAB_STUDY_FEED) when the intent has no tab index.
        int tabInedx = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
        if (viewPager != null) {
            viewPager.setCurrentItem(tabInedx);
        }

        titleLayout = findViewById(R.id.title_layout);
        nicknameTop = (TextView) findViewById(R.id.tv_nickname_top);
        statusCountTop = (TextView) findViewById(R.id.tv_status_count_top);

        avatarView = (SimpleDraweeView) findViewById(R.id.iv_user_avatar);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        userIdView = (TextView) findViewById(R.id.tv_user_id);
        descriptionView = (TextView) findViewById(R.id.tv_user_des);
        jobView = (TextView) findViewById(R.id.tv_user_job);
        followCountView = (TextView) findViewById(R.id.tv_label_follow_count);
        fansCountView = (TextView) findViewById(R.id.tv_label_fans_count);
        followActionView = (ImageView) findViewById(R.id.iv_follow_action);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        }

        // 5: user profile loaded
        getPresenter().registerCallback(UserStatsPresenter.MSG_USER_INFO, new ValueCallback<UserProfileResponse.UserProfile>(){
            @Override
            public void accept(UserProfileResponse.UserProfile o) {
                profileInfo = o;
                // Prefers truename and falls back to uname; the same value goes into the collapsed
                // toolbar title.
                userNameView.setText(firstNonEmpty(o.truename, o.uname));
                nicknameTop.setText(firstNonEmpty(o.truename, o.uname));
                userIdView.setText(o.uname);
                descriptionView.setText(firstNonEmpty(o.description, "暂无介绍"));
                jobView.setText(firstNonEmpty(o.position, "暂无职位"));
                AppUtils.loadImage(avatarView, o.avatar);

                // The relation is dispatched only when the shown uid is not the logged-in user's.
                // On your own profile, MSG_ACTION_RESULT is not sent from here, so the button is
                // not set by this path.
                if (!applyStatusBarTint()) {
                    // dispatch relation event
                    getPresenter().handleMessage(UserStatsPresenter.MSG_ACTION_RESULT, o.relation_info);
                }
            }

            private String firstNonEmpty(String value, String fallback) {
                return !TextUtils.isEmpty(value) ? value : fallback;
            }
        });

        getPresenter().registerCallback(UserStatsPresenter.MSG_USER_INFO_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String paramString) {
                AppUtils.postEvent(paramString);
            }
        });

        // 1: fans / follow counts
        getPresenter().registerCallback(UserStatsPresenter.MSG_FOLLOW_STATS, new ValueCallback<Pair<Long, Long>>() {
            @Override
            public void accept(Pair<Long, Long> pair) {
                // pair.first fills the fans label and pair.second the follow label. The strings
                // are run through Html.fromHtml, so any markup in those resources is rendered.
                Spanned ss = Html.fromHtml(getResources().getString(R.string.fans_count, pair.first));
                fansCountView.setText(ss);
                ss = Html.fromHtml(getResources().getString(R.string.follow_count, pair.second));
                followCountView.setText(ss);
            }
        });

        // 2: relation between the logged-in user and this profile
        getPresenter().registerCallback(UserStatsPresenter.MSG_ACTION_RESULT, new ValueCallback<RelationInfo>() {
            @Override
            public void accept(RelationInfo relationInfo) {
                // A null relation leaves the button as the layout sets it.
                if (relationInfo != null) {
                    followActionView.setVisibility(View.VISIBLE);
                    // When logged out, or when obj_uid is someone else, the icon shows the
                    // relation: following and fan gives friends, following only gives followed,
                    // and anything else gives add-follow. The click listener is attached only in
                    // this branch, so the edit icon gets no listener here.
                    if (!ModelFacade.getInstance().isLoggedIn() ||
                            !ModelFacade.getInstance().getUid().equals(relationInfo.obj_uid)) {
                        // other user info
                        if (relationInfo.is_follow && relationInfo.is_fans) {
                            followActionView.setImageResource(R.drawable.ic_relation_friends);
                        } else if (relationInfo.is_follow) {
                            followActionView.setImageResource(R.drawable.ic_relation_followed);
                        } else {
                            followActionView.setImageResource(R.drawable.ic_relation_add_follow);
                        }
                        followActionView.setOnClickListener(followActionClickListener);
                    } else {
                        followActionView.setImageResource(R.drawable.ic_profile_edit);
                    }
                }
            }
        });

        // 3: follow / unfollow succeeded
        getPresenter().registerCallback(UserStatsPresenter.MSG_ACTION_SUCCESS, new ValueCallback<FollowStatusResp.FollowStatusData>() {
            @Override
            public void accept(FollowStatusResp.FollowStatusData followResponse) {
                // Closes the tip shown by showDefaultTip in the click listener before the request
                // went out.
                dismissTipDialog();
                // Builds a copy of the profile for the list-update event, taking uid from this
                // activity and the other fields from profileInfo.
                UserInfo2 userInfo = new UserInfo2();
                userInfo.uid = (uid);
                userInfo.description = (profileInfo.description);
                userInfo.avatar = (profileInfo.avatar);
                userInfo.uname = (profileInfo.uname);

                RelationInfo relation_info = new RelationInfo();
                userInfo.relation_info = (relation_info);

                relation_info.is_fans = (profileInfo.relation_info.is_fans);
                // Follow and unfollow both toggle is_follow: true becomes false after an unfollow,
                // and false becomes true after a follow. The copy takes the toggled value, while
                // is_fans is copied unchanged.
                profileInfo.relation_info.is_follow = !profileInfo.relation_info.is_follow;
                relation_info.is_follow = (profileInfo.relation_info.is_follow);

                // Re-dispatching through the presenter reuses the MSG_ACTION_RESULT callback, so
                // the icon matches the toggled flag.
                getPresenter().handleMessage(UserStatsPresenter.MSG_ACTION_RESULT, profileInfo.relation_info);

                getPresenter().postEvent(new ItemListPresenter.UpdateEvent(userInfo, userInfo.relation_info.is_follow, 1000));
            }
        });
        // 4: follow / unfollow failed
        getPresenter().registerCallback(UserStatsPresenter.MSG_ACTION_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String paramString) {
                dismissTipDialog();
                AppUtils.postEvent(paramString);
            }
        });
        registerNetworkReceiver();
    }

    /**
     * Logs the uid, then requests the profile (answered by MSG_USER_INFO or MSG_USER_INFO_ERROR)
     * and the follow counts (answered by MSG_FOLLOW_STATS) for the current uid. It is called from
     * onCreate and from onNewIntent after uid changes.
     */
    private void registerNetworkReceiver() {
        JkLogger.log(Developer.CHAOBIN, Module.LOG, "init profile data:uid=" + uid);
        getPresenter().loadUserInfo(uid);
        getPresenter().loadFollowStats(uid);
    }

    /**
     * Whether the shown profile belongs to the logged-in user.
     */
    protected boolean applyStatusBarTint() {
        return uid.equals(ModelFacade.getInstance().getUid());
    }

    protected void setClickListeners(View.OnClickListener clickListener,
                                     View ... views) {
        for (View view : views) {
            view.setOnClickListener(clickListener);
        }
    }

    /**
     * verticalOffset runs from 0 when the header is fully expanded down to minus
     * getTotalScrollRange() when it is fully collapsed.
     */
    AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        final int scrimColor = 0x99000000;
        final int clearColor = 0x00000000;
        Drawable shadowDrawable;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The gradient drawable is loaded once, on the first offset change, and reused
            // afterwards.
            if (shadowDrawable == null) {
                shadowDrawable = appBarLayout.getResources().getDrawable(
                        R.drawable.profile_toolbar_gradient_shadow);
            }
            // Fully collapsed: the title row is shown over a 0x99 black scrim. With a scroll range
            // of 0, an offset of 0 also lands here, so the division below never sees a zero
            // divisor.
            if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                titleLayout.setVisibility(View.VISIBLE);
                ((View) titleLayout.getParent()).setBackgroundColor(scrimColor);
            } else if (verticalOffset == 0) {
                titleLayout.setVisibility(View.INVISIBLE);
                ((View) titleLayout.getParent()).setBackgroundColor(clearColor);
            } else {
                // The alpha grows with how far the header has collapsed, for example range 300 and
                // offset -150 gives 255 * 150 / 300 = 127. The title row keeps whatever visibility
                // the last end state gave it.
                int alpha = (int) (255 * (float) (-verticalOffset) /
                        appBarLayout.getTotalScrollRange());
                shadowDrawable.setAlpha(alpha);
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ((View) titleLayout.getParent()).setBackground(shadowDrawable);
                } else {
                    ((View) titleLayout.getParent()).setBackgroundDrawable(shadowDrawable);
                }
            }
        }

    };

    View.OnClickListener followActionClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.iv_follow_action: {
                    // Logged-out users are sent to login with "user_profile_home" as the source,
                    // and no relation request is made.
                    if (!ModelFacade.getInstance().isLoggedIn()) {
                        ActivityLogin.start(v.getContext(), "user_profile_home");
                    } else {
                        // Uses the relation from the loaded profile, so a tap before MSG_USER_INFO
                        // arrives finds profileInfo unset. Unfollowing first asks for confirmation
                        // in an action sheet; following is sent at once.
                        if (profileInfo.relation_info.is_follow) {
                            ActionSheet sheet = ActionSheet.createBuilder(ActivityProfileHub.this,
                                    getSupportFragmentManager()).setTitle("取消")
                                    .setOtherButtonTitles(new String[]{"取消关注"}).setCancelable(true)
                                    .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet paramActionSheet,
                                                      boolean paramBoolean) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet paramActionSheet,
                                                               int paramInt) {
                                    showDefaultTip();
                                    getPresenter().updateRelation(uid, 1/* unfollow */);
                                }

                            }).build();
                            // Stores the target uid in the sheet's arguments after it is built.
                            sheet.getArguments().putString("uid", uid);
                        } else {
                            showDefaultTip();
                            getPresenter().updateRelation(uid, 0/* follow */);
                        }
                    }
                    break;
                }
            }
        }
    };

    /**
     * Builds three pages for one uid; the position decides which feed PagedCourseListFragment
     * loads (0, 1 or 2, the same values as the TAB_ constants).
     */
    public static class ProfilePagerAdapter extends FragmentPagerAdapter {
        String uid;

        CharSequence tabTitles[] = {"学习动态", "Ta的赞", "Ta的评论"};

        public ProfilePagerAdapter(FragmentManager fm, String uid) {
            super(fm);
            this.uid = uid;
        }

        @Override
        public Fragment getItem(int position) {
            android.support.v4.app.Fragment f = null;
            switch (position) {
                case 0:
                    f = PagedCourseListFragment.newInstance11(TAB_STUDY_FEED, uid);
                    break;
                case 1:
                    f = PagedCourseListFragment.newInstance11(TAB_PRAISE, uid);
                    break;
                case 2:
                    f = PagedCourseListFragment.newInstance11(TAB_COMMENT, uid);
                    break;
            }
            return f;
        }

        @Override
        public long getItemId(int position) {
            // Includes the uid so tabs built for another uid are not reused.
            return ((long) uid.hashCode() << 2) | position;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
