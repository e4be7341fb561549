/*
 * Wraps one inflated row layout for AbsListView adapters. The helper stores itself as the root
 * view's tag, and get() either inflates a new layout or pulls the helper back out of a recycled
 * convertView. Child views are looked up once by id and cached in a SparseArray. Each setter
 * resolves a child through that cache, applies one change and returns this, so calls can be
 * chained. The position is refreshed on every get(), with -1 meaning the caller did not supply
 * one.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
* Simple class to reduce the boilerplate code when using adapters in AbsListView implementations
**/

public class ViewHolderHelper {

    /**
     * Root of the inflated layout. Its tag is this helper, so the view's own tag slot is taken,
     * and setTag and getTag below use a separate field.
     */
    private View convertView;
    private final Context context;
    private int position;
    /**
     * Cache of child views keyed by view id, filled lazily by findView.
     */
    private final SparseArray<View> views;

    protected ViewHolderHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        // Inflated with parent so layout params apply, but not attached, as AdapterView expects of
        // row views.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * Passes -1 as position, so getPosition() on the result throws.
     */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent,
                                 int layoutId) {
        return get(context, convertView, parent, layoutId, -1);
    }

    /**
     * On reuse the context and layoutId arguments are ignored and the existing helper is returned,
     * so convertView must come from this class with the same layout. A view whose tag is not a
     * helper fails the cast, and a null tag fails when the position is set.
     */
    static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId,
                          int position) {
        ViewHolderHelper helperHolder = null;
        if (convertView == null) {
            helperHolder = new ViewHolderHelper(context, parent, layoutId, position);
        } else {
            helperHolder = (ViewHolderHelper) convertView.getTag();
            helperHolder.position = position;
        }
        return helperHolder;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public ViewHolderHelper setText(int viewId, String value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public ViewHolderHelper setImageResource(int viewId, int imageResId) {
        ImageView view = findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public ViewHolderHelper setBackgroundColor(int viewId, int color) {
        View view = findView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public ViewHolderHelper setBackgroundResource(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolderHelper setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        view.setTextColor(context.getResources().getColor(textColorRes));
        return this;
    }

    public ViewHolderHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public ViewHolderHelper setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * Before Honeycomb, a zero-length AlphaAnimation with fillAfter holds the view at the given
     * alpha in place of View.setAlpha.
     */
    public ViewHolderHelper setAlpha(int viewId, float value) {
        View view = findView(viewId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            //AlphaAnimation(float fromAlpha, float toAlpha)
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            view.startAnimation(alpha);
        }
        return this;
    }

    /**
     * Hidden views are GONE, so they give up their layout space.
     */
    public ViewHolderHelper setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Linkify.ALL turns web addresses, email addresses, phone numbers and map addresses in the
     * text into links.
     */
    public ViewHolderHelper linkify(int viewId) {
        TextView view = findView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    /**
     * Adds the subpixel text flag on top of the existing paint flags rather than replacing them.
     */
    public ViewHolderHelper setTypeface(int viewId, Typeface typeface) {
        TextView view = findView(viewId);
        view.setTypeface(typeface);
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public ViewHolderHelper setTypefaceForIds(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = findView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public ViewHolderHelper setProgress(int viewId, int progress) {
        ProgressBar view = findView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * Max is set first because ProgressBar clamps progress to the current max. For example, with
     * max 100, progress 150 and new max 200, setting progress first would store 100.
     */
    public ViewHolderHelper setProgressAndMax(int viewId, int progress, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public ViewHolderHelper setMax(int viewId, int max) {
        ProgressBar view = findView(viewId);
        view.setMax(max);
        return this;
    }

    public ViewHolderHelper setRating(int viewId, float rating) {
        RatingBar view = findView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Max is applied before the rating, in the same order as setProgressAndMax.
     */
    public ViewHolderHelper setRatingAndMax(int viewId, float rating, int max) {
        RatingBar view = findView(viewId);
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public ViewHolderHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = findView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public ViewHolderHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnItemClickListener(int viewId,
                                             AdapterView.OnItemClickListener listener) {
        AdapterView view = findView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnItemLongClickListener(int viewId,
                                                 AdapterView.OnItemLongClickListener listener) {
        AdapterView view = findView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public ViewHolderHelper setOnItemSelectedListener(int viewId,
                                                AdapterView.OnItemSelectedListener listener) {
        AdapterView view = findView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public ViewHolderHelper setViewTag(int viewId, Object object) {
        View view = findView(viewId);
        view.setTag(object);
        return this;
    }

    public ViewHolderHelper setViewTagWithKey(int viewId, int key, Object object) {
        View view = findView(viewId);
        view.setTag(key, object);
        return this;
    }

    /**
     * Throws ClassCastException if the view does not implement Checkable.
     */
    public ViewHolderHelper setChecked(int viewId, boolean checked) {
    Checkable view = (Checkable) findView(viewId);
    view.setChecked(checked);
    return this;
    }

    public ViewHolderHelper setAdapter(int viewId, Adapter adapter) {
        AdapterView view = findView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * Throws when the helper came from the public get, which passes -1; only the package-private
     * get sets a real position.
     */
    public int getPosition() {
        if (position == -1) {
            throw new IllegalStateException(
                    "Use BaseAdapterHelper constructor with position if you need to retrieve the position.");
        }
        return position;
    }

    /**
     * The unchecked cast trusts the caller: the type at the call site decides the cast, and a
     * mismatch surfaces there as ClassCastException. A missing id is searched again on every call,
     * since a stored null reads back from the SparseArray as absent.
     */
    protected <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
