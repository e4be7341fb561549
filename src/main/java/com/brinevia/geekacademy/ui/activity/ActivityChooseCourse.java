/*
 * Lets the user pick one or more courses on a four-column grid of flip cards, then hands the
 * chosen course category ids to ActivityChooseStage. onCreate wires up the views and the adapter,
 * then calls loadCourses, whose success callback fills the adapter from the user-group response.
 * The selection listener keeps selectedCourses and the title line in step with the grid. It
 * enables the next button only while at least one course is picked. The next button starts the
 * stage screen for a result, and a RESULT_OK coming back closes this screen too.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.entityV3.CourseItem;
import com.brinevia.geekacademy.model.entityV3.UserGroupResp;
import com.brinevia.geekacademy.ui.presentor.UserPresenter;
import com.brinevia.platform.view.flipcard.FlipCardMode;
import com.brinevia.platform.view.flipcard.FlipCardViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityChooseCourse extends BaseActivity<UserPresenter>
        implements View.OnClickListener {

    private TextView closedCourseView;
    private FlipCardViewGroup courseCardGroup;
    private Button nextButton;
    private TextView selectedCoursesView;
    private FlipCardViewGroup.FlipCardAdapter<CourseItem> courseAdapter;
    /**
     * Backing list handed to the adapter when it is built; it starts empty and gets its items
     * through courseAdapter.addItems once loading succeeds.
     */
    List<CourseItem> courses = new ArrayList<>();
    /**
     * Holds the latest selection reported by the card group; openChooseStage reads it to build the
     * id string, so it has to be refreshed on every selection change.
     */
    List<CourseItem> selectedCourses = new ArrayList<>();

    private static final int REQUEST_CODE_CHOOSE_STAGE = 1;

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected Class<UserPresenter> getPresenterClass() {
        return UserPresenter.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_course);
        Analytics.logEvent(this, 102001001, 800);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SettingsStore settingsStore = new SettingsStore(this);
        // Sets a flag for the current user in the settings store as soon as this screen opens,
        // before any course is chosen.
        settingsStore.markCurrentUserFlag();

        selectedCoursesView = (TextView) findViewById(R.id.tv_choose_course);
        closedCourseView = (TextView) findViewById(R.id.tv_closed_course);
        closedCourseView.getPaint().setUnderlineText(true);
        closedCourseView.setOnClickListener(this);

        nextButton = (Button) findViewById(R.id.btn_next);
        // The button starts disabled because nothing is selected yet; the selection listener is
        // the only place that enables it.
        nextButton.setEnabled(false);
        nextButton.setTextColor(getResources().getColor(R.color.base_white));
        nextButton.setOnClickListener(this);

        courseCardGroup = (FlipCardViewGroup) findViewById(R.id.flip_cardview_group_course);
        // Multiple mode lets several cards be selected at once, and the listener receives the
        // whole current selection each time.
        courseCardGroup.setmSelectedMode(FlipCardMode.FLIPCARDMODE_MULTIPLE);
        courseCardGroup.setmNumColumnCount(4);

        // One builder is shared by every bound card; each bindItem call builds a new hierarchy
        // from it.
        final GenericDraweeHierarchyBuilder hierarchyBuilder
                = new GenericDraweeHierarchyBuilder(getResources());

        courseAdapter = new FlipCardViewGroup.FlipCardAdapter<CourseItem>(this,
                R.layout.choose_course_above_item,
                R.layout.choose_course_behind_item, courses) {

            @Override
            protected void bindItem(View frontView, CourseItem course) {
                // Both faces are looked up from the view passed in, so the item layout must
                // contain the front and the behind views together. The course colour must be a
                // string Color.parseColor accepts, such as #3F51B5; any other value throws
                // IllegalArgumentException while binding.
                SimpleDraweeView iv_frontView = (SimpleDraweeView) frontView.findViewById(R.id.sdv_choose_course_icon_above);
                //create image holder
                GenericDraweeHierarchy holder =
                        hierarchyBuilder.a(new ColorDrawable(Color.parseColor(course.getColor()))).build();
                holder.setRoundingParams(new RoundingParams().a(true));

                iv_frontView.setHierarchy(holder);
                TextView tv_frontView = (TextView) frontView.findViewById(R.id.tv_course_title);
                tv_frontView.setText(course.getTitle());

                SimpleDraweeView iv_behindView = (SimpleDraweeView) frontView.findViewById(R.id.sdv_choose_course_icon_behind);
                // Only http or https icon addresses are loaded; anything else, including null or
                // an empty string, clears the behind image rather than passing an unusable address
                // to the view.
                if (URLUtil.isNetworkUrl(course.getIcon())) {
                    iv_behindView.setImageURI(Uri.parse(course.getIcon()));
                } else {
                    iv_behindView.setImageURI(null);
                }
            }
        };

        courseCardGroup.setDataAdapter(courseAdapter, new FlipCardViewGroup.ItemsSelectedListener<CourseItem>() {

            @Override
            public void onItemsSelected(List<CourseItem> t) {
                // The list is cleared first so it mirrors exactly the selection just reported; a
                // null list leaves it empty and keeps the previous title text on screen.
                selectedCourses.clear();
                if (t != null) {
                    selectedCourses.addAll(t);

                    // Each title is followed by two spaces, so selecting Java and Android shows
                    // "Java  Android  " with a trailing gap.
                    StringBuilder scourse = new StringBuilder();

                    for (Iterator iterator = t.iterator(); iterator.hasNext(); ) {
                        CourseItem course = (CourseItem) iterator.next();
                        scourse.append(course.getTitle()).append("  ");
                    }
                    selectedCoursesView.setText(scourse);
                }

                // Button state follows the selection size: one or more courses enables it with the
                // green selector, while zero greys it out and disables it.
                if (selectedCourses.size() > 0) {
                    //设置背景
                    nextButton.setBackgroundResource(R.drawable.green_btn_selector);
                    //设置可以点击
                    nextButton.setEnabled(true);
                } else {
                    //灰色背景，不可点击
                    nextButton.setBackgroundResource(R.drawable.bg_gray_dark_corner);
                    nextButton.setTextColor(getResources().getColor(R.color.base_white));
                    nextButton.setEnabled(false);
                }
            }
        });
        // Courses are requested only after the adapter is attached, so the loaded items go
        // straight into the bound grid.
        loadCourses();
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu item to GrowingIO's VdsAgent before handling it, and each branch
        // reports its outcome through handleClickResult.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // The toolbar up arrow just finishes the screen; other items fall through to the base
        // activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    /**
     * Asks the presenter for the user groups, whose list becomes the course cards; the callback
     * shows the default tip while the request runs and dismisses it when it ends.
     */
    private void loadCourses() {
        ((UserPresenter) getPresenter()).loadUserGroups(new EmptyCallback<UserGroupResp>() {
            @Override
            public void handleFailure(UserGroupResp userGroupResp) {
                showMessage(userGroupResp);
            }

            @Override
            public void handleSuccess(UserGroupResp userGroupResp) {
                onCoursesLoaded(userGroupResp);
            }

            @Override
            public void showLoading() {
                showDefaultTip();
            }

            @Override
            public void hideLoading() {
                dismissTipDialog();
            }

            // Relies on a success response carrying data with a list, which is appended to the
            // adapter's items.
            public void onCoursesLoaded(UserGroupResp userGroupResp) {
                courseAdapter.addItems(userGroupResp.getData().getLists());
            }

            // A failed response shows the server's own message, while a network error below posts
            // a fixed message instead.
            public void showMessage(UserGroupResp userGroupResp) {
                AppUtils.postEvent(userGroupResp.getMsg());
            }

            @Override
            public void onNetworkError(Response response) {
                AppUtils.postEvent("网络请求异常,请重试");
            }
        });
    }


    /**
     * Joins the selected courses' category ids with commas and passes them under the "value"
     * extra, which ActivityChooseStage reads back. Ids 3 and 7 become "3,7", and a single id 3
     * becomes "3".
     */
    private void openChooseStage() {
        Bundle bundle = new Bundle();
        StringBuilder stringbuilder = new StringBuilder();
        for (int i = 0; i < selectedCourses.size(); i++) {
            stringbuilder.append(selectedCourses.get(i).getCate_id());
            // The comma is skipped after the last index, where i equals size minus one, so there
            // is no trailing comma.
            if (i != selectedCourses.size() - 1) stringbuilder.append(",");
        }
        bundle.putString("value", stringbuilder.toString());
        Intent intent = new Intent(this, ActivityChooseStage.class);
        intent.putExtras(bundle);
        // Request code 1 is matched again in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 closes this screen. The stage screen returns it both
        // after saving and when its skip link is tapped. Backing out of it or using its up arrow
        // gives RESULT_CANCELED and leaves this screen open, so the selection can be changed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // The underlined closed-course link finishes the screen without choosing anything.
            case R.id.tv_closed_course:
                finish();
                break;
            case R.id.btn_next:
                // The next button is only enabled while selectedCourses is non-empty, so at least
                // one id is passed on.
                openChooseStage();
                break;
            default:
                break;
        }
    }
}
