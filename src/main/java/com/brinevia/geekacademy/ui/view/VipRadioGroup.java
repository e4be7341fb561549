/*
 * Gives radio-button exclusivity to a LinearLayout whose RadioButtons may sit inside nested
 * layouts. A hierarchy delegate attaches one shared check handler to each RadioButton found in an
 * added child, and addView records a child that arrives already checked. When a button is checked,
 * the previously checked id is unchecked under suppressCheck so the handler ignores that change;
 * then checkedId is updated and the group listener is told. Buttons are looked up with
 * findViewById, so each needs a unique id within the group.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VipRadioGroup extends LinearLayout {
	//跟踪组中的单选按钮的检查状态
    private int checkedId = -1;
    /**
     * One handler instance is shared by every bound RadioButton and tells them apart by id.
     */
    private CompoundButton.OnCheckedChangeListener childCheckListener;
    private HierarchyDelegate hierarchyDelegate;
    /**
     * While true, the child handler ignores check changes, so unchecking the old button from
     * inside the group does not re-enter the selection logic.
     */
    private boolean suppressCheck = false;

    private OnGroupCheckedListener groupListener;
    //注册后监听组中单选按钮的检查状态改变事件
    public interface OnGroupCheckedListener {
        void onChecked( VipRadioGroup group, @IdRes int checkedId);
    }

    public VipRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Only this constructor forces vertical; the XML constructor keeps the orientation from
        // the attributes.
        initListeners();
    }

    public VipRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        childCheckListener = new CheckedChangeHandler();
        hierarchyDelegate = new HierarchyDelegate();
        // Calls super directly because the override below only stores the caller's listener in the
        // delegate; the delegate itself must stay installed for buttons to be bound.
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyDelegate.wrappedListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // checkedId是一个RadioButton，在xml中设置为“checked”
        // 组是在第一次布局膨胀后检查
        if (checkedId != -1) {
            // checkedId is set here only if addView met a checked button during inflation; that
            // button is checked again with the handler muted, and then the listener is told.
            suppressCheck = true;
            setChildChecked(checkedId, true);// 表示checkedId对应的RadioButton在创建RadioGroup时就已经选中；
            suppressCheck = false;
            setCheckedId(checkedId);   //将checkedId set进去
        }
    }

    //添加子单选按钮时，如果其中一个按钮检查，取消另一个选定的单选按钮
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Check state is read before super.addView, i.e. before the delegate attaches the change
        // listener. A checked button nested in a child group is recorded as well.
        final RadioButton button = findCheckedButton(child);
        if (button != null) {
            // 取消先前检查这个按钮
            if (button.isChecked()) {
                // Example: button 3 is checked and a checked button 8 is added; 3 is unchecked
                // with the handler muted and checkedId becomes 8, so the last checked child added
                // wins.
                suppressCheck = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }
                suppressCheck = false;
                setCheckedId(button.getId());   //把button的id set进去
            }
        }
        super.addView(child, index, params);
    }

    /**
     * A depth-first search that returns the first checked RadioButton in the subtree, or null, so
     * at most one checked button is recorded per added child.
     */
    private RadioButton findCheckedButton(View view) {
        if (view instanceof RadioButton) {
            return ((RadioButton) view).isChecked() ? (RadioButton) view : null;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                final RadioButton found = findCheckedButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    //所选的RadioButton id
    public void check(@IdRes int id) {
        // 如果checkedId和传入的id相同，可直接返回，不需要取消被选中，重新选中
        if (id != -1 && (id == checkedId)) {
            // Checking the current id again does nothing, but check(-1) with nothing checked still
            // reaches setCheckedId and calls the listener with -1.
            return;
        }
        // 取消先前选择的radioButton,并选中新的
        if (checkedId != -1) {
            // These setChecked calls are not muted, so the child handler also runs for them and
            // may call the group listener before the final setCheckedId below.
            setChildChecked(checkedId, false);
        }
        if (id != -1) {
            setChildChecked(id, true);
        }
        //选择后，set检查id
        setCheckedId(id);
    }
    //将checkedId set进去
    private void setCheckedId(@IdRes int id) {
        // Every call notifies the listener, even when the id has not changed.
        checkedId = id;
        //若监听器存在，则调用选中id
        if (groupListener != null) {
            groupListener.onChecked(this, checkedId);
        }
    }

    //将指定id的按钮设置为选中或未选中
    private void setChildChecked(int id, boolean checked) {
		// An id not found in this subtree, or found on a view that is not a RadioButton, is
		// ignored.
		View view = findViewById(id);
		if (view != null && (view instanceof RadioButton)) {
			((RadioButton) view).setChecked(checked);
		}

    }
    //返回checkedId；
    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }
    //搭配check(-1），可将按钮设置为未选中状态
    public void clearCheck() {
        check(-1);
    }
    //设置选中状态改变的监听器
    public void setOnCheckedChangeListener(OnGroupCheckedListener listener) {
        this.groupListener = listener;
    }
    //生成布局参数
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        // Params of another type fail this check, so ViewGroup converts them before the child is
        // added.
        return lp instanceof LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override protected void setBaseAttributes(TypedArray a,
                                                   int widthAttr, int heightAttr) {

            // A missing layout_width or layout_height falls back to wrap_content instead of the
            // exception the base class throws for a missing dimension.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
    //当子单选按钮的检查状态改变，分组作为一个整体来处理
    private class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            // Runs for unchecks as well as checks and uses the sender's id either way. Example:
            // with 5 checked, the user taps 7; 7's event unchecks 5 with the flag set, so 5's own
            // event is skipped and checkedId becomes 7.
            if (!suppressCheck) {
                // 取消之前检查的按钮，
                // 这通过设置suppressCheck现在实现.
                suppressCheck = true;
                if (checkedId != -1) {
                    setChildChecked(checkedId, false);
                }// 重新设置标志
                suppressCheck = false;
                final int id = buttonView.getId();
                //set checkedId(即viewId)
                setCheckedId(id);
            }
        }
    }

    private class HierarchyDelegate implements OnHierarchyChangeListener {
        //包装原始的OnHierarchyChangeListener
        private OnHierarchyChangeListener wrappedListener;

        public void bindChild(View child) {
            // Binds every RadioButton at any depth below the added child, but only at the moment
            // that child is added.
            if (child instanceof RadioButton) {
                final int id = child.getId();
                ((RadioButton) child).setOnCheckedChangeListener(childCheckListener);
            }
            //类型转换
            if (child instanceof ViewGroup) {
                final ViewGroup group = ((ViewGroup) child);
                if (group.getChildCount() == 0) {
                    return;
                }
                //递归调用，遍历每一个属于group的view
                for (int i = 0; i < group.getChildCount(); i++) {
                    bindChild(group.getChildAt(i));
                }
            }
        }

        @Override
        public void onChildViewAdded(View parent, View child) {
            //动态添加的view中，如果有单选按钮就设置监听器
            bindChild(child);
			if (parent == VipRadioGroup.this && (child instanceof RadioButton)) {
				int id = child.getId();
				((RadioButton) child).setOnCheckedChangeListener(childCheckListener);
			}
			if (wrappedListener != null) {
                wrappedListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // 动态删除的view中，如果有单选按钮就删除监听器
			if (parent == VipRadioGroup.this && (child instanceof RadioButton)) {
				((RadioButton) child).setOnCheckedChangeListener(null);
			}
			// The caller's listener sees every add and remove after the group's own handling.
			if (wrappedListener != null) {
                wrappedListener.onChildViewRemoved(parent, child);
            }

        }
    }
}
