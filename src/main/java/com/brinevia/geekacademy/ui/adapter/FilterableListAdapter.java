package com.brinevia.geekacademy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A concrete BaseAdapter that is backed by an array of arbitrary
 * objects. By default this class expects that the provided resource id references
 * a single TextView. If you want to use a more complex layout, use the constructors that
 * also takes a field id. That field id should reference a TextView in the larger layout
 * resource.<br />
 * <br />
 * However the TextView is referenced, it will be filled with the toString() of each
 * object in the array. You can add lists or arrays of custom objects. Override the
 * toString() method of your objects to determine what text will be displayed for the item in
 * the list.<br />
 * <br />
 * To use something other than TextViews for the array display, for instance, ImageViews,
 * or to have some of data besides toString() results fill the views, override
 * getView(int, View, ViewGroup) to return the type of view you want.
 */
@SuppressLint("DefaultLocale")
public class FilterableListAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * Contains the list of objects that represent the data of this
     * adapter. The content of this list is referred to as "the array" in the documentation.
     */
    private List<T> items;

    /**
     * A copy of the original items list, initialized from and then used instead as soon as
     * the filter is used. items will then only contain the filtered values.
     */
    private ArrayList<T> originalItems;

    /**
     * Lock used to modify the content of {@link #items}. Any write operation
     * performed on the array should be synchronized on this lock. This lock is also
     * used by the filter (see {@link #getFilter()} to make a synchronized copy of
     * the original array of data.
     */
    private final Object lock = new Object();

    /**
     * The resource indicating what views to inflate to display the content of this
     * array adapter.
     */
    private int resourceId;

    /**
     * The resource indicating what views to inflate to display the content of this
     * array adapter in a drop down widget.
     */
    private int dropDownResourceId;

    /**
     * If the inflated resource is not a TextView, {@link #fieldId} is used to find
     * a TextView inside the inflated views hierarchy. This field must contain the
     * identifier that matches the one defined in the resource file.
     */
    private int fieldId = 0;

    /**
     * The list filter used to filter the list or make it empty.
     */
    private FilterableListAdapter<T>.ListFilter filter;

    /**
     * Indicates whether or not {@link #notifyDataSetChanged()} must be called whenever
     * {@link #items} is modified.
     */
    private boolean notifyOnChange = true;
    /**
     * Kept only for getContext. The inflater is obtained from it once in init.
     */
    private Context context;

    private String[] emailSuffixes = {"@sina.com", "@3g.sina.cn", "@163.com", "@qq.com", "@gmail.com", "@126.com",
    "@sina.cn", "@hotmail.com", "@sohu.com", "@yahoo.com", "@tom.com", "@sogou.com", "@vip.sina.com",
    "@vip.qq.com", "@vip.163.com", "@vip.sohu.com", "@189.cn", "@etang.com", "@eyou.com", "@56.com", "@21cn.com", "@yeah.net",
    "@139.com", "@mail.example"};
    private LayoutInflater inflater;
    /**
     * Called only for non-empty constraints, from the thread that runs performFiltering rather
     * than the UI thread.
     */
    private OnResultCountListener resultCountListener;

    /**
     * Constructor
     *
     * @param context The context
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views.
     */
    public FilterableListAdapter(Context context, int resource) {
        init(context, resource, 0, new ArrayList<T>());
    }

    /**
     * Constructor
     *
     * @param context The context
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views.
     * @param textViewResourceId The id of the TextView within the layout resource to be populated
     */
    public FilterableListAdapter(Context context, int resource, int textViewResourceId) {
        init(context, resource, textViewResourceId, new ArrayList<T>());
    }

    /**
     * Constructor
     *
     * @param context The context
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views.
     * @param textViewResourceId The id of the TextView within the layout resource to be populated
     * @param objects The objects to represent in the ListView.
     */
    public FilterableListAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        // Arrays.asList returns a fixed-size list. add, insert, remove and clear throw
        // UnsupportedOperationException until a filter pass has copied the items into
        // originalItems.
        init(context, resource, textViewResourceId, Arrays.asList(objects));
    }

    /**
     * Constructor
     *
     * @param context The context
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views.
     * @param textViewResourceId The id of the TextView within the layout resource to be populated
     * @param objects The objects to represent in the ListView.
     */
    public FilterableListAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        // The caller's list is kept, not copied. Changes made through this adapter before
        // filtering also change that list.
        init(context, resource, textViewResourceId, objects);
    }

    /**
     * Constructor
     *
     * @param context The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views.
     * @param objects The objects to represent in the ListView.
     */
    public FilterableListAdapter(Context context, int resource, T[] objects) {
        // Arrays.asList returns a fixed-size list. List-changing methods throw until a filter pass
        // has run.
        init(context, resource, 0, Arrays.asList(objects));
    }

    /**
     * Constructor
     *
     * @param context The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when instantiating views.
     * @param objects The objects to represent in the ListView.
     */
    public FilterableListAdapter(Context context, int resource, List<T> objects) {
        init(context, resource, 0, objects);
    }

    /**
     * Adds the specified object at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        // After the first filter pass, writes go to originalItems only. The new item is not
        // displayed until the next filter pass, even though the change is still notified.
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.add(object);
            } else {
                items.add(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.addAll(collection);
            } else {
                items.addAll(collection);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * The varargs parameter shadows the field, so the field is reached through this.items.
     */
    public void addAll(T... items) {
        synchronized (lock) {
            if (originalItems != null) {
                Collections.addAll(originalItems, items);
            } else {
                Collections.addAll(this.items, items);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Inserts the specified object at the specified index in the array.
     *
     * @param object The object to insert into the array.
     * @param index The index at which the object must be inserted.
     */
    public void insert(T object, int index) {
        synchronized (lock) {
            if (originalItems != null) {
                // Once filtering has run, index refers to originalItems, not to the positions
                // currently displayed.
                originalItems.add(index, object);
            } else {
                items.add(index, object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Removes the specified object from the array.
     *
     * @param object The object to remove.
     */
    public void remove(T object) {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.remove(object);
            } else {
                items.remove(object);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Remove all elements from the list.
     */
    public void clear() {
        synchronized (lock) {
            if (originalItems != null) {
                originalItems.clear();
            } else {
                items.clear();
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Sorts the content of this adapter using the specified comparator.
     *
     * @param comparator The comparator used to sort the objects contained in this adapter.
     */
    public void sort(Comparator<? super T> comparator) {
        synchronized (lock) {
            if (originalItems != null) {
                Collections.sort(originalItems, comparator);
            } else {
                Collections.sort(items, comparator);
            }
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }

    /**
     * Control whether methods that change the list ({@link #add},
     * {@link #insert}, {@link #remove}, {@link #clear}) automatically call
     * {@link #notifyDataSetChanged}.  If set to false, caller must
     * manually call notifyDataSetChanged() to have the changes
     * reflected in the attached view.
     *
     * The default is true, and calling notifyDataSetChanged()
     * resets the flag to true.
     *
     * @param notifyOnChange if true, modifications to the list will
     *                       automatically call {@link
     *                       #notifyDataSetChanged}
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    private void init(Context context, int resource, int textViewResourceId, List<T> objects) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Drop-down views use the same layout until setDropDownViewResource changes it.
        dropDownResourceId = resourceId = resource;
        items = objects;
        fieldId = textViewResourceId;
    }

    /**
     * Returns the context associated with this array adapter. The context is used
     * to create views from the resource passed to the constructor.
     */
    public Context getContext() {
        return context;
    }

    public void setOnResultCountListener(OnResultCountListener listener) {
        this.resultCountListener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        // After filtering, this counts only the filtered items.
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the position of the specified item in the array.
     *
     * @param item The item to retrieve the position of.
     *
     * @return The position of the specified item.
     */
    public int getPosition(T item) {
        // Returns a position among the displayed items, or -1 if the item is absent.
        return items.indexOf(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever items are inserted, removed or filtered.
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, resourceId);
    }

    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView text;

        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }

        try {
            if (fieldId == 0) {
                // If no custom field is assigned, assume the whole resource is a TextView
                text = (TextView) view;
            } else {
                // Otherwise, find the TextView field within the layout
                text = (TextView) view.findViewById(fieldId);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }

        T item = getItem(position);
        // A CharSequence is set directly so any spans survive. Other items are shown through
        // toString, so they must be non-null.
        if (item instanceof CharSequence) {
            text.setText((CharSequence)item);
        } else {
            text.setText(item.toString());
        }

        return view;
    }

    /**
     * Sets the layout resource to create the drop down views.
     *
     * @param resource The layout resource defining the drop down views.
     * @see #getDropDownView(int, android.view.View, android.view.ViewGroup)
     */
    public void setDropDownViewResource(int resource) {
        this.dropDownResourceId = resource;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent, dropDownResourceId);
    }

    /**
     * Creates a new adapter from external resources. The content of the array is
     * obtained through {@link android.content.res.Resources#getTextArray(int)}.
     *
     * @param context The application's environment.
     * @param textArrayResId The identifier of the array to use as the data source.
     * @param textViewResId The identifier of the layout used to create views.
     *
     * @return A FilterableListAdapter<CharSequence>.
     */
    public static FilterableListAdapter<CharSequence> createFromResource(Context context,
                                                                      int textArrayResId, int textViewResId) {
        CharSequence[] strings = context.getResources().getTextArray(textArrayResId);
        return new FilterableListAdapter<CharSequence>(context, textViewResId, strings);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Filter getFilter() {
        // One filter instance is created lazily and reused for every query.
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }

    private class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The first pass snapshots items into originalItems. From then on, items holds only
            // filter output and all writes target originalItems.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }

            // An empty or null constraint restores a copy of every item. The result-count listener
            // is not called in this case.
            if (constraint == null || constraint.length() == 0) {
                ArrayList<T> list;
                synchronized (lock) {
                    list = new ArrayList<>(originalItems);
                }
                results.values = list;
                results.count = list.size();

            } else {
                // Lowercased with the default locale, which the DefaultLocale suppression on the
                // class covers.
                String prefixString = constraint.toString().toLowerCase();
                // Holds Object because the email branch adds String suggestions rather than
                // elements of T.
                ArrayList<Object> filtered = new ArrayList<>();
                //如果包含特殊字符@，处理邮件后缀填充特殊逻辑
                if (prefixString.contains("@")) {
                    // Only the first '@' splits the text. For "a@b@c" the suffix is "@b@c", which
                    // matches no entry.
                    int index = prefixString.indexOf("@");
                    String suffix = prefixString.substring(index);
                    String priffix = prefixString.substring(0, index);
                    //邮箱后缀匹配逻辑，emailSuffixes一个固定的list，匹配后将原priffix与后缀拼接后返回
                    for (int i = 0; i < emailSuffixes.length; i++) {
                        if (emailSuffixes[i].startsWith(suffix)) {
                            filtered.add(priffix + emailSuffixes[i]);
                        }
                    }

                // 通常逻辑
                } else {
                    ArrayList<T> list;
                    synchronized (lock) {
                        list = new ArrayList<>(originalItems);
                    }
                    final int count = list.size();

                    for (int i = 0; i < count; i++) {
                        final T value = list.get(i);
                        // An item matches if its whole text or any space-separated word starts
                        // with the prefix. "hello world" matches "wor". The break adds each item
                        // at most once.
                        final String valueText = value.toString().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString)) {
                            filtered.add(value);
                        } else {
                            final String[] words = valueText.split(" ");

                            // Start at index 0, in case valueText starts with space(s)
                            for (String word : words) {
                                if (word.startsWith(prefixString)) {
                                    filtered.add(value);
                                    break;
                                }
                            }
                        }
                    }
                }

                results.values = filtered;
                results.count = filtered.size();

                if (resultCountListener != null) {
                    resultCountListener.onResultCount(filtered.size());
                }
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list is replaced by the result list. An empty result invalidates the
            // view instead of only refreshing it.
            items = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Receives the number of matches for each non-empty constraint.
     */
    public interface OnResultCountListener {
        void onResultCount(int count);
    }

}
