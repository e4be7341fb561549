/*
 * A RelativeLayout title bar with left, middle and right slots, looked up by id once its XML
 * children are inflated. The setters put text or click listeners into those slots and return this,
 * so calls can be chained. Nothing is found before onFinishInflate runs, so the setters have no
 * effect on a bar built in code without those children.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;

public class CommonTitleBar extends RelativeLayout {

    /**
     * Each slot stays null until onFinishInflate, and stays null if the layout has no child with
     * that id.
     */
    View leftView;
    View middleView;
    View rightView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This runs after the XML children are added, which is the first point where findViewById can
     * see them.
     */
    @Override
    protected void onFinishInflate() {
        leftView = findViewById(R.id.title_left);
        middleView = findViewById(R.id.title_middle);
        rightView = findViewById(R.id.title_right);
    }

    public View getLeftMenuView(){
        return leftView;
    }

    public View getRightMenuView(){
        return rightView;
    }

    public View getMiddleMenuView(){
        return middleView;
    }

    public CommonTitleBar setLeftText(CharSequence text) {
        return setTextOn(leftView, text);
    }

    public CommonTitleBar setMiddleText(CharSequence text) {
        return setTextOn(middleView, text);
    }

    public CommonTitleBar setRightText(CharSequence text){
        return setTextOn(rightView, text);
    }

    /**
     * A null slot or one that is not a TextView is skipped silently, because instanceof is false
     * for null and for other view types.
     */
    private CommonTitleBar setTextOn(View view, CharSequence text){
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }
    

    public CommonTitleBar setLeftClickListener(OnClickListener listener) {
        // The null check covers a layout that lacks this slot, so the setter then only returns
        // this.
        if (leftView != null) {
            leftView.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleBar setMiddleClickListener(OnClickListener listener){
        if (middleView != null){
            middleView.setOnClickListener(listener);
        }
        return this;
    }

    public CommonTitleBar setRightClickListener(OnClickListener listener){
        if (rightView != null){
            rightView.setOnClickListener(listener);
        }
        return this;
    }
}
