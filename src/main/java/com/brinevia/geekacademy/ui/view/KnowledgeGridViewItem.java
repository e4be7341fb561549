/*
 * Grid cell for one knowledge category, showing an icon, a title and a course count, and built
 * from an XML layout whose child views are found in onFinishInflate. bind stores the category in
 * the view's tag and remembers the position. A negative cate_id marks a placeholder cell whose
 * contents are hidden on a plain white background. onClick reads the category back from the tag,
 * ignores placeholders, logs several analytics events and opens ActivityKnowledgePath for the
 * category.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.ui.activity.ActivityKnowledgePath;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.platform.utils.UICodeHelper;

public class KnowledgeGridViewItem extends LinearLayout implements View.OnClickListener {

    private static final String TAG  = KnowledgeGridViewItem.class.getCanonicalName();

    private int                    position;
    private TextView               titleView;
    private TextView               countView;
    private SimpleDraweeView       iconView;

    public KnowledgeGridViewItem(Context context) {
        super(context);
    }

    public KnowledgeGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up only here, so the cell works only when it is inflated from a
        // layout that contains these ids.
        iconView = (SimpleDraweeView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_item_title);
        countView = (TextView) findViewById(R.id.tv_class_count);
        setOnClickListener(this);
    }

    public void bind(CourseCategoryResponse.CourseCategory courseItem, int position) {
        if (courseItem != null) {
            // The category travels in the tag, so onClick always acts on whatever was bound last.
            setTag(R.id.tag_first, courseItem);
            this.position = position;
            // cate_id 0 counts as a real category; only negative ids are placeholders.
            if (courseItem.getCate_id() >= 0) {
                iconView.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                countView.setVisibility(VISIBLE);
                if (URLUtil.isNetworkUrl(courseItem.getIcon())) {
                    iconView.setImageURI(Uri.parse(courseItem.getIcon()));
                } else {
                    // Non-network or null icon URLs clear the image, so a reused cell does not
                    // show a stale icon.
                    iconView.setImageURI(null);
                }
                titleView.setText(courseItem.getTitle());
                countView.setText(courseItem.getCourse_count() + "节课程");
                setBackgroundResource(R.drawable.card_corner_selector);
            } else {
                // INVISIBLE rather than GONE keeps the placeholder the same size as real cells, so
                // the grid stays aligned.
                iconView.setVisibility(INVISIBLE);
                titleView.setVisibility(INVISIBLE);
                countView.setVisibility(INVISIBLE);
                setBackgroundColor(getResources().getColor(R.color.base_white));
            }

        }
    }

    @Override @Instrumented public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view instanceof KnowledgeGridViewItem) {
            Object obj  = view.getTag(R.id.tag_first);
            if(obj instanceof CourseCategoryResponse.CourseCategory) {
                CourseCategoryResponse.CourseCategory category = (CourseCategoryResponse.CourseCategory) obj;
                if (category.getCate_id() >= 0) {
                    JkLogger.logClick(Developer.HAILONG, Module.VIEW, TAG + "点击的position"+(position+1));
                    Analytics.logEvent(getContext(), 200002002, 1112);
                    UmengEvents2.trackEvent(getContext(), "event_course", "知识体系图");
                    UmengEvents2.trackEvent(getContext(), "event_video", "知识路径图进入");
                    // The label is 1-based. For example, position 19 gives 20 and logs under
                    // event_knowledge1, while position 20 gives 21 and logs under
                    // event_knowledge2.
                    String key = position+1<=20?"event_knowledge1":"event_knowledge2";
                    UmengEvents2.trackEvent(getContext(), key, "知识体系类别"+(position+1));

                    final Intent intent = new Intent(getContext(), ActivityKnowledgePath.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // cate_id is sent as a String through concatenation, so the receiving screen
                    // has to read it as a string extra.
                    intent.putExtra("cate_id", category.getCate_id() + "");
                    intent.putExtra("title", category.getTitle());
                    UmengEvents2.trackPathList(getContext(), category.getTitle());
                    // The context is cast to BaseActivity to get the page name, so the cell must
                    // be hosted by a BaseActivity.
                    UICodeHelper.putLuiCodeExtra(intent, ((BaseActivity)getContext()).getFullPageName());
                    getContext().startActivity(intent);
                }
            }
        }
    }
}
