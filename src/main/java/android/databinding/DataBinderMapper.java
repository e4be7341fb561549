/*
 * Maps the app's bound layouts to their binding classes for DataBindingUtil. A layout resource id
 * picks the binding that is built on an inflated view. A root tag of the form layout/<name>_0
 * turns back into that layout id, and a BR id turns into a variable name through BR_NAMES. Each of
 * the four layouts appears in both getDataBinder and getLayoutId, so a new bound layout needs a
 * branch in each.
 */
package android.databinding;

import android.view.View;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.binding.ActivityCommonIssueBinding;
import com.brinevia.geekacademy.binding.ActivityFeedbackBinding;
import com.brinevia.geekacademy.binding.CareerAdapterBinding;
import com.brinevia.geekacademy.binding.ViewCommonIssueListitemBinding;

/**
 * The app's layout-to-binding table that DataBindingUtil looks up (what the data-binding
 * processor generates).
 */
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 14;

    /**
     * Indexed by BR id: bean is 1, clickHandler 2 and viewModel 4. These match the ids that
     * ActivityFeedbackBinding and ViewCommonIssueListitemBinding accept in setVariable, so the
     * order cannot change unless those ids change with it.
     */
    private static final String[] BR_NAMES = {"_all", "bean", "clickHandler", "data", "viewModel"};

    public DataBinderMapper() {
    }

    /**
     * Returns null for any layout not listed here, so an unbound layout yields no binding rather
     * than an exception.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_common_issue) {
            return new ActivityCommonIssueBinding(bindingComponent, view);
        } else if (layoutId == R.layout.activity_feedback) {
            return new ActivityFeedbackBinding(bindingComponent, view);
        } else if (layoutId == R.layout.career_adapter) {
            return new CareerAdapterBinding(bindingComponent, view);
        } else if (layoutId == R.layout.view_common_issue_listitem) {
            return new ViewCommonIssueListitemBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * None of the bound layouts has a merge root.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Null or unknown tags give 0, meaning no bound layout; for example
     * "layout/activity_feedback_0" yields R.layout.activity_feedback.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        if (tag.equals("layout/activity_common_issue_0")) {
            return R.layout.activity_common_issue;
        } else if (tag.equals("layout/activity_feedback_0")) {
            return R.layout.activity_feedback;
        } else if (tag.equals("layout/career_adapter_0")) {
            return R.layout.career_adapter;
        } else if (tag.equals("layout/view_common_issue_listitem_0")) {
            return R.layout.view_common_issue_listitem;
        }
        return 0;
    }

    /**
     * The lookup is bounds-checked: 4 gives "viewModel", while -1 or 5 gives null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[id];
    }
}
