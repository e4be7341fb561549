/*
 * Gives RecyclerView adapters a shared base made of an item list, an optional presenter and a
 * lazily captured Context. The constructor builds the presenter reflectively from
 * getPresenterClass() and passes this adapter to presenter.onResult. Later, detach() passes it to
 * presenter.onFailure. The Context and LayoutInflater come from the first parent seen in
 * onCreateViewHolder, so getContext() and the host resume and pause hooks do nothing until a
 * holder has been created. Subclasses supply createItemHolder and bindItem, and onBindViewHolder
 * feeds bindItem with getItem(position).
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.protocol.AdapterCleaner;
import com.brinevia.geekacademy.protocol.ItemMatcher;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenterAdapter<VH extends RecyclerView.ViewHolder, D, P extends BasePresenter>
        extends RecyclerView.Adapter<VH>
        implements AdapterCleaner.Detachable {

    protected P presenter;
    protected List<D> items = new ArrayList<D>();
    protected LayoutInflater inflater;
    /**
     * Held weakly so the adapter does not keep an Activity alive; if the reference has been
     * cleared, the next onCreateViewHolder replaces it.
     */
    private WeakReference<Context> contextRef;

    /**
     * This runs during the superclass part of a subclass's construction, so getPresenterClass()
     * must not rely on subclass instance fields, which are still unset at that point. A null class
     * leaves presenter null. Instantiation or access failures are printed and also leave presenter
     * null.
     */
    public BasePresenterAdapter() {
        try {
            Class<P> clazz;
            if ((clazz = getPresenterClass()) != null) {
                presenter = clazz.newInstance();
                presenter.onResult(this);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    protected abstract Class<P> getPresenterClass();

    @Nullable
    protected Context getContext() {
        return contextRef != null && contextRef.get() != null
                ? contextRef.get() : null;
    }

    /**
     * Re-captures the context when none is held or the old one was collected; the inflater, once
     * set, is kept for the adapter's lifetime.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (contextRef == null || contextRef.get() == null) {
            contextRef = new WeakReference<Context>(parent.getContext());
        }
        if (inflater == null) {
            inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return createItemHolder(parent, viewType);
    }

    abstract VH createItemHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position, getItem(position));
    }

    /**
     * @param vh       ViewHolder
     * @param position 位置
     * @param item     对象
     */
    abstract void bindItem(VH vh, int position, @Nullable D item);

    /**
     * Positions at or past the end yield null instead of throwing, so bindItem must accept a null
     * item.
     */
    public D getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItemFirst(D d) {
        if (d != null) {
            items.add(0, d);
            notifyItemInserted(0);
        }
    }

    /**
     * Returns true only when a non-empty list was added. With append true the current items are
     * kept, e.g. 3 items plus a list of 2 gives 5.
     */
    public boolean replaceItems(List<D> arrayList, boolean append) {
        boolean result = false;
        if (!append) {
            items.clear();
        }
        if (arrayList != null && arrayList.size() > 0) {
            items.addAll(arrayList);
            notifyDataSetChanged();
            result = true;
        }
        return result;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Stops at the first match and logs how many milliseconds the scan took, whatever the outcome.
     */
    public boolean hasMatchingItem(ItemMatcher<D> matcher) {
        boolean result = false;
        long prev = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            if (matcher.matches(items.get(i), i)) {
                result = true;
                break;
            }
        }
        JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN,
                com.brinevia.geekacademy.component.debug.Enum.Module.LOG,
                "iterator consumed:" + (System.currentTimeMillis() - prev));
        return result;
    }

    /**
     * Acts only when the held context is a BaseActivity; the paired pause hook dismisses what this
     * shows.
     */
    protected void onHostResume() {
        if (contextRef != null && contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) contextRef.get()).showDefaultTip();
        }
    }

    protected void onHostPause() {
        if (contextRef != null && contextRef.get() instanceof BaseActivity) {
            ((BaseActivity) contextRef.get()).dismissTipDialog();
        }
    }

    @Override
    public void detach() {
        if (presenter != null) {
            presenter.onFailure(this);
        }
    }
}
