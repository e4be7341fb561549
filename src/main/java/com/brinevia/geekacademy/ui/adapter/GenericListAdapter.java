/*
 * Keeps a generic item list behind an Android BaseAdapter with duplicate-free add, insert, replace
 * and remove, prefix filtering, and an optional null placeholder row while the list is empty.
 * Subclasses build views in getView, while count, lookup and iteration read the items list. After
 * the filter from getFilter first runs, filteredItems holds the source copy: mutators change it
 * under lock, and publishResults replaces items with each filter result. Mutators notify at once
 * unless setNotifyEnabled(false) was called, and notifyLater merges repeated requests into one
 * delayed notify.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * {@link BaseAdapter} 实现的通用适配器，简化从{@link List},{@link Iterable}
 * 或数组中渲染视图的过程。
 *
 * @param <T> 显示的数据类型
 */
public abstract class GenericListAdapter<T> extends BaseAdapter implements Iterable<T> {

    /**
     * The what code for delayed notify messages, the only one the handler acts on.
     */
    private static final int MSG_NOTIFY_CHANGED = 0x12c;
    /**
     * Default delay for notifyLater.
     */
    private static long defaultNotifyDelay = 200; // ms

    private List<T> items;
    /**
     * Null until the first filter run. Afterwards it is the unfiltered source that mutators change
     * and filtering reads.
     */
    private ArrayList<T> filteredItems;
    private Context context;
    private ItemFilter listFilter;
    /**
     * The placeholder is null, so getItem can return null for that row.
     */
    private T emptyItem = null;

    protected boolean emptyEnabled = false;

    /**
     * Scratch set shared by appendAll and insertAll, whose insertion order keeps list order while
     * dropping duplicates.
     */
    private LinkedHashSet<T> mergeBuffer = new LinkedHashSet<T>();

    /**
     * Guards filteredItems between the filter's background thread and the mutators.
     */
    private final Object lock = new Object();

    private boolean notifyEnabled = true;

    /**
     * A Handler built with no arguments is bound to the constructing thread's looper, so delayed
     * notifies run on that thread.
     */
    private Handler notifyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY_CHANGED:
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    protected void onConfigureView(View item) {

    }

