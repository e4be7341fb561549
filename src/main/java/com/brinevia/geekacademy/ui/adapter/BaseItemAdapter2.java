/*
 * Binds recycler items and tells subclasses whether a holder shows a new item, remembering the
 * last bound item in the holder's tag.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;

import java.util.List;

public abstract class BaseItemAdapter2<T> extends SimpleRecyclerAdapter<T> {

    public BaseItemAdapter2(Context context, int layout)
    {
        super(context, layout);
    }

    public BaseItemAdapter2(Context context, int layout, List<T> items)
    {
        super(context, layout, items);
    }

    @Override
    protected final void bindViewHolder(ViewHolderHelper holderHelper, T item)
    {
        // Equality, not identity, decides: rebinding an equal item passes false so subclasses can
        // skip one-time setup.
        final boolean isInit = holderHelper.tag == null || !holderHelper.tag.equals(item);
        holderHelper.tag = item;
        onBindItem(holderHelper, item, isInit);
    }

    protected abstract void onBindItem(ViewHolderHelper holderHelper, T item, boolean init);
}
