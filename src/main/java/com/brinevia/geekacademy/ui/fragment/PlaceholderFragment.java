/*
 * A BaseFragment typed to CourseDetailPresenter whose overrides return layout id 0, bind nothing
 * and give null as the presenter class.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.view.View;

import com.brinevia.geekacademy.ui.presentor.CourseDetailPresenter;

public class PlaceholderFragment extends BaseFragment<CourseDetailPresenter> {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    protected Class<? extends CourseDetailPresenter> getPresenterClass() {
        return null;
    }
}
