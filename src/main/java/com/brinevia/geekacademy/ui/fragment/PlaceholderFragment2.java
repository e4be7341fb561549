/*
 * Fragment with no layout and no view binding whose only configuration is attaching a
 * CareerPresenter through getPresenterClass.
 */
package com.brinevia.geekacademy.ui.fragment;

import com.brinevia.geekacademy.ui.presentor.CareerPresenter;

import android.view.View;

public class PlaceholderFragment2 extends BaseFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected Class getPresenterClass() {
        return CareerPresenter.class;
    }

    @Override
    public void bindViews(View rootView) {

    }
}
