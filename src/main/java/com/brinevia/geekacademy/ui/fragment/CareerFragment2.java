/*
 * Shows career banner items in a list through BaseListFragment and a CareerPresenter. bindViews
 * registers callbacks for the presenter's result and error messages, blanks the toolbar, then
 * calls loadData, which asks the presenter for careers. Results arrive through the MSG_CAREERS
 * callback and errors through MSG_CAREERS_ERROR. Each row is a full-width image, and a tap either
 * opens a web page or starts a phone dial, depending on the item's operation string.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.BannerResp;
import com.brinevia.geekacademy.model.entityV3.BannerResp.BannerData.BannerItem;
import com.brinevia.geekacademy.ui.activity.ActivityWeb;
import com.brinevia.geekacademy.ui.adapter.FooterListAdapter;
import com.brinevia.geekacademy.ui.presentor.CareerPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

import java.util.List;

public class CareerFragment2 extends BaseListFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_career;
    }

    @Override
    protected Class getPresenterClass() {
        return CareerPresenter.class;
    }

    @Override
    protected FooterListAdapter initController() {
        FooterListAdapter<BannerItem> adapter = new FooterListAdapter<BannerItem>(){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Any row view that super.getView returns as a LinearLayout is hidden, so that row
                // shows nothing.
                View view = super.getView(position, convertView, parent);
                if(view instanceof LinearLayout){
                    view.setVisibility(View.GONE);
                }
                return view;
            }

            @Override
            protected View getItemView(int position, View convertView, ViewGroup parent) {
                // A recycled LinearLayout is not an item_career row, so it is replaced by a fresh
                // inflation instead of being reused.
                if(convertView == null || convertView instanceof LinearLayout) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_career, null);
                }
                final SimpleDraweeView item_photo = (SimpleDraweeView)convertView.findViewById(R.id.career_item_photo);
                RelativeLayout.LayoutParams careerPhotoParams = (RelativeLayout.LayoutParams) item_photo.getLayoutParams();
                careerPhotoParams.width = AppUtils.getScreenWidth(getActivity());
                // Height is half the screen width plus 6 pixels, e.g. a width of 1080 gives 546.
                careerPhotoParams.height = careerPhotoParams.width / 2 + 3 + 3;
                // Only http/https URLs are loaded; anything else clears the image, so a recycled
                // row never keeps an old picture.
                if (URLUtil.isNetworkUrl(getItem(position).getImage())) {
                    item_photo.setImageURI(Uri.parse(getItem(position).getImage()));
                } else{
                    item_photo.setImageURI(null);
                }
                return convertView;
            }
        };
        return adapter;
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        // Message 0 is registered with a callback that ignores its data.
        getPresenter().registerCallback(0, new ValueCallback() {
            @Override
            public void accept(Object data) {

            }
        });
        getPresenter().registerCallback(CareerPresenter.MSG_CAREERS, new ValueCallback<List<BannerResp>>() {
            @Override
            public void accept(List<BannerResp> data) {
                // The empty state is reset before the data is handed on, and the same happens
                // before onLoadError on failure.
                onLoadEmpty();
                onDataLoaded(data);
            }
        });
        ValueCallback<Response> onExceptionCallback = new ValueCallback<Response>() {
            @Override
            public void accept(Response data) {
                onLoadEmpty();
                onLoadError();
            }
        };
        getPresenter().registerCallback(CareerPresenter.MSG_CAREERS_ERROR, onExceptionCallback);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(null);

        loadData();

    }

    @Override
    protected void loadData() {
        CareerPresenter presenter = (CareerPresenter)getPresenter();
        presenter.loadCareers();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The label is the position followed by "1", e.g. position 3 gives "31".
        UmengEvents2.trackEvent(getActivity(), "event_career", "" + position + "1");
        Analytics.logEvent(getActivity(), 200003001, 1201);
        String url = ((BannerItem) adapter.getItem(position)).getOpertion();
        if (url.startsWith("http://")) {
            //链接跳转
            ActivityWeb.start(getActivity(), url, "",
                    ModelFacade.getInstance().getUid(), false);
        } else if (url.startsWith("")) {
            //电话跳转
            String number = url.replace("/", "");
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(number));
            // NEW_TASK lets the dialer start as its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

}
