/*
 * Empty LinearLayout item view whose bind ignores its data, so any Serializable item can be bound
 * without showing anything.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

public class NullItemView extends LinearLayout implements ItemBinder<Serializable> {
    TextView label;

    public NullItemView(Context context)
    {
        super(context);
    }


    @Override
    public void bind(Serializable data, ViewGroup parent) {

    }
}
