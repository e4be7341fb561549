/*
 * Horizontal filter bar: each MenuItem2 passed to bind becomes a tab, and one PopupMenuWindow
 * shared by all tabs drops down below the bar with that tab's sub-items or its custom view.
 * Tapping a tab collapses the others and toggles its own popup. Picking an unselected sub-item
 * makes it the only selected one, retitles the tab, and calls the per-tab callback and then
 * OnPullDownItemSelectedListener; any pick dismisses the popup. Each dismissal collapses the tab,
 * hides the optional anchor view and calls OnPullDownMenuDismissListener, while the anchor is
 * shown during display and dismisses when tapped. bind must run before the index-based title and
 * expand methods.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public class PullDownMenu extends LinearLayout implements ItemBinder<List<PullDownMenu.MenuItem2>> {

    /**
     * Used as the height in pixels of each separator line, which is 1 pixel wide.
     */
    private static final int separatorWidth = 30;

    /**
     * A single window reused by every tab, so opening one tab's menu replaces whatever another tab
     * had shown.
     */
    private PopupMenuWindow popupWindow;

    /**
     * Holds tabs only, in the order of the bound list, so an index here matches the menu's
     * position in that list even though separators sit between tabs among the child views.
     */
    private List<MenuTabView> menuTabs = new ArrayList<>();

    private OnPullDownItemSelectedListener itemSelectedListener;

    private OnPullDownMenuDismissListener dismissListener;

    /**
     * Optional view made visible whenever the popup is shown and set to GONE on dismissal; tapping
     * it dismisses the popup.
     */
    private View anchorView;

    public PullDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopup(context);
    }

    public PullDownMenu(Context context) {
        super(context);
        initPopup(context);
    }


    private void initPopup(Context context) {
        // The guard keeps one window per bar; animation style 0 turns off the popup's show and
        // hide animation.
        if (popupWindow == null) {
            popupWindow = new PopupMenuWindow(context);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            popupWindow.setAnimationStyle(0);
        }
    }

    @Override
    public void bind(List<MenuItem2> data, ViewGroup container) {
        // Null data keeps the current tabs; otherwise all children and tabs are rebuilt, with
        // separators only between tabs, e.g. three menus give tab, line, tab, line, tab.
        if (data != null) {
            removeAllViews();
            menuTabs.clear();
            for (int i = 0; i < data.size(); i++) {
                addMenu(data.get(i));
                if (i != data.size() - 1) {
                    addSeparator();
                }
            }
        }
    }


    public void setAnchorView(View anchorView){
        this.anchorView = anchorView;
        anchorView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Each view passed gets a click listener that dismisses the popup, replacing any listener it
     * had.
     */
    public void setDismissOnClick(View...views){
        for(View view : views){
            view.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    popupWindow.dismiss();
                }
            });
        }
    }

    private void addMenu(MenuItem2 menu) {
        addTab(menu);
    }

    private void addSeparator() {
        View separator = new View(getContext());
        separator.setBackgroundColor(Color.parseColor("#DEDEDE"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, separatorWidth);
        addView(separator, params);
    }

    private void addTab(MenuItem2 menu) {
        MenuTabView menuTabView = createTab(menu);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        addView(menuTabView, layoutParams);
        menuTabs.add(menuTabView);
    }

    private MenuTabView createTab(MenuItem2 menu) {
        final MenuTabView tab = new MenuTabView(getContext(), menu);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Other tabs, matched by MenuItem2 identity, only reset their look and expanded
                // flag here; collapse does not close the shared popup.
                for (MenuTabView tabView : menuTabs) {
                    if (tabView.getMenu() != tab.getMenu()) {
                        tabView.collapse();
                    }
                }
                // Acts as a toggle: a tab already marked expanded resets and closes the popup,
                // otherwise expand refills the popup with this menu and shows it.
                if (tab.getMenu().isExpanded()) {
                    tab.setExpanded(true);
                } else {
                    tab.expand();
                }
            }
        });
        return tab;
    }

    /**
     * Besides renaming the tab, clears the selected flag on every sub-item so the popup next opens
     * with no row marked; an index outside the bound tabs makes get throw
     * IndexOutOfBoundsException.
     */
    public void setTabTitle(int index, String title) {
        MenuTabView tabView = menuTabs.get(index);
        if (tabView != null) {
            tabView.menu.setTitle(title);
            tabView.titleText.setText(title);
            if (tabView.menu.getItems() != null) {
                for (MenuSubItem mSubItem : tabView.menu.getItems()) {
                    mSubItem.selected = false;
                }
            }
        }
    }

    /**
     * 修改菜单名称
     * @param index  menuTab索引
     *
     * @param title 新名称
     *
     */
    public void setMenuTitle(int index, String title) {
        // Changes only the title text; sub-item selections are left as they are.
        menuTabs.get(index).menu.setTitle(title);
        menuTabs.get(index).titleText.setText(title);
    }

    public void dismissMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isMenuShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Opens the tab at index by simulating a click, but only while the "isFirst" flag in the
     * "isFirst" preferences file is unset; the flag is then stored as false, so this happens once
     * across every menu using those preferences, not once per menu.
     */
    public void autoExpandFirstTime(int index) {

        MenuTabView menuTabView = menuTabs.get(index);
        SharedPreferences sp = getContext().getSharedPreferences(
                "isFirst", Context.MODE_PRIVATE);
        if (sp.getBoolean("isFirst", true)) {
            menuTabView.performClick();
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isFirst", false);
            editor.apply();
        }

    }


    /**
     * One tab: an optional title and an optional arrow icon centred side by side; expand and
     * setExpanded drive its look, and the MenuItem2's expanded flag records the state the click
     * handler toggles on.
     */
    class MenuTabView extends LinearLayout {

        private final MenuItem2 menu;

        private ImageView arrowIcon;

        private TextView titleText;

        public MenuTabView(Context context, MenuItem2 menu) {
            super(context);
            this.menu = menu;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            buildViews();
        }

        private void buildViews() {
            removeAllViews();
            // The title is added only for a non-empty title and the icon only for a positive
            // resource id, so either may be absent.
            if (!TextUtils.isEmpty(menu.getTitle())) {
                titleText = new TextView(getContext());
                titleText.setTextColor(getResources().getColor(R.color.course_card_title_dark_color));
                titleText.setText(menu.getTitle());
                titleText.setSingleLine();
                // Title width is capped at a sixth of the screen width, e.g. 180 pixels on a
                // 1080-pixel-wide screen, kept to one line and ellipsized at the end.
                titleText.setMaxWidth(AppUtils.getScreenWidth(getContext()) / 6);
                titleText.setGravity(Gravity.CENTER);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // The title follows the tab's pressed and focused state.
                titleText.setDuplicateParentStateEnabled(true);
                titleText.setEllipsize(TextUtils.TruncateAt.END);
                titleText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                addView(titleText);
            }
            if (menu.getIconRes() > 0) {
                arrowIcon = new ImageView(getContext());
                arrowIcon.setImageResource(menu.getIconRes());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels: 8 before the icon and 10 after it.
                params.setMargins(8, 0, 10, 0);
                addView(arrowIcon, params);
            }
        }

        public void collapse() {
            setExpanded(false);
        }

        /**
         * Always restores the collapsed look: dark title, arrow back to 0 degrees, expanded flag
         * cleared. The argument only decides whether the shared popup is dismissed as well;
         * collapse passes false, so it can run from the dismiss listener and the sub-item callback
         * without closing the popup again.
         */
        public void setExpanded(boolean animate) {
            titleText.setTextColor(getResources().getColor(R.color.course_card_title_dark_color));
            arrowIcon.animate().rotation(0);
            menu.setExpanded(false);
            if (animate) {
                popupWindow.dismiss();
            }
        }

        /**
         * Marks the tab green with the arrow turned 180 degrees, then fills and shows the shared
         * popup for this menu.
         */
        public void expand() {
            titleText.setTextColor(getResources().getColor(R.color.base_green));
            arrowIcon.animate().rotation(180);
            menu.setExpanded(true);
            popupWindow.showMenu(menu, new OnSubItemSelectedListener() {
                @Override
                public void onSubItemSelected(MenuSubItem item) {
                    // On a sub-item pick the tab takes the sub-item's title and collapses; the
                    // popup itself is closed by the row's click handler.
                    menu.setTitle(item.getTitle());
                    titleText.setText(item.getTitle());
                    collapse();
                }
            });
            // The dismiss listener is replaced on every expand, so it belongs to the tab opened
            // last and runs for each dismissal, e.g. a row tap, a tap on the anchor or a dismiss
            // view, dismissMenu, or a second tap on the tab.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(anchorView!=null) {
                        anchorView.setVisibility(GONE);
                    }
                    collapse();
                    if(dismissListener!=null){
                        dismissListener.onDismiss2(menu);
                    }
                }
            });
        }

        public MenuItem2 getMenu() {
            return menu;
        }
    }


    /**
     * Data for one tab: title, arrow icon, expanded flag, and either a list of sub-items or, for
     * MENU_ID_TYPE_CUSTOM_VIEW, a custom view shown in the popup instead.
     */
    public static class MenuItem2 {

        private int menuId;

        private MenuIdType type;

        private String title;

        private int iconRes;

        private boolean expanded;

        private List<MenuSubItem> items;

        private View customView;

        public MenuItem2(int menuId, MenuIdType type, String title, View customView) {
            // Passes an empty sub-item list because showMenu returns without showing when the list
            // is null, so a custom-view menu still opens.
            this(menuId, type, title, new ArrayList<MenuSubItem>());
            // A custom-view menu must supply its view; a null one is rejected with
            // IllegalArgumentException.
            if (type == MenuIdType.MENU_ID_TYPE_CUSTOM_VIEW && customView == null) {
                throw new IllegalArgumentException("when MenuIdType is MENU_ID_TYPE_CUSTOM_VIEW,customView must not be null !");
            }
            this.customView = customView;
        }

        public MenuItem2(int menuId, MenuIdType type, String title, List<MenuSubItem> subItems) {
            // Without an explicit icon, tabs use the pull_down_menu_triangle drawable, which
            // expand rotates by 180 degrees.
            this(menuId, type, title, R.drawable.pull_down_menu_triangle, subItems);
        }

        public MenuItem2(int menuId, MenuIdType type, String title, @DrawableRes int iconRes, List<MenuSubItem> items) {
            this.menuId = menuId;
            this.type = type;
            this.title = title;
            this.iconRes = iconRes;
            this.items = items;
        }


        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public MenuIdType getType() {
            return type;
        }

        public void setType(MenuIdType type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public List<MenuSubItem> getItems() {
            return items;
        }

        public void setItems(List<MenuSubItem> items) {
            this.items = items;
        }

        public View getCustomView() {
            return customView;
        }

        public void setCustomView(View customView) {
            this.customView = customView;
        }
    }


    /**
     * One choice in a tab's popup; selected is kept on the object itself, so the marked row stays
     * marked across closing and reopening until another pick or setTabTitle clears it.
     */
    public static class MenuSubItem {

        private int itemId;
        private String title;
        private boolean selected;

        public MenuSubItem(int itemId, String title) {
            this.itemId = itemId;
            this.title = title;
        }

        public MenuSubItem(int id, String title, boolean selected) {
            this.itemId = id;
            this.title = title;
            this.selected = selected;
        }

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected2(boolean selected) {
            this.selected = selected;
        }
    }


    public enum MenuIdType {
        MENU_ID_TYPE_CUSTOM_VIEW,
        MENU_ID_TYPE_NORMAL
    }


    public interface OnSubItemSelectedListener {

        void onSubItemSelected(MenuSubItem item);
    }

    public interface OnPullDownItemSelectedListener {

        void onItemSelected(MenuItem2 menu, MenuSubItem item);
    }

    /**
     * Receives the menu of the tab that was open when the popup closed, on each dismissal.
     */
    public interface OnPullDownMenuDismissListener {

        void onDismiss2(MenuItem2 menu);
    }

    /**
     * This listener runs after the tab's own callback, with the menu the popup is showing and the
     * picked sub-item.
     */
    public void setOnPullDownItemSelectedListener(OnPullDownItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setmOnPullDownMenuDismissListener(OnPullDownMenuDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The popup content holds both a ListView for sub-items and a FrameLayout for a custom view;
     * showMenu shows one and hides the other.
     */
    public class PopupMenuWindow extends PopupWindow {

        private FrameLayout customViewContainer;
        private ListView listView;
        private SimpleRecyclerAdapter<MenuSubItem> adapter;
        private OnSubItemSelectedListener subItemListener;
        private MenuItem2 currentMenu;

        public PopupMenuWindow(Context context) {
            super(View.inflate(context, R.layout.view_pull_down_menu_subitem_double, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customViewContainer = (FrameLayout) getContentView().findViewById(R.id.container);
            listView = (ListView) getContentView().findViewById(R.id.listView);
            adapter = new SimpleRecyclerAdapter<MenuSubItem>(context, R.layout.view_pull_down_submenu_checkmark_item) {
                @Override
                protected void bindViewHolder(ViewHolderHelper helper, final MenuSubItem item) {
                        // A selected row gets the selected title state, a visible flag view and
                        // green text; INVISIBLE keeps the flag's space on other rows, so titles do
                        // not shift between states.
                        helper.getView(R.id.tv_item_title).setSelected(item.selected);
                        helper.getView(R.id.view_flag).setVisibility(item.selected ? VISIBLE : INVISIBLE);
                    helper.setText(R.id.tv_item_title, item.getTitle());
                    helper.setTextColor(R.id.tv_item_title,item.selected ? PullDownMenu.this.getResources().getColor(R.color.base_green) : PullDownMenu.this.getResources().getColor(R.color.course_card_title_dark_color));
                    helper.setOnClickListener(R.id.tv_item_title, new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Tapping an unselected row clears every item's flag in the adapter,
                            // marks this one and redraws, then calls the tab's callback before the
                            // bar-wide listener; tapping the already selected row skips all of
                            // that and only dismisses.
                            if (!item.selected) {
                                for (int i = 0; i < adapter.getCount(); i++) {
                                    ((MenuSubItem) adapter.getItem(i)).setSelected2(false);
                                }
                                item.setSelected2(true);
                                notifyDataSetChanged();

                                if (subItemListener != null) {
                                    subItemListener.onSubItemSelected(item);
                                }
                                if (itemSelectedListener != null) {
                                    itemSelectedListener.onItemSelected(currentMenu, item);
                                }
                            }
                            // 点击之后消失popup
                            popupWindow.dismiss();
                        }
                    });
                }
            };
            listView.setAdapter(adapter);
        }

        /**
         * Returns without showing anything when the menu or its sub-item list is null; otherwise
         * records the menu and callback used by row clicks and refills the adapter.
         */
        public void showMenu(MenuItem2 menuItem, OnSubItemSelectedListener listener) {
            if (menuItem == null || menuItem.items == null) {
                return;
            }
            currentMenu = menuItem;
            subItemListener = listener;
            adapter.clear();
            adapter.addAll(menuItem.items);
            if (menuItem.type == MenuIdType.MENU_ID_TYPE_CUSTOM_VIEW) {
                listView.setVisibility(GONE);
                customViewContainer.setVisibility(VISIBLE);
                // Emptying the container first keeps only the current custom view and detaches it
                // from the previous showing, so reopening the same menu can add it again.
                customViewContainer.removeAllViews();
                customViewContainer.addView(menuItem.customView);
            } else {
                listView.setVisibility(VISIBLE);
                customViewContainer.setVisibility(GONE);
            }
            // The bar itself, not a tab, is the anchor, so the popup opens directly below the full
            // bar with no offset.
            PullDownMenu menu = PullDownMenu.this;
            if (!(this instanceof PopupWindow)) {
                showAsDropDown(menu, 0, 0);
            } else {
                VdsAgent.showAsDropDown((PopupWindow) this, menu, 0, 0);
            }
            // The anchor view is shown only after the popup; the listener from setAnchorView
            // dismisses the popup when it is tapped.
            if(anchorView!=null){
                anchorView.setVisibility(VISIBLE);
            }
        }

    }

}
