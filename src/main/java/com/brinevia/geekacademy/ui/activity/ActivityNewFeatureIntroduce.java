/*
 * Runs a swipe-through introduction of new features and then hands off to the home screen.
 * onCreate first wires the ViewPager, its circle indicator and FeaturePagerAdapter, then fills the
 * shared featureItems list with four fixed entries and tells the adapter to refresh. The adapter
 * reads that list for both the page count and each page's content. Only the last page shows a
 * start button, which saves the current version name in preferences, opens ActivityHomeV3 with the
 * extras this activity was started with, and finishes.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.ui.adapter.RecyclingPagerAdapter;
import com.brinevia.platform.view.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新特性介绍页面
 */
public class ActivityNewFeatureIntroduce extends BaseActivity {

    /**
     * Preference key under which the start button stores AppUtils.getVersionName().
     */
    public static final String VERSION_NAME_KEY = "version_name_key";
    private ViewPager viewPager;
    private CirclePageIndicator pageIndicator;
    private FeaturePagerAdapter adapter;
    /**
     * Shared between the fill step and the adapter; getCount and getView read it directly, so the
     * adapter must be notified after every change.
     */
    private List<FeatureItem> featureItems = new ArrayList<>();

    @Override
    protected Class getPresenterClass() {
        return null;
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
     * Extras are copied only when non-null; they travel on to ActivityHomeV3 when the start button
     * is pressed.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, ActivityNewFeatureIntroduce.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_feature_introduce);
        // Order matters: the fill step uses viewPager and adapter, which only the setup call
        // assigns, so swapping these two calls would throw a NullPointerException.
        registerNetworkReceiver();
        applyStatusBarTint();
    }

    // 填充新特性页面数据
    private void applyStatusBarTint() {

        // Clearing first keeps the list at exactly four entries even if this runs again.
        featureItems.clear();

        FeatureItem featureItem1 = new FeatureItem(R.drawable.new_feature_1, "新特征1", "欢迎来到极客1", 0);
        FeatureItem featureItem2 = new FeatureItem(R.drawable.new_feature_2, "新特征2", "欢迎来到极客2", 1);
        FeatureItem featureItem3 = new FeatureItem(R.drawable.new_feature_3, "新特征3", "欢迎来到极客3", 2);
        FeatureItem featureItem4 = new FeatureItem(R.drawable.new_feature_4, "新特征4", "欢迎来到极客4", 3);
        featureItems.add(featureItem1);
        featureItems.add(featureItem2);
        featureItems.add(featureItem3);
        featureItems.add(featureItem4);

        // Setting the limit to the item count, 4, keeps every page alive instead of letting pages
        // be destroyed as the user swipes.
        viewPager.setOffscreenPageLimit(featureItems.size());

        adapter.notifyDataSetChanged();
    }

    // 初始化ViewPager和页面指示器
    private void registerNetworkReceiver() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
        adapter = new FeaturePagerAdapter();
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
    }

    private class FeaturePagerAdapter extends RecyclingPagerAdapter {

        @Override
        public View getView(int position, View contentView, ViewGroup viewGroup) {
            // A recycled page view is reused as is; a new one is inflated only when none is passed
            // in.
            if (contentView == null) {
                contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_new_feature_introduce_item, null);
            }
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) contentView.findViewById(R.id.iv_icon);
            Button btnStart = (Button) contentView.findViewById(R.id.btn_start);
            FeatureItem featureItem = featureItems.get(position);

            // 只在最后一页显示开始按钮
            if (featureItem.getPosition() < (getCount() - 1)) {
                btnStart.setVisibility(View.GONE);
            } else {
                btnStart.setVisibility(View.VISIBLE);
            }

            // The drawable resource id is turned into a URI so SimpleDraweeView can load it.
            Uri uri = AppUtils.buildResourceUri(featureItem.getIconResId());
            simpleDraweeView.setImageURI(uri);
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Saves the version name, forwards this activity's original extras to the home
                    // screen, then finishes so back does not return here.
                    GreekPreferences.getInstance(ActivityNewFeatureIntroduce.this).putString(VERSION_NAME_KEY, AppUtils.getVersionName());
                    ActivityHomeV3.startHome(ActivityNewFeatureIntroduce.this, null, getIntent().getExtras(), true);
                    finish();
                }
            });
            return contentView;
        }

        @Override
        public int getCount() {
            return featureItems.size();
        }
    }

    /**
     * Holds one page's data; position is set by the caller and is compared against the adapter
     * count rather than the ViewPager index.
     */
    private class FeatureItem {
        private int iconResId;
        private String title;
        private String description;
        private int position;

        public FeatureItem(int iconResId, String title, String description, int position) {
            this.iconResId = iconResId;
            this.title = title;
            this.description = description;
            this.position = position;
        }

        public int getIconResId() {
            return iconResId;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
