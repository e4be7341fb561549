// Stand-in for the android-wheel widget's AbstractWheelTextAdapter under the shrunk name the code
// uses (kankan.wheel.widget.a.b). Shrunk members: a() = getItemsCount, a(int) = getItemText,
// b() = notifyDataChangedEvent, e(int) = setItemTextResource. Part of the small WheelView
// replacement.
package kankan.wheel.widget.a;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class b {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    /**
     * itemTextResource 0 means the item layout itself is the TextView.
     */
    protected b(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    public void e(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int a();

    protected abstract CharSequence a(int index);

    /**
     * The view of item index: the item layout with the item's text; null past the ends.
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= a()) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        if (textView != null) {
            textView.setText(a(index));
        }
        return convertView;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void b() {
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(observers)) {
            observer.onChanged();
        }
    }
}
