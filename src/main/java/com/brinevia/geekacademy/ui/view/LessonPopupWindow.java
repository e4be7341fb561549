/*
 * Shows a list of lesson titles in a popup and reports which row was tapped. setLessons turns each
 * lesson into a title-only ClassSelectionItem for the adapter and marks the row that matches
 * selectedIndex. A row click records the index, posts it as a VideoPositionEvent on the shared
 * event bus and dismisses the popup. getPopupHeight gives callers 80 dp per row plus background
 * padding, while the list itself is sized to the display height.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.VideoPositionEvent;
import com.brinevia.geekacademy.model.entity.ClassSelectionItem;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.ui.adapter.PopClassSelectionAdapter;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

public class LessonPopupWindow extends PopupWindow {

    private View contentView;
    private ListView listView;
    private PopClassSelectionAdapter adapter;
    private Context context;
    /**
     * -1 means no lesson is marked; setSelectedIndex only stores the value, so the highlight
     * changes on the next setLessons call.
     */
    private int selectedIndex = -1;

    public interface LessonSelectListener {
        void onSelected(String code);
        void onCleared();
    }

    public LessonPopupWindow(final Context context) {
        super(context);
        this.context = context;
        initView();
        this.setFocusable(true);
        this.setClippingEnabled(true);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Only the row position is posted, and it matches the order of the list last passed to
     * setLessons.
     */
    private void selectItem(int pos) {
        selectedIndex = pos;
        VideoPositionEvent event = new VideoPositionEvent();
        event.setResult(pos);
        EventBusHolder.getInstance().post(event);
    }

    private void initView() {
        contentView = View.inflate(context, R.layout.view_popup, null);
        listView = (ListView) contentView.findViewById(R.id.home_nested_list);

        View emptyView = contentView.findViewById(R.id.home_gridview_empty);
        listView.setEmptyView(emptyView);

        adapter = new PopClassSelectionAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The selection is recorded and posted before dismiss, so the event still goes out
                // as the popup closes.
                selectItem(position);
                LessonPopupWindow.this.dismiss();
            }
        });

        this.setContentView(contentView);
        // Sizes the list once at creation, so it has a height before any lessons are set.
        updateListHeight(300);
    }


    public void setLessons(List<CourseDetailV3.Lesson> lessons) {

        List<ClassSelectionItem> datalist = new ArrayList<>();
        // lessons must not be null; an empty list clears the adapter, and the ListView then shows
        // the empty view.
        for (int i = 0; i < lessons.size(); i++) {
            CourseDetailV3.Lesson lesson = lessons.get(i);
            ClassSelectionItem item = new ClassSelectionItem();
            item.setTitle(lesson.getTitle());
            datalist.add(item);
        }

        adapter.clear();
        adapter.addAll(datalist);
        // With selectedIndex 2 and five lessons, row 2 gets focus true and rows 0, 1, 3 and 4 get
        // false; an index past the end marks no row.
        if (selectedIndex != -1) {
            int cnt = adapter.getCount();
            for (int j = 0; j < cnt; j++) {
                adapter.getItem(j).setFocus(selectedIndex == j);
            }
        }
        adapter.notifyDataSetChanged();

        updateListHeight(300);
    }

    /**
     * Example: three lessons where dpToPx(80) returns 160 give 480 px of rows, plus 20 px and any
     * nine-patch padding.
     */
    public int getPopupHeight() {
        return getListHeight() + getBackgroundPadding();
    }

    private int getListHeight() {
        return AppUtils.dpToPx(context, 80.0F) * adapter.getCount();
    }

    private int getBackgroundPadding() {
        // The 20 px applies to every background; only a NinePatchDrawable adds its own top and
        // bottom padding, and a null background fails the instanceof test and leaves 20.
        int paddingVert = 20;
        Drawable background = getBackground();
        if(background instanceof NinePatchDrawable){
            Rect padding = new Rect();
            background.getPadding(padding);
            paddingVert= padding.top+padding.bottom+paddingVert;
        }
        return paddingVert;
    }

    // 列表高度取屏幕高度，参数未使用
    private void updateListHeight(int px) {
        Rect frame = new Rect();

        // The rect spans the whole default display, so the list height is the display height in
        // pixels.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        frame.set(0, 0, display.getWidth(), display.getHeight());
        int height = frame.height();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        listView.setLayoutParams(params);
    }

}
