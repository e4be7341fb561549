/*
 * Shows the logged-in user's favourite courses through CollectedCoursesFragment and runs an edit
 * mode with a bottom bar for select-all and delete. Activity and fragment talk both ways. The
 * activity posts CollectEvent objects on the EventBusHolder bus using ACTION_SELECT, ACTION_EDIT
 * or ACTION_MODE, and the fragment answers through onResult with the same codes. The fields
 * editing, allSelected, hasFavourites and selectedCourses hold what the fragment last reported.
 * They decide the toolbar title, whether the bar is visible, and whether delete may go ahead.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.fragment.CollectedCoursesFragment;

import java.util.List;
import java.util.Map;

public class ActivityFavourite extends BaseActivity {

    /**
     * Users who are not logged in go to the login screen with the "center_collect_course" tag
     * instead of opening the list.
     */
    public static void start(Context context) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, ActivityFavourite.class));
        } else {
            ActivityLogin.start(context, "center_collect_course");
        }
    }

    /**
     * True while the bottom editor bar is shown. unregisterNetworkReceiver flips it, and the
     * ACTION_EDIT and ACTION_MODE results force it back to false.
     */
    private boolean editing = false;
    private boolean allSelected = false;
    /**
     * Starts false. Until an ACTION_MODE result sets it, the edit item only shows the "no
     * favourites" notice.
     */
    private boolean hasFavourites = false;

    private Toolbar toolbar;
    private LinearLayout bottomEditorLayout;
    private ImageView selectIcon;
    private TextView selectTitle, deleteView;

    /**
     * The courses the fragment last reported as selected. It stays null until the first
     * ACTION_SELECT result, and while null the delete button only shows a notice.
     */
    private List<CourseItemData> selectedCourses;

    /**
     * Swipe gestures are disabled for this screen.
     */
    @Override
    protected boolean isSwipeEnabled(MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_favourite);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The menu is inflated on the toolbar itself, so its clicks reach the listener below
        // rather than onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.menu_editor);
        toolbar.setTitle(R.string.item_favourite);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem menuItem) {
                VdsAgent.onMenuItemClick(this, menuItem);
                boolean handled;
                switch (menuItem.getItemId()) {
                    case R.id.action_menu_editor:
                        // With no favourites the click is consumed with a notice, and edit mode is
                        // not entered.
                        if (!hasFavourites) {
                            AppUtils.postEvent("没有收藏课程");
                            handled = true;
                            VdsAgent.handleClickResult(new Boolean(true));
                            break;
                        }
                        unregisterNetworkReceiver();
                        // falls through: after toggling the edit mode the click is reported as not consumed
                    default:
                        handled = false;
                        VdsAgent.handleClickResult(new Boolean(false));
                        break;
                }
                return handled;
            }
        });
        applyStatusBarTint();

        // The fragment is added only on first creation; recreation reuses the restored fragment.
        if (savedInstanceState == null) {
            startFragment(CollectedCoursesFragment.class.getCanonicalName(), R.id.container);
        }
    }

    /**
     * Looks up the bottom bar's views and sets its two click handlers. It must run before any
     * onResult call, because the results write to these views.
     */
    private void applyStatusBarTint() {
        bottomEditorLayout = (LinearLayout) findViewById(R.id.bottom_editor_layout);
        selectIcon = (ImageView) bottomEditorLayout.findViewById(R.id.iv_select_icon);
        selectTitle = (TextView) bottomEditorLayout.findViewById(R.id.tv_select_title);
        deleteView = (TextView) bottomEditorLayout.findViewById(R.id.tv_delete);

        bottomEditorLayout.findViewById(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Asks the fragment to select everything when not all items are selected, and to
                // clear the selection otherwise. The fragment answers with an ACTION_SELECT
                // result.
                EventBusHolder.getInstance().post(new CollectedCoursesFragment.CollectEvent(ACTION_SELECT, !allSelected));
            }
        });

        bottomEditorLayout.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Delete needs at least one selected course; with none, only a notice is shown.
                if (selectedCourses == null || selectedCourses.size() <= 0) {
                    AppUtils.postEvent("请选择要删除的课程");
                    return;
                }

                registerNetworkReceiver();
            }
        });
    }

    /**
     * Shows a confirmation dialog. On confirm it posts ACTION_MODE with the current editing flag
     * to the fragment; cancel does nothing.
     */
    private void registerNetworkReceiver() {
        new AlertDialogFragment("提示", "您确定要删除这些课程收藏吗？", new AlertDialogFragment.AlertClickListener() {

            @Override
            public void onPositiveClick() {
                EventBusHolder.getInstance().post(new CollectedCoursesFragment.CollectEvent(ACTION_MODE, editing));
            }

            @Override
            public void onNegativeClick() {

            }

        }).show(getSupportFragmentManager(), "exit");
    }

    /**
     * Toggles edit mode. While editing, the toolbar title is "完成" and the bottom bar is visible;
     * otherwise the title is "编辑" and the bar is gone. The fragment learns the new state through
     * ACTION_EDIT.
     */
    private void unregisterNetworkReceiver() {

        editing = !editing;
        toolbar.getMenu().findItem(R.id.action_menu_editor).setTitle(editing ? "完成" : "编辑");

        bottomEditorLayout.setVisibility(!editing ? View.GONE : View.VISIBLE);

        EventBusHolder.getInstance().post(new CollectedCoursesFragment.CollectEvent(ACTION_EDIT, editing));
    }

    public static final int ACTION_SELECT = 1;
    public static final int ACTION_EDIT = 2;
    public static final int ACTION_MODE = 3;

    /**
     * Handles fragment results keyed by the same action codes the activity posts. Unknown codes
     * are ignored.
     */
    @Override
    public void onResult(int action, Object result) {
        switch (action) {
            case ACTION_SELECT:
                // The ACTION_SELECT result is a map whose first entry carries the all-selected
                // flag as key and the selected list as value. A null or empty map leaves every
                // field and view unchanged.
                Map<Boolean, List<CourseItemData>> tempData = (Map<Boolean, List<CourseItemData>>) result;
                if (tempData == null || tempData.size() <= 0) {
                    return;
                }
                Map.Entry<Boolean, List<CourseItemData>> selectData = tempData.entrySet().iterator().next();
                allSelected = selectData.getKey();
                selectedCourses = selectData.getValue();

                // Examples: all 3 of 3 selected gives "全部删除（3）" with the "取消全选" label; 2 selected
                // gives "删除（2）"; 0 selected gives plain "删除", and both partial cases show the "全选"
                // label.
                if (allSelected) {
                    deleteView.setText("全部删除（" + selectedCourses.size() + "）");
                    selectIcon.setImageResource(R.drawable.ic_all_select);
                    selectTitle.setText("取消全选");
                } else {
                    deleteView.setText(selectedCourses.size() == 0 ? "删除" : "删除（" + selectedCourses.size() + "）");
                    selectIcon.setImageResource(R.drawable.ic_all_no_select);
                    selectTitle.setText("全选");
                }
                break;
            case ACTION_EDIT:
                // Leaves edit mode, then echoes ACTION_EDIT false back to the fragment so both
                // sides agree.
                bottomEditorLayout.setVisibility(View.GONE);
                this.editing = false;
                toolbar.getMenu().findItem(R.id.action_menu_editor).setTitle("编辑");
                EventBusHolder.getInstance().post(new CollectedCoursesFragment.CollectEvent(ACTION_EDIT, false));
                break;
            case ACTION_MODE:
                // The result is a Boolean saying whether any favourites exist. When there are
                // none, edit mode is closed here without posting anything to the fragment.
                hasFavourites = (Boolean) result;
                if (!hasFavourites) {
                    bottomEditorLayout.setVisibility(View.GONE);
                    this.editing = false;
                    toolbar.getMenu().findItem(R.id.action_menu_editor).setTitle("编辑");
                }
                break;
        }
    }
}
