// Stand-in for the android-wheel widget's WheelView (small replacement): a vertical wheel showing the
// adapter's items around the current one. Dragging moves the current item by one per item height
// and reports the turn to the scrolling listeners (a(d) = addScrollingListener).
package kankan.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.a.b;

public class WheelView extends View {

    private int visibleItems = 5;
    private int currentItem;
    private b viewAdapter;
    private Drawable centerDrawable;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private final List<d> scrollingListeners = new ArrayList<d>();
    private float touchStartY;
    private int touchStartItem;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            setCurrentItem(currentItem);
            invalidate();
        }
    };

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setWheelForeground(int resource) {
        centerDrawable = getContext().getResources().getDrawable(resource);
        invalidate();
    }

    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public void setViewAdapter(b adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        setCurrentItem(currentItem);
        invalidate();
    }

    public b getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Clamped to the adapter's items; 0 while it has none.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.a();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void a(d listener) {
        scrollingListeners.add(listener);
    }

    private int itemHeight() {
        return Math.max(1, getHeight() / Math.max(1, visibleItems));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                touchStartItem = currentItem;
                for (d listener : new ArrayList<d>(scrollingListeners)) {
                    listener.a(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setCurrentItem(touchStartItem + (int) ((touchStartY - event.getY()) / itemHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(touchStartItem + Math.round((touchStartY - event.getY()) / itemHeight()));
                for (d listener : new ArrayList<d>(scrollingListeners)) {
                    listener.b(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = itemHeight();
        int width = getWidth();
        if (viewAdapter != null && width > 0) {
            LinearLayout items = new LinearLayout(getContext());
            items.setOrientation(LinearLayout.VERTICAL);
            for (int i = currentItem - visibleItems / 2; i <= currentItem + visibleItems / 2; i++) {
                View item = viewAdapter.getItem(i, null, items);
                if (item == null) {
                    item = new View(getContext());
                }
                items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            items.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            items.layout(0, 0, width, items.getMeasuredHeight());
            items.draw(canvas);
        }
        int center = getHeight() / 2;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, center - height / 2, width, center + height / 2);
            centerDrawable.draw(canvas);
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, width, height * (visibleItems / 2));
            topShadow.draw(canvas);
            bottomShadow.setBounds(0, getHeight() - height * (visibleItems / 2), width, getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
