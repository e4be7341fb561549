/*
 * Shows a home-page banner carousel built from BannerV3 data, with one dot indicator per banner.
 * bind pads the banner list with a copy of the last banner in front and a copy of the first at the
 * end, then starts on index 1 so the first real banner shows. A page listener moves the
 * highlighted dot, and once scrolling stops on a padding page it jumps without animation to the
 * matching real page, so the carousel appears endless. BannerPagerAdapter builds a full-width 16:9
 * image per page and routes taps to LinkRouter.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.entityV3.BannerV3;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.platform.view.autoscroll.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeAutoScrollPager extends AbstractBaseView implements ItemBinder<BannerV3> {

    /**
     * Width divided by height, about 1.778, used both for the drawee aspect ratio and for the page
     * height.
     */
    public static final float ASPECT_RATIO = 16.0f / 9.0f;
    private LinearLayout indicatorContainer;
    private AutoScrollViewPager bannerPager;

    /**
     * Dots for the real banners only, rebuilt on every bind that has banners.
     */
    private List<ImageView> indicators = new ArrayList<ImageView>();
    private Context context;

    public HomeAutoScrollPager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bind(BannerV3 data, ViewGroup container) {
        // Requires onViewInflated to have set bannerPager and indicatorContainer. A null or empty
        // list only logs and leaves the pager as it was.
        List<BannerV3.BannerDataV3> banners = new ArrayList<BannerV3.BannerDataV3>();
        /**
         * move the last one to first position and first one to last
         * position to implement infinite scroll
         */
        List<BannerV3.BannerDataV3> realBanners = data.getData().getLists();

        if(realBanners == null || realBanners.isEmpty()){
            JkLogger.log(Developer.TIANXI, Module.VIEW, "HomeAutoScrollPager datas is null");
        }else{
            List<String> bannerNames = new ArrayList<String>();
            for(int i = 0;i<realBanners.size();i++){
                bannerNames.add("banner click " +i);
            }

            //GrowingIO埋点
            GrowingIO.getInstance();
            // Registers one name per real banner against the pager for GrowingIO banner tracking,
            // e.g. banner click 0 to banner click 2 for three banners.
            GrowingIO.trackBanner(bannerPager, bannerNames);

            //end GrowingIO

            for (BannerV3.BannerDataV3 bannerData : realBanners) {
                banners.add(bannerData);
            }
            // For real banners A, B, C the list becomes C, A, B, C, A: five pages, where pages 1
            // to 3 are the real ones.
            banners.add(0, realBanners.get(realBanners.size() - 1));
            banners.add(realBanners.get(0));

            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter();
            pagerAdapter.setBanners(banners);
            bannerPager.setAdapter(pagerAdapter);
            bannerPager.setInterval(2500);
            bannerPager.setAutoScrollDurationFactor(3.0);
            // Starts on page 1, the first real banner, without animation, so the leading copy is
            // never shown first.
            bannerPager.setCurrentItem(1, false);

            /**
             * Add indicator to the pager
             */
            indicatorContainer.removeAllViews();
            indicators.clear();
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.setMargins(2, 0, 2, 0);

            // banners.size() - 2 equals the real banner count, e.g. three dots for five pages; the
            // first dot starts checked to match page 1.
            for (int i = 0; i < banners.size() - 2; i++) {//the added first and last pages get no indicator
                ImageView point = new ImageView(context);
                if (i == 0) {
                    point.setBackgroundResource(R.drawable.check_point);
                } else {
                    point.setBackgroundResource(R.drawable.uncheck_point);
                }

                point.setLayoutParams(imageParams);
                indicators.add(point);
                indicatorContainer.addView(point);
            }

            this.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page p shows real banner p - 1. The leading copy (page 0) maps to the last
                    // dot, count - 3, which is 2 for five pages, and the trailing copy maps to dot
                    // 0. The range check keeps a page without a matching dot from indexing out of
                    // bounds.
                    int index = position - 1;
                    for (int i = 0; i < indicators.size(); i++) {
                        indicators.get(i).setBackgroundResource(R.drawable.uncheck_point);
                    }
                    if (position == 0) {
                        index = bannerPager.getAdapter().getCount() - 3;
                    }
                    if (position == bannerPager.getAdapter().getCount() - 1) {
                        index = 0;
                    }
                    if (index >= 0 && index < indicators.size()) {
                        indicators.get(index).setBackgroundResource(R.drawable.check_point);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Waits until scrolling settles, so the swap from a copy to its real page
                    // happens while nothing moves. With five pages, count is 3: resting on page 0
                    // jumps to page 3 (real C), and resting on page 4 jumps to page 1 (real A).
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        int position = bannerPager.getCurrentItem();
                        int count = bannerPager.getAdapter().getCount() - 2;

                        if (position == 0) {
                            bannerPager.setCurrentItem(count, false);
                        } else if (position > count) {
                            bannerPager.setCurrentItem(1, false);
                        }
                    }
                }
            });

            /**
             * 1、after setCurrentItem, the second item is the actually show item
             * 2、if the count is less than 4, auto scroll is not started
             */
            if (bannerPager.getAdapter().getCount() > 3) {
                bannerPager.startAutoScroll();
            }
            pagerAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_autoscroll;
    }

    @Override
    public void onViewInflated(View inflated) {
        // Resolves the two child views from the layout named by getLayoutId; bind dereferences
        // both.
        bannerPager = (AutoScrollViewPager) inflated.findViewById(R.id.home_banner);
        indicatorContainer = (LinearLayout) inflated.findViewById(R.id.ll_indicator_container);

    }

    private class BannerPagerAdapter extends PagerAdapter {

        private List<BannerV3.BannerDataV3> banners = new ArrayList<BannerV3.BannerDataV3>();

        public void setBanners(List<BannerV3.BannerDataV3> banners) {
            this.banners = banners;
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here and destroyItem can cast the key back to a View.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).a(300)
                    .a(getResources().getDrawable(R.drawable.bg_banner), ScalingUtils.ScaleType.CENTER_CROP)
                    .a(ScalingUtils.ScaleType.FIT_XY).t();

            // A new drawee is built for every page, including both padding copies.
            SimpleDraweeView bannerImg = new SimpleDraweeView(context, hierarchy);

            bannerImg.setAspectRatio(ASPECT_RATIO);

            bannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // position indexes the padded list, so each copy opens the same link as the
                    // banner it copies; the jump type is turned into a string before routing.
                    BannerV3.BannerDataV3 bannerV3 = banners.get(position);
                    UmengEvents2.trackEvent(app, "event_banner", "轮播图" + position + 1);
                    Analytics.logEvent(app, 200002002, 1104);
                    LinkRouter.openLink("" + bannerV3.getJump_type(), bannerV3.getJump(), bannerV3.getTitle(), getContext());
                }
            });

            ViewPager.LayoutParams frameLayoutLP = new ViewPager.LayoutParams();
            frameLayoutLP.width = AppUtils.getScreenWidth(HomeAutoScrollPager.this.getContext());
            // The page height follows from the screen width and the ratio, e.g. a 1080 px wide
            // screen gives 1080 / 1.778 = 607 px after truncation.
            frameLayoutLP.height = (int) (frameLayoutLP.width / ASPECT_RATIO);
            container.addView(bannerImg, frameLayoutLP);

            // Only http or https image addresses are requested; anything else sets a null URI on
            // the page.
            if (URLUtil.isNetworkUrl(banners.get(position).getImage())) {
                ImageRequest request = ImageRequestBuilder.a(Uri.parse(banners.get(position).getImage()))
                        .b(true)
                        .l();

                DraweeController controller = Fresco.b().b(request).a(bannerImg.getController()).o();
                bannerImg.setController(controller);
            } else {
                bannerImg.setImageURI(null);
            }
            return bannerImg;
        }
    }

}