    /**
     * 不带数据的构造方法
     *
     * @param context
     */
    public GenericListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
    }

    /**
     * 从集合中渲染项的构造方法
     *
     * @param context
     * @param items
     */
    public GenericListAdapter(Context context, Collection<T> items) {
        this(context);
        // Removes the first null from the given items, because null is the placeholder value.
        this.items.addAll(items);
        removeEmptyItem();
    }

    /**
     * 从数组中渲染项的构造方法
     *
     * @param context
     * @param items
     */
    public GenericListAdapter(Context context, T... items) {
        this(context);
        this.items.addAll(Arrays.asList(items));
        removeEmptyItem();
    }

    public boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    public void setEmptyEnabled(boolean emptyEnabled) {
        this.emptyEnabled = emptyEnabled;
        ensureEmptyItem();
    }

    private void ensureEmptyItem() {
        // Adds the placeholder only when the list is empty and the flag is set, so getCount then
        // reports 1.
        if (items.size() < 1 && emptyEnabled) {
            items.add(emptyItem);
        }
    }

    private void removeEmptyItem() {
        if (items.size() >= 1) {
            // Removes one occurrence of the placeholder so that a real item does not sit beside
            // it.
            items.remove(emptyItem);
        }
    }

    /**
     * 添加一个元素是如果不存在
     *
     * @param item 需要添加的元素
     */
    public void add(T item) {
        // An item already present by equals is ignored without a notify. While a filter is active
        // the item goes into the source copy and is shown after the next filter run.
        removeEmptyItem();
        if (filteredItems != null) {
            synchronized (lock) {
                if (!filteredItems.contains(item)) {
                    filteredItems.add(item);
                    if (notifyEnabled)
                        super.notifyDataSetChanged();
                }
            }
        } else if (!items.contains(item)) {
            items.add(item);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
    }

    /**
     * 添加每个元素来自{@code items}
     *
     * @param items 提供的集合
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            removeEmptyItem();
            if (filteredItems != null) {
                synchronized (lock) {
                    // appendAll keeps the first occurrence of each element, so existing items keep
                    // their place and incoming duplicates are dropped.
                    appendAll(filteredItems, items);
                    if (notifyEnabled)
                        super.notifyDataSetChanged();
                }
            } else {
                appendAll(this.items, items);
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        }
    }

    /**
     * 插入所有元素在给定的位置。
     *
     * @param location 位置
     * @param items    集合
     */
    public void addAll(int location, Collection<? extends T> items) {
        if (items != null) {
            removeEmptyItem();
            if (filteredItems != null) {
                synchronized (lock) {
                    insertAll(filteredItems, location, items);
                    if (notifyEnabled)
                        super.notifyDataSetChanged();
                }
            } else {
                insertAll(this.items, location, items);
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        }
    }

    /**
     * 插入所有元素在给定的位置。
     *
     * @param location 位置
     * @param items    数组
     */
    public void addAll(int location, T... items) {
        removeEmptyItem();
        if (items == null || items.length == 0)
            return;
        addAll(location, Arrays.asList(items));
    }

    /**
     * 添加每个元素来自{@code items}
     *
     * @param items 给定的数组
     */
    public void addAll(T... items) {
        removeEmptyItem();
        if (items != null && items.length > 0)
            addAll(Arrays.asList(items));
    }

    /**
     * 清除所有元素的。
     */
    public void clear() {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.clear();
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        } else {
            items.clear();
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
        ensureEmptyItem();
    }

    public Context getContext2() {
        return this.context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // Counts the displayed items, which after filtering means the last published result.
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /**
     * 返回按前缀过滤项的过滤器
     */
    public Filter getFilter() {
        if (listFilter == null)
            listFilter = new ItemFilter();
        return listFilter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    /**
     * 适配器中的项集合的返回
     *
     * @return 适配器中的项集合
     */
    public List<T> getItems() {
        // Returns a new list, so changing it leaves the adapter untouched.
        ArrayList<T> itemList = new ArrayList<T>();
        for (T item : items)
            itemList.add(item);
        return itemList;
    }

    /**
     * 返回项在适配器中的索引
     *
     * @param item
     * @return 含项索引的位置
     */
    public int indexOf(T item) {
        return items.indexOf(item);
    }

    /**
     * 插入项在给定的索引是如果不存在
     *
     * @param item     需要插入的项
     * @param location 项被添加的索引
     */
    public void add(T item, int location) {
        removeEmptyItem();
        if (filteredItems != null) {
            synchronized (lock) {
                if (!filteredItems.contains(item)) {
                    filteredItems.add(location, item);
                    if (notifyEnabled)
                        super.notifyDataSetChanged();
                }
            }
        } else if (!items.contains(item)) {
            items.add(location, item);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        // This also turns immediate notifies back on, so a caller can disable them, run several
        // mutations, and then call this once.
        super.notifyDataSetChanged();
        notifyEnabled = true;
    }

    public void notifyLater() {
        notifyDelayed(defaultNotifyDelay);
    }

    public void notifyDelayed(long delay) {
        // Clearing the pending message first collapses calls made within the delay into one
        // notify, timed from the last call. For example, notifyLater at 0 ms and again at 150 ms
        // notifies once at 350 ms.
        notifyHandler.removeMessages(MSG_NOTIFY_CHANGED);
        notifyHandler.sendEmptyMessageDelayed(MSG_NOTIFY_CHANGED, delay);
    }

    /**
     * 从列表指定的位置删除项
     *
     * @param location 需要删除的项的索引
     */
    public void removeAt(int location) {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.remove(location);
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        } else {
            items.remove(location);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
        ensureEmptyItem();
    }

    /**
     * 移除项
     *
     * @param item 需要移除的项
     */
    public void remove(T item) {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.remove(item);
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        } else {
            items.remove(item);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }

        ensureEmptyItem();
    }

    /**
     * 移除集合中包含的所有项
     */
    public void removeAll(Collection<T> collection) {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.removeAll(collection);
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        } else {
            items.removeAll(collection);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
        ensureEmptyItem();
    }

    /**
     * 移除数组中包含的所有项
     */
    public void removeAll(T... items) {
        if (items != null && items.length > 0)
            removeAll(Arrays.asList(items));
    }

    /**
     * 如果项不存在，用给定的项替换指定位置的元素
     *
     * @param location 项插入的位置
     * @param item     需要设置的项
     */
    public void set(final int location, T item) {
        if (filteredItems != null) {
            synchronized (lock) {
                // The replacement is skipped when the item is already anywhere in the list,
                // including at location itself.
                if (!filteredItems.contains(item)) {
                    filteredItems.set(location, item);
                    if (notifyEnabled)
                        super.notifyDataSetChanged();
                }
            }
        } else if (!items.contains(item)) {
            items.set(location, item);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
    }

    public void retainAll(Collection<T> collection) {
        if (filteredItems != null) {
            synchronized (lock) {
                filteredItems.retainAll(collection);
                if (notifyEnabled)
                    super.notifyDataSetChanged();
            }
        } else {
            items.retainAll(collection);
            if (notifyEnabled)
                super.notifyDataSetChanged();
        }
    }

    public void retainAll(T... items) {
        if (items != null && items.length > 0)
            retainAll(Arrays.asList(items));
    }

    public void setNotifyEnabled(boolean state) {
        notifyEnabled = state;
    }

    /**
     * 使用给定的规则排序适配器中的项
     *
     * @param comparator 比较规则
     */
    public void sort(Comparator<? super T> comparator) {
        // Sorts the displayed list directly, even while a filter is active.
        Collections.sort(items, comparator);
        if (notifyEnabled)
            super.notifyDataSetChanged();
    }

    /**
     * 将所有项插入列表，不允许重复.
     *
     * @param input 源列表
     * @param other 项的集合
     */
    private void appendAll(List<T> input, Collection<? extends T> other) {
        // Example: input [a, b] with other [b, c] becomes [a, b, c]. Duplicates already in input
        // are also collapsed.
        mergeBuffer.clear();
        mergeBuffer.addAll(input);
        mergeBuffer.addAll(other);
        input.clear();
        input.addAll(mergeBuffer);
    }

    /**
     * 将所有项插入列表，不允许重复.
     *
     * @param input    源列表
     * @param location 需要插入项的位置
     * @param other    项集合
     */
    private void insertAll(List<T> input, int location, Collection<? extends T> other) {
        removeEmptyItem();

        // location may equal the size, which appends.
        if (location < 0 || location > input.size())
            throw new IndexOutOfBoundsException();

        if (location == input.size()) {
            appendAll(input, other);
        } else {
            mergeBuffer.clear();
            // Example: input [a, b, c] at location 1 with other [c, d] becomes [a, c, d, b],
            // because a duplicate keeps its first position in merge order. At location 0, input
            // [a, b] with other [b, c] becomes [b, c, a].
            if (location == 0) {
                mergeBuffer.addAll(other);
                mergeBuffer.addAll(input);
            } else {
                mergeBuffer.addAll(input.subList(0, location));
                mergeBuffer.addAll(other);
                mergeBuffer.addAll(input.subList(location, input.size()));
            }
            input.clear();
            input.addAll(mergeBuffer);
        }
    }

    private class ItemFilter extends Filter {

        @SuppressWarnings("unchecked")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The first run snapshots items as the filter source, and later runs keep filtering
            // that same list.
            if (filteredItems == null) {
                synchronized (lock) {
                    filteredItems = new ArrayList<T>(items);
                }
            }

            // An empty or null constraint publishes a copy of the whole source.
            if (constraint == null || constraint.length() == 0) {
                synchronized (lock) {
                    ArrayList<T> list = new ArrayList<T>(filteredItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                String filterString = constraint.toString().toLowerCase();
                ArrayList<T> filterableItems;
                synchronized (lock) {
                    filterableItems = new ArrayList<T>(filteredItems);
                }
                int count = filterableItems.size();
                ArrayList<T> newItems = new ArrayList<T>(count);
                Object itemObj;
                String filterItem;
                for (int i = 0; i < count; i++) {
                    itemObj = filterableItems.get(i);
                    if (itemObj == null)
                        continue;
                    // Matching is on lower-cased toString, where either the whole string or one of
                    // its space-separated words must start with the constraint. For example, "ja"
                    // matches "Intro to Java" through the word "java". Null items never match.
                    filterItem = itemObj.toString().toLowerCase();

                    if (filterItem.startsWith(filterString)) {
                        newItems.add((T) itemObj);
                    } else {
                        final String[] words = filterItem.split(" ");
                        final int wordCount = words.length;
                        for (int k = 0; k < wordCount; k++) {
                            if (words[k].startsWith(filterString)) {
                                newItems.add((T) itemObj);
                                break;
                            }
                        }
                    }
                }
                results.values = newItems;
                results.count = newItems.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes the displayed items, and an empty result invalidates the
            // observers instead of reporting a change.
            items = (List<T>) results.values;
            if (results.count > 0)
                notifyDataSetChanged();
            else
                notifyDataSetInvalidated();
        }
    }
}
