/*
 * Builds a list of rows from an XML Screen resource named in the view's attributes. The
 * constructor reads the attributes, inflateScreen hands each Screen element to parseItems, and
 * parseItems fills the shared items list with a MenuItem2 per item tag and Boolean.TRUE per
 * divider tag. inflateItems then turns each entry into a child view, and a Behavior, picked per
 * item by class name or defaulting to DefaultBehavior, fills each row's content. Row clicks come
 * back through onClick, which passes the row's tagged MenuItem2 to the registered listener.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActionLayout extends LinearLayout implements View.OnClickListener {

    private static final String SCREEN_TAG = "Screen";
    private static final String ITEM_TAG = "item";
    private static final String DIVIDER_TAG = "divider";

    private static final String ITEM_LOG_FORMAT = "id=%d, title=%s, icon=%d, indicator=%d, count_enable=%b";
    /**
     * Row layout used when the view's attributes name none and the item itself sets no layout.
     */
    private static final int DEFAULT_ITEM_LAYOUT = R.layout.menu_item_layout;

    private OnMenuItemClickListener listener;
    /**
     * Parsed entries in XML order, MenuItem2 for each item tag and Boolean.TRUE for each divider
     * tag; stays null until the first entry is added.
     */
    private List<Object> items;

    /**
     * Shared row layout for every item whose own layout is -1.
     */
    private int itemLayout;

    /**
     * Layout inflated for divider entries; -1 when the attribute is absent.
     */
    private int dividerLayout;

    public ActionLayout(Context context) {
        this(context, null);
    }

    public ActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 2 gives the Screen XML, 0 the shared row layout and 1 the divider
        // layout; the array is recycled once all three are read.
        TypedArray resources = context.obtainStyledAttributes(attrs, R.styleable.ActionLayout);

        int screenResId = resources.getResourceId(2, -1);

        itemLayout = resources.getResourceId(0,
                DEFAULT_ITEM_LAYOUT);
        dividerLayout = resources.getResourceId(1, -1);

        resources.recycle();

        // Parsing must come first because inflateItems reads items; without a Screen resource
        // nothing is parsed, items stays null and the layout starts empty.
        if (screenResId != -1) {
            inflateScreen(screenResId);
            inflateItems();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The instrumentation agent is notified first. Every row built by inflateItems carries its
        // MenuItem2 as tag, so the listener gets the parsed item along with the row view; with no
        // listener set the click is dropped.
        VdsAgent.onClick(this, v);
        if (v.getTag() instanceof MenuItem2 && listener != null) {
            listener.onItemClick(((MenuItem2) v.getTag()), v);
        }
    }

    /**
     * Updates the item whose id is R.id.item_vip in both places, the stored MenuItem2 and the text
     * shown in that row's tv_sub_content. It walks items directly, so it needs a Screen to have
     * been parsed first.
     */
    public void setVipSubContent(String text) {
        for (Object o : items) {
            if (o instanceof MenuItem2) {
                MenuItem2 m = (MenuItem2) o;
                if (m.id == R.id.item_vip) {
                    m.subContent = text;
                    // The row can be found by this id because inflateItems gives each row its
                    // item's id.
                    View v = findViewById(R.id.item_vip).findViewById(R.id.tv_sub_content);
                    if (v instanceof TextView) {
                        ((TextView) v).setText(m.subContent);
                    }
                }
            }
        }
    }

    private void inflateItems() {

        // There is nothing to build when no Screen was parsed or the Screen had no entries.
        if (items == null || items.size() <= 0) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One DefaultBehavior is created lazily and then shared by every item that uses it.
        Behavior defaultBehavior = null;

        for (Object o : items) {
            if (o instanceof MenuItem2) {

                MenuItem2 item = (MenuItem2) o;

                View vi;
                // A layout set on the item in the XML overrides the shared row layout.
                if (item.layout != -1) {
                    vi = inflater.inflate(item.layout, this, false);
                } else {
                    vi = inflater.inflate(itemLayout, this, false);
                }

                Behavior behavior;
                JkLogger.logDebugMessage(Developer.CHAOBIN, Module.LOG, "menu behavior:" + item.behavior);
                // An empty behavior name, or the DefaultBehavior class name, uses the shared
                // default instead of a new instance. Any other name goes through createBehavior,
                // which throws if the class can't be created.
                if (TextUtils.isEmpty(item.behavior) || item.behavior.equals(DefaultBehavior.class.getCanonicalName())) {
                    if (defaultBehavior == null) {
                        defaultBehavior = new DefaultBehavior();
                    }
                    behavior = defaultBehavior;
                } else {
                    behavior = createBehavior(getContext(), item.behavior);
                }

                if (behavior != null) {
                    behavior.bind(inflater, vi, item);
                }

                // The id lets setVipSubContent find the row again, and the tag is what onClick
                // hands to the listener.
                vi.setId(item.id);
                vi.setTag(o);

                vi.setOnClickListener(this);

                addView(vi, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                // A grey line follows each item unless that item is the final entry in the list,
                // so the last row has no trailing line.
                if (o != items.get(items.size() - 1)) {
                    View diver = new View(getContext());
                    diver.setBackgroundColor(getResources().getColor(R.color.grey_background));

                    // Half a dip converted to pixels, but never less than 2 px. At density 3.0,
                    // 0.5 dp is 1.5 px, which truncates to 1, so 2 is used; at density 6.0 the
                    // result is 3 px.
                    int height = Math.max((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                                    getResources().getDisplayMetrics()), 2);

                    addView(diver, LayoutParams.MATCH_PARENT, height);
                }

            } else if (o instanceof Boolean) {
                // Divider entries from the XML are always true, and each one adds dividerLayout as
                // a full-width row.
                if ((Boolean) o) {
                    View vi = inflater.inflate(dividerLayout, this, false);
                    addView(vi, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }
            }
        }
    }

    /**
     * Every top-level element must be Screen, or IllegalArgumentException is thrown; each Screen's
     * children are appended to items. Only the constructor follows this call with inflateItems.
     * Parser and I/O errors are rethrown as Resources.NotFoundException with the original
     * exception as cause, and the parser is closed in every case.
     */
    public void inflateScreen(int resId) {
        XmlResourceParser parser = null;
        try {
            parser = getContext().getResources().getXml(resId);
            AttributeSet attrs = Xml.asAttributeSet(parser);
            final int depth = parser.getDepth();
            int type;
            // Runs until the end tag at the starting depth or the end of the document, skipping
            // text and other non-start events.
            while ((type = parser.next()) != XmlPullParser.END_TAG ||
                    parser.getDepth() > depth) {
                if (type == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (type != XmlPullParser.START_TAG) {
                    continue;
                }

                final String name = parser.getName();
                if (!SCREEN_TAG.equals(name)) {
                    throw new IllegalArgumentException("The Screen defined in " +
                            getContext().getResources().getResourceEntryName(resId) + " must be a <Screen />");
                }
                if (!SCREEN_TAG.equals(name)) {
                    throw new IllegalArgumentException("Unknown Screen name " +
                            parser.getName() + " in " + getContext().getResources().getResourceEntryName(resId));
                } else {
                    parseItems(parser, attrs);
                }
            }
        } catch (XmlPullParserException e) {
            final Resources.NotFoundException e2 = new Resources.NotFoundException("Can't load Screen resource ID " +
                    getContext().getResources().getResourceEntryName(resId));
            e2.initCause(e);
            throw e2;
        } catch (IOException e) {
            final Resources.NotFoundException e2 = new Resources.NotFoundException("Can't load Screen resource ID " +
                    getContext().getResources().getResourceEntryName(resId));
            e2.initCause(e);
            throw e2;
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
    }

    /**
     * Visits every start tag below the current Screen element until its matching end tag. Elements
     * nested inside an item are therefore visited as tags of their own, and any tag other than
     * item or divider is only logged.
     */
    private void parseItems(XmlResourceParser parser, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        Resources res = getContext().getResources();
        final int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) {
            if (type == XmlPullParser.END_DOCUMENT) {
                break;
            }

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            final String name = parser.getName();
            if (ITEM_TAG.equals(name)) {
                // Reads the attributes of the current start tag, because attrs wraps this same
                // parser.
                TypedArray vals = res.obtainAttributes(attrs, R.styleable.ActionLayout_Item);

                // A missing id becomes -1. A missing icon falls back to -2, which loadDrawable
                // cannot resolve, so the item's icon ends up null.
                int id = vals.getResourceId(0, -1);

                String title = vals.getString(2);
                String subTitle = vals.getString(3);
                int icon = vals.getResourceId(4, -2);
                int indicator = vals.getResourceId(5, -3);
                String count = vals.getString(7);

                int layout = -1;
                // layout stays -1 unless the attribute is present, and -1 tells inflateItems to
                // use the shared row layout.
                if (vals.hasValue(1)) {
                    layout = vals.getResourceId(1, -1);
                }

                String behavior = vals.getString(8);

                // The indicator shows by default; false makes DefaultBehavior hide it.
                boolean countEnabled = vals.getBoolean(6, true);

                JkLogger.logDebugMessage(Developer.CHAOBIN, Module.LOG,
                        String.format(ITEM_LOG_FORMAT, id, title, icon, indicator, count));

                // The array is recycled only after every value has been read, and it must not be
                // used after this.
                vals.recycle();

                MenuItem2 item = new MenuItem2();
                item.behavior = behavior;
                item.id = id;
                item.title = title;
                item.subContent = subTitle;
                item.icon = loadDrawable(icon);
                // Resource ids are positive, so the -3 fallback skips loading and the item gets no
                // indicator.
                item.indicator = indicator > 0 ? loadDrawable(indicator) : null;
                item.count = count;
                item.layout = layout;
                item.showIndicator = countEnabled;

                addItem(item);
            } else if (DIVIDER_TAG.equals(name)) {
                addItem(true);
            } else {
                JkLogger.logDebugMessage(Developer.CHAOBIN, Module.LOG,
                        "Unknown tag found when parsing Screen xml: <" + name + "/>");
            }
        }
    }

    private void addItem(Object item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    /**
     * Uses the theme-aware getDrawable from API 21 on. It returns null instead of throwing when
     * the id does not resolve.
     */
    private Drawable loadDrawable(int icon) {
        Drawable drawable = null;
        try {
            if (Build.VERSION.SDK_INT < 21) {
                drawable = getResources().getDrawable(icon);
            } else {
                drawable = getResources().getDrawable(icon, getContext().getTheme());
            }
        } catch (Resources.NotFoundException nfe) {
            // a missing resource leaves the drawable null
        }
        return drawable;
    }

    /**
     * Package of this class, which createBehavior uses to qualify bare names. It is set once in
     * the static block below and is null when no package is reported.
     */
    static final String PACKAGE_NAME;

    /**
     * A name starting with '.' gets the app package prefixed. A bare name gets this class's
     * package, so "Foo" becomes com.brinevia.geekacademy.ui.widget.Foo. Dotted names are used
     * as they are. The class needs a public no-arg constructor and must implement Behavior; any
     * failure is rethrown as RuntimeException.
     */
    static Behavior createBehavior(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        final char first = name.charAt(0);
        if (first == '.') {
            name = context.getPackageName() + name;
        } else if (name.indexOf('.') < 0 && !TextUtils.isEmpty(PACKAGE_NAME)) {
            name = PACKAGE_NAME + '.' + name;
        }

        try {

            Class<?> c = Class.forName(name);
            return (Behavior) c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
        }

    }

    static {
        final Package pkg = ActionLayout.class.getPackage();
        PACKAGE_NAME = pkg != null ? pkg.getName() : null;
    }

    /**
     * Fills one inflated row from its MenuItem2. inflateItems calls it once per item, before the
     * row is added to the layout.
     */
    public interface Behavior {
        public void bind(LayoutInflater inflater, View view, MenuItem2 item);
    }

    /**
     * Looks up the standard child ids and fills each one only if it is present with the expected
     * view type, so a custom row layout may leave any of them out. Any exception is logged, which
     * can leave the row only partly bound.
     */
    public static class DefaultBehavior implements Behavior {

        @Override
        public void bind(@NonNull LayoutInflater inflater, @NonNull View view, @NonNull MenuItem2 item) {

            try {
                View v = view.findViewById(R.id.iv_icon);
                if (v instanceof ImageView) {
                    if (item.icon != null) {
                        ((ImageView) v).setImageDrawable(item.icon);
                    } else {
                        // With no icon, the image view is removed from layout (GONE). When
                        // showIndicator is false, the indicator becomes INVISIBLE and keeps its
                        // space.
                        v.setVisibility(View.GONE);
                    }
                }

                v = view.findViewById(R.id.tv_label);
                if (v instanceof TextView) {
                    ((TextView) v).setText(item.title);
                }

                v = view.findViewById(R.id.tv_sub_content);
                if (v instanceof TextView) {
                    ((TextView) v).setText(item.subContent);
                }

                v = view.findViewById(R.id.iv_indicator);
                if (v instanceof ImageView) {
                    if (item.showIndicator) {
                        // When the indicator should show but has no drawable, the image set in the
                        // layout stays.
                        if (item.indicator != null) {
                            ((ImageView) v).setImageDrawable(item.indicator);
                        }
                    } else {
                        view.findViewById(R.id.iv_indicator).setVisibility(View.INVISIBLE);
                    }
                }

                v = view.findViewById(R.id.tv_count);
                if (v instanceof TextView) {
                    if (TextUtils.isEmpty(item.count)) {
                        // An empty or null count hides the count view entirely.
                        v.setVisibility(View.GONE);
                    } else {
                        v.setVisibility(View.VISIBLE);
                        ((TextView) v).setText(item.count);
                    }
                }
            } catch (Exception e) {
                JkLogger.logFailure(Developer.CHAOBIN, Module.LOG, "bind item failed:" + e.getMessage());
            }
        }
    }

    public interface OnMenuItemClickListener {
        public void onItemClick(MenuItem2 item, View view);
    }

    /**
     * Mutable record of one parsed item. Its public fields are read by behaviors and listeners,
     * while behavior is private and read only inside ActionLayout.
     */
    public static class MenuItem2 {
        public int id;
        public String title;
        public String subContent;

        public Drawable icon;
        public Drawable indicator;
        public String count;
        /**
         * -1 means the row uses the shared row layout.
         */
        public int layout = -1;
        public boolean showIndicator = true;
        private String behavior;
    }
}
