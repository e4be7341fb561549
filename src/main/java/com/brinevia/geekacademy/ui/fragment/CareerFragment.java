/*
 * Shows career data in a vertical list. onCreateView takes the root view from the base class, asks
 * the CareerPresenter to load, and registers two presenter callbacks: one fills the list and one
 * forwards errors as an app event.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CareerData;
import com.brinevia.geekacademy.ui.adapter.CareerAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;
import com.brinevia.geekacademy.ui.presentor.CareerPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

public class CareerFragment extends BaseFragment {

    View rootView;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class returns no view, the load is skipped and recyclerView stays unset.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.career_recycler_view);
            ((CareerPresenter) getPresenter()).loadCareer();
        }
        // Error payloads go straight to AppUtils.postEvent without touching the list.
        getPresenter().registerCallback(CareerPresenter.MSG_CAREER_ERROR, new ValueCallback() {
            @Override
            public void accept(Object message) {
                AppUtils.postEvent(message);
            }
        });
        getPresenter().registerCallback(CareerPresenter.MSG_CAREER, new ValueCallback<CareerData>() {
            @Override
            public void accept(CareerData data) {
                // A null result leaves the list as it was; otherwise each delivery installs a
                // fresh adapter, a vertical non-reversed LinearLayoutManager and another divider
                // decoration with argument 0.
                if (data != null) {
                    recyclerView.setAdapter(new CareerAdapter(getActivity(), data));
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    RecyclerViewDecorator.addDividerDecoration(recyclerView, 0);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getPresenterClass() {
        return CareerPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_career;
    }

    @Override
    public void bindViews(View view) {
    }

}
