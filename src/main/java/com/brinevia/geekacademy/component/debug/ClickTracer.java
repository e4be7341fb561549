/*
 * Records, on each ACTION_DOWN, which view lies under the finger and the chain of containers
 * leading to it, then sends that as one text line to LogService. recordTouch resets the shared
 * path buffer, findTouchedView fills it while recursing through the view hierarchy, and the final
 * line joins the action, the watched class names and the path with a vertical bar. Nothing is
 * recorded while enabled is false.
 */
package com.brinevia.geekacademy.component.debug;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ClickTracer {
    /**
     * 用户点击路径 clickpath
     */

    private static final String CHILD_SEPARATOR = "-";

    private static final String FIELD_SEPARATOR = "|";

    private static final String ARROW = "->";

    /**
     * Rebuilt for each recorded touch; findTouchedView appends to it as a side effect.
     */
    StringBuffer path;

    /**
     * Holds class names only; duplicates are kept, and unwatchClass removes the first match.
     */
    List<String> watchedClasses = new ArrayList<>(4);

    /**
     * Package-visible and false by default; recordTouch returns at once while it is false.
     */
    boolean enabled = false;

    public void watchClass(Class<?> cls) {
        watchedClasses.add(cls.getName());
    }

    public void unwatchClass(Class<?> cls) {
        watchedClasses.remove(cls.getName());
    }

    public void recordTouch(View view, MotionEvent event) {
        if (!enabled) {
            return;
        }

        path = new StringBuffer();

        String action = actionName(event);
        if (action != null) {
            // Only the path side effect is used; the returned view is dropped. Index -1 marks the
            // root, so the root gets no [n] suffix.
            findTouchedView(-1, view, event);
            StringBuilder builder = new StringBuilder();
            builder.append(action).append(FIELD_SEPARATOR);
            // Example line: view_single_click|com.a.Foo-com.a.Bar|<path>; with no watched classes
            // the middle field is empty.
            for (int i = 0; i < watchedClasses.size(); i++) {
                builder.append(watchedClasses.get(i));
                if (i != watchedClasses.size() - 1) {
                    builder.append(CHILD_SEPARATOR);
                }
            }
            builder.append(FIELD_SEPARATOR).append(path.toString());
            Log.d("Custom View", "========\n" + builder);

            LogService.startWriteLog(view.getContext(), builder.toString());
        }
    }

    private String actionName(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return "view_single_click";
        }
        return null;
    }

    /**
     * Depth-first search that tries children from the highest index down, so when siblings overlap
     * the one drawn last wins. A touched ViewGroup always returns non-null, so the loop stops at
     * the first child that contains the touch, and the path stays a single chain, e.g.
     * android.widget.FrameLayout->android.widget.LinearLayout[1]->android.widget.Button[0]. A
     * container with no touched child leaves a trailing arrow; invisible or missed views append
     * nothing.
     */
    private View findTouchedView(int index, View parent, MotionEvent event) {
        View found = null;
        if (isTouchInside(parent, event) && parent.getVisibility() == View.VISIBLE) {
            if (parent instanceof ViewGroup) {
                found = parent;
                ViewGroup rootViewGroup = (ViewGroup) parent;
                path.append(rootViewGroup.getClass().getName());
                if (index != -1) {
                    path.append("[").append(index).append("]");
                }
                path.append(ARROW);
                for (int i = rootViewGroup.getChildCount() - 1; i >= 0; i--) {
                    View view = rootViewGroup.getChildAt(i);
                    View deepest = findTouchedView(i, view, event);
                    if (deepest != null) {
                        found = deepest;
                        break;
                    }
                }
            } else {
                found = parent;
                path.append(parent.getClass().getName());
                if (index != -1) {
                    path.append("[").append(index).append("]");
                }
            }
        }

        return found;
    }

    /**
     * Compares raw screen coordinates with the view's rectangle on screen, both edges inclusive: a
     * view 100 pixels wide at x=20 matches rawX from 20 to 120.
     */
    public boolean isTouchInside(View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int[] location = new int[2];
        // Get the x, y location and store it in the location[] array location[0] = x, location[1] = y.
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        int width = view.getWidth();
        int height = view.getHeight();

        return rawX >= x && rawX <= (x + width) && rawY >= y && rawY <= (y + height);
    }
}
