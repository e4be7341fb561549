/*
 * Static helpers used across the app: unit and screen-size conversion, toasts, snackbars and
 * event-bus posts, regex input checks, device and network description, status bar styling, sorting
 * lists by timestamp strings, and small text formatting and parsing. The class keeps no instance
 * state. Its only mutable shared state is the static progressDialog, which dismissProgress closes
 * and clears. The validators go through matchesRegex. The sorters first fill blank timestamps with
 * the current time and then order the list newest first by string comparison. The status bar
 * methods call reflection-based vendor helpers, and failures in those helpers are swallowed.
 */
package com.brinevia.geekacademy.component.mail;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.UiThread;
import android.support.annotation.DrawableRes;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinevia.geekacademy.R;
import com.brinevia.platform.utils.Base64Codec;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiLogEntry;
import com.brinevia.geekacademy.model.entity.MainItemData;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityHomeV3;
import com.brinevia.geekacademy.ui.presentor.DbUpdateEvents;
import com.brinevia.geekacademy.ui.widget.RoundedStrokeDrawable;
import com.brinevia.platform.utils.Md5;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Lint warnings for SimpleDateFormat without an explicit locale and for newer APIs are suppressed
 * for the whole class, and several methods check Build.VERSION themselves before using a newer
 * call.
 */
@SuppressLint({"SimpleDateFormat", "NewApi"})
public class AppUtils {

    // Used by formatCourseDuration to split a length in seconds into whole hours and leftover
    // minutes.
    static final int SECONDS_PER_MINUTE = 60;
    static final int SECONDS_PER_HOUR = 60 * 60;

    //注册姓名过滤
    private static final String NAME_REGEX = "^[\\x{4e00}-\\x{9fa5}|a-z|A-Z|0-9][\\x{4e00}-\\x{9fa5}|a-z|A-Z|0-9|_]{1,24}";

    //注册邮箱规则
    private static final String EMAIL_REGEX = "^[a-zA-Z0-9]+([_|\\_|\\.][a-zA-Z0-9]+)*@[a-zA-Z0-9]+([_|\\_|\\.][a-zA-Z0-9]+)*\\.[a-zA-Z]{2,3}$";
    // 手机号
    private static final String PHONE_REGEX = "^(13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0-9]|17[0-9])[0-9]{8}$";

    /**
     * 取得相应ID的颜色的一个简便方法。
     */
    public final static int getColorCompat(Context context, int resId) {
        return context.getResources().getColor(resId);
    }

    public static void triggerGc() {
        JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.TIANXI, com.brinevia.geekacademy.component.debug.Enum.Module.LOG, "进行OOM处理");
        // System.gc only asks the runtime to collect and may return before anything is freed.
        System.gc();
    }

    public static String formatNow() {
        Date d = new Date();
        // The pattern has no year and uses the default locale and time zone, and a new formatter
        // is built on every call.
        SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
        return sf.format(d);
    }

    public static int dpToPx(Context context, float dp) {
        // The float result is cast, so fractions are truncated toward zero: 3dp at density 2.75
        // gives 8.25, returned as 8.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        // COMPLEX_UNIT_SP scales by the display's scaledDensity, which includes the user's
        // font-size setting, and then truncates like dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    // Performs the same computation as spToPx.
    public static int spToPxWithMetrics(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    private static String nullToEmpty(final String s) {
        // Both null and the empty string become "", so copies never carry null strings.
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public static ArrayList<MainItemData> copyItemList(final List<MainItemData> itemDataList) {
        // A null list throws NullPointerException here, and an empty list yields an empty copy.
        final int n = itemDataList.size();
        ArrayList<MainItemData> itemDataListCopy = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each element goes through copyItem, so the new list shares no MainItemData objects
            // with the input.
            itemDataListCopy.add(copyItem(itemDataList.get(i)));
        }
        return itemDataListCopy;
    }

    public static MainItemData copyItem(final MainItemData itemData) {
        // Builds a fresh MainItemData and transfers only the fields listed below, turning each
        // null into "" on the way.
        MainItemData copy = new MainItemData();
        copy.setAvaiable_time(nullToEmpty(itemData.getAvaiable_time()));
        copy.setDescription(nullToEmpty(itemData.getDescription()));
        copy.setIcon(nullToEmpty(itemData.getIcon()));
        copy.setId(nullToEmpty(itemData.getId()));
        copy.setImage(nullToEmpty(itemData.getImage()));
        copy.setIssue(nullToEmpty(itemData.getIssue()));
        copy.setLevel(nullToEmpty(itemData.getLevel()));
        copy.setLevel_name(nullToEmpty(itemData.getLevel_name()));
        copy.setMinute(nullToEmpty(itemData.getMinute()));
        copy.setProcess(nullToEmpty(itemData.getProcess()));
        copy.setRank(nullToEmpty(itemData.getRank()));
        copy.setRecommend(nullToEmpty(itemData.getRecommend()));
        copy.setStudied(nullToEmpty(itemData.getStudied()));
        copy.setTitle(nullToEmpty(itemData.getTitle()));
        copy.setTile(nullToEmpty(itemData.getTile()));
        copy.setIs_free(nullToEmpty(itemData.getIs_free()));
        copy.setUri(nullToEmpty(itemData.getUri()));
        return copy;
    }

    public static <T> void postEvent(final T event) {
        // Every event is wrapped in DbUpdateEvents.DbUpdateMessage before posting, so subscribers
        // must listen for that wrapper type and unwrap the payload.
        EventBusHolder.getInstance().post(new DbUpdateEvents.DbUpdateMessage<>(event));
    }

    @UiThread
    public static void showSnackbar(final View mRoot, String msg) {
        Snackbar snackbar = Snackbar.make(mRoot, msg, Snackbar.LENGTH_SHORT);
        // The snackbar is styled with white text on a fixed background color before it is shown.
        styleSnackbar(snackbar, Color.WHITE, 0xff4caf50);
        snackbar.show();
    }

    private static void styleSnackbar(Snackbar snackBar, final int textColor, final int backgroundColor) {
        View snackBarView = snackBar.getView();
        // Styling is skipped if the snackbar has no view, and the text view is found by the design
        // library's snackbar_text id.
        if (snackBarView != null) {
            snackBarView.setBackgroundColor(backgroundColor);
            ((TextView) snackBarView.findViewById(R.id.snackbar_text)).setTextColor(textColor);
        }
    }

    @UiThread
    public static Toast makeCustomToast(final Context context, String message, final int duration) {
        // The toast uses the custom_toast layout instead of the default one and is returned
        // unshown, so the caller decides when to call show().
        Toast toast = new Toast(context);
        View toastView = View.inflate(context, R.layout.custom_toast, null);
        TextView title = (TextView) toastView.findViewById(R.id.message);
        title.setText(message);
        toast.setView(toastView);
        toast.setDuration(duration);
        return toast;
    }

    public static void setBackgroundBitmap(Context context, View view, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // View.setBackground exists only from API 16, so older versions fall back to the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 获取当前版本
     */
    public static String getVersionName() {
        final String version = "4.4.4-41a4314";
        // Everything before the first hyphen is returned: "4.4.4-41a4314" splits into "4.4.4" and
        // "41a4314", giving "4.4.4". A value without a hyphen comes back whole.
        return version.contains("-") ? version.split("-")[0] : version;
    }

    /**
     * 正则表达式的匹配
     */
    private static boolean matchesRegex(final String regex, String src) {
        // A new Pattern is compiled on every call. Matcher.matches requires the whole input to
        // match, so a pattern without a trailing $, such as NAME_REGEX, still cannot accept extra
        // trailing characters.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(src);
        return m.matches();
    }

    public static String encryptText(final String text) {
        // String.getBytes() and new String(byte[]) both use the platform default charset, and
        // decryptText applies the same conversions around Base64Codec.decode.
        return new String(Base64Codec.encode(text.getBytes()));
    }

    public static String decryptText(final String src) {
        return new String(Base64Codec.decode(src.getBytes()));
    }

    /**
     * 检测手机号是否合法
     */
    public static boolean isValidPhone(String str) {
        // PHONE_REGEX needs exactly 11 digits: a three-digit prefix from its listed sets, then
        // eight more. For example, 13000000000 passes and 12000000000 fails on the prefix.
        return !TextUtils.isEmpty(str) && matchesRegex(PHONE_REGEX, str);
    }

    /**
     * 检测邮箱是否合法
     */
    public static boolean isValidEmail(String str) {
        // The contains("@") test rejects input without an @ before any pattern is compiled.
        // EMAIL_REGEX then wants letter-and-digit runs joined by single separators on both sides
        // of the @, ending in a dot and a two- or three-letter suffix, so a four-letter suffix
        // fails.
        return !TextUtils.isEmpty(str) && str.contains("@") && matchesRegex(EMAIL_REGEX, str);
    }

    /**
     * 打开主页的方法
     */
    @Deprecated
    public static void openHome(Context context) {
        ActivityHomeV3.startHome(context, null, null, false);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        // The status bar height is taken as the top edge of the decor view's visible display
        // frame, the part of the window the system bars leave uncovered.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context activity) {
        Point outSize = new Point();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(outSize);
        // Display.getSize fills outSize in pixels, where y is the height; getScreenWidth reads x
        // from the same call.
        return outSize.y;
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context activity) {
        Point outSize = new Point();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(outSize);
        return outSize.x;
    }

    /**
     * 返回actionBar高度
     */
    public static int getActionBarHeight(Context context) {
        // Calculate ActionBar height
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Resolves the theme's actionBarSize attribute; if the theme lacks it, the method returns
        // 0 instead of failing.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // complexToDimensionPixelSize converts the resolved dimension into whole pixels for
            // the current display metrics.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    @SuppressLint("NewApi")
    public static boolean is64BitDevice() {
        // 支持64位OS的设备必须是android 5.0及以后
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        // SUPPORTED_64_BIT_ABIS exists only from API 21, hence the early return. A non-empty list
        // means the device reports at least one 64-bit ABI.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /**
     * 当前显示的进度框, 由dismissProgress关闭
     */
    private static android.app.Dialog progressDialog;

    public static void dismissProgress() {
        // Clearing the static field after dismiss means a repeated call does nothing and the
        // dialog is no longer referenced.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    /**
     * 通过事件弹出提示, message为字符串或字符串资源id
     */
    public static void showToast(Object message) {
        // Nothing is shown here. The message goes onto the event bus through postEvent, wrapped as
        // a DbUpdateMessage, and a subscriber for that type has to display it.
        postEvent(message);
    }

    public static boolean shouldShowError(Throwable throwable) {
        // Returns true for any non-null throwable, whatever its type.
        return throwable != null;
    }

    public static void showErrorTip(Context context) {
        // Always shows the generic network_exception string, regardless of what failed.
        showToast(context, context.getString(R.string.network_exception));
    }

    public static void postRefreshEvent() {
        // Posts a BooleanHolder holding true directly, without the DbUpdateMessage wrapper that
        // postEvent adds.
        EventBusHolder.getInstance().post(new BooleanHolder(true));
    }

    /**
     * 设置光标颜色
     */
    public static void setCursorDrawable(@DrawableRes int drawableRes, TextView... tvs) {
        // Any exception is swallowed, so a platform without the private field simply keeps its
        // default cursor.
        try {
            // TextView's private mCursorDrawableRes field is looked up once by reflection, made
            // accessible, and then written on each given view.
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            for (TextView tv : tvs) {
                field.set(tv, drawableRes);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取设备ID
     * 规则 md5(mac地址 + getDeviceId2 + getSubscriberId2)
     */
    public static String getDeviceId(Context context) {
        // 获取mac地址
        String macAddress = DeviceUtils.getMacAddress(context);
        // The parts are concatenated in the order mac address, this value, then the subscriber ID,
        // so changing the order or any part changes the hash and therefore the device ID.
        String serial = DeviceUtils.getDeviceId2(context);
        String subscriberId = DeviceUtils.getSubscriberId2(context);
        // 计算所有这些信息的md5
        return Md5.md5(macAddress + serial + subscriberId);
    }

    public static String getOperatorName(final Context context) {
        TelephonyManager data = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        return data.getNetworkOperatorName();
    }

    public static String getNetworkTypeLabel(final Context context) {
        // On Wi-Fi the method returns "wifi" right away and never consults the TelephonyManager.
        if (NetworkUtils.isWifi(context)) {
            return "wifi";
        } else {
            final TelephonyManager data = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            data.getNetworkOperatorName();
            String networkTypeName = "";
            String networkTypeLevel = "";

            try {
                // getNetworkTypeName and getNetworkClass are hidden TelephonyManager methods. Each
                // is reached by reflection and made accessible before it is invoked.
                Method fun = TelephonyManager.class.getDeclaredMethod("getNetworkTypeName");
                fun.setAccessible(true);
                networkTypeName = (String) fun.invoke(data);
                fun = TelephonyManager.class.getDeclaredMethod("getNetworkClass", int.class);
                fun.setAccessible(true);
                // The current network type from getNetworkType is passed to getNetworkClass, which
                // maps it to the class number handled by the switch.
                int networkClassType = (int) fun.invoke(data, data.getNetworkType());
                // getNetworkClass 的返回值：0 未知，1 2G，2 3G，3 4G
                switch (networkClassType) {
                    case 0:
                        networkTypeLevel = "unknown";
                        break;
                    case 1:
                        networkTypeLevel = "2G";
                        break;
                    case 2:
                        networkTypeLevel = "3G";
                        break;
                    case 3:
                        networkTypeLevel = "4G";
                        break;

                    // A class outside 0 to 3 leaves the level empty, so the result ends with a
                    // bare slash after the type name.
                    default:
                        break;
                }
                // The result has the form name/level; for example, a class of 2 yields the type
                // name followed by "/3G".
                return networkTypeName + "/" + networkTypeLevel;

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Reached only when one of the three caught reflection exceptions was thrown.
            return "";
        }
    }

    /**
     * 构建 {@code res} scheme 的 {@link Uri}，路径为资源ID。
     *
     * @param resourceId The resource ID
     */
    public static Uri buildResourceUri(@DrawableRes int resourceId) {
        return new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(resourceId))
                .build();
    }

    /**
     * 按照观看时间给list排序。
     */
    public static void sortByVisitTime(final List<CourseItemData> contentList) {
        // The formatter is used only to fill missing times; the ordering itself compares the
        // stored strings.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (contentList != null) {
            //为没有时间的对象设置上当前时间
            for (CourseItemData content : contentList) {
                // Items without a visit time get the current time, which changes the list elements
                // themselves so they count as visited just now.
                if (TextUtils.isEmpty(content.getVisit_at())) {
                    content.setVisit_at(sdf.format(new Date()));
                }
            }
            // The raw Comparator casts each element to CourseItemData. Collections.sort is stable
            // and sorts the given list in place.
            Collections.sort(contentList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByVisitTime((CourseItemData) o1, (CourseItemData) o2);
                }

                public int compareByVisitTime(final CourseItemData contentItem1,
                                              final CourseItemData contentItem2) {
                    final String visitAt1 = contentItem1.getVisit_at();
                    final String visitAt2 = contentItem2.getVisit_at();
                    // Plain string comparison follows time order only for a zero-padded
                    // fixed-width format like the one above; negating it puts the latest time
                    // first.
                    return -visitAt1.compareTo(visitAt2);
                }
            });
        }
    }

    /**
     * 按照收藏时间给课程排序
     */
    public static void sortByFavTime(final List<CourseItemData> contentList) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (contentList != null) {
            //为没有时间的对象设置上当前时间
            for (CourseItemData content : contentList) {
                // Applies the same fill rule as sortByVisitTime, but to the favourite time.
                if (TextUtils.isEmpty(content.getFav_at())) {
                    content.setFav_at(sdf.format(new Date()));
                }
            }
            Collections.sort(contentList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByFavTime((CourseItemData) o1, (CourseItemData) o2);
                }

                public int compareByFavTime(final CourseItemData contentItem1,
                                            final CourseItemData contentItem2) {
                    final String visitAt1 = contentItem1.getFav_at();
                    final String visitAt2 = contentItem2.getFav_at();
                    // Sorts descending by the fav_at string, so the newest entry comes first.
                    return -visitAt1.compareTo(visitAt2);
                }
            });
        }
    }

    // Returns the share of the VIP period still remaining, not the share already used.
    public static int getVipProgressPercent() {
        int ret = 0;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Missing user info, a null date or unparseable text throws, is caught below, and
            // leaves the result at 0.
            String strStart = ModelFacade.getInstance()
                    .getUserInfo().getData().getVip_start_time();
            String strEnd = ModelFacade.getInstance().getUserInfo().getData().getVip_end_time();
            long start = df.parse(strStart).getTime();
            long end = df.parse(strEnd).getTime();
            long now = System.currentTimeMillis();
            // After the end date the result stays 0. For example, a 100-day period with 24.9 days
            // left gives 24.9 / 100 * 100 = 24.9, which the cast truncates to 24. Before the start
            // date the value exceeds 100.
            if (now <= end) {
                ret = (int) (((float) (end - now)) / (end - start) * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 针对开启沉浸式状态栏,设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean applyStatusBarColor(final Window window, final int color) {
        // On API 21 and above the window lays out behind the status bar, requests dark status bar
        // icons, and paints the bar with the given color. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // required for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            applyOemStatusBarTweaks(window);
            return true;
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 and 20 can only make the status bar translucent, so the color is not applied
            // and false is returned.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            applyOemStatusBarTweaks(window);
        }
        // Below API 19 nothing is changed.
        return false;
    }

    private static void applyOemStatusBarTweaks(final Window window) {
        // Each vendor helper runs only when Build.MANUFACTURER exactly equals the given
        // case-sensitive string, and any reflection failure is swallowed so other devices are
        // unaffected.
        try {
            if (Build.MANUFACTURER.equals("Xiaomi")) {
                setMiuiStatusBarDarkMode(window, true);
            }
            if (Build.MANUFACTURER.equals("MEIZU")) {
                setMeizuStatusBarDarkMode(window,true);
            }

        } catch (Exception e) {
        }
    }

    public static void resetStatusBarStyle(final Activity activity) {
        try {
            // All three steps share one try block, so they run in this order and stop at the first
            // exception. setSystemUiVisibility(0) clears flags such as the light status bar and
            // layout fullscreen flags set by applyStatusBarColor.
            setMiuiStatusBarDarkMode(activity.getWindow(), false);
            setMeizuStatusBarDarkMode(activity.getWindow(), false);
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置MIUI状态栏黑色模式
     */
    private static void setMiuiStatusBarDarkMode(Window window, boolean darkMode) throws Exception {
        Class<? extends Window> clazz = window.getClass();
        // The LayoutParams class and its extra-flag constants exist only on some vendor builds;
        // elsewhere Class.forName or getField throws and the caller's catch handles it.
        // setExtraFlags is then invoked with both flags combined in each argument.
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        int transparentStatusBarFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);
        int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        extraFlagField.invoke(window, transparentStatusBarFlag | darkModeFlag, darkModeFlag | transparentStatusBarFlag);
    }


    /**
     * 设置Flyme状态栏黑色模式
     */
    private static void setMeizuStatusBarDarkMode(Window window, boolean dark) throws Exception {
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dark-icon bit constant and the private vendor flags field are read from the platform
        // LayoutParams class by reflection; where they do not exist, getDeclaredField throws to
        // the caller.
        Class<?> clazz = Class.forName("android.view.WindowManager$LayoutParams");
        int MEIZU_FLAG_DARK_STATUS_BAR_ICON = clazz.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp);
        Field param = clazz.getDeclaredField("meizuFlags");
        param.setAccessible(true);
        int p = param.getInt(lp);
        // Sets or clears just that bit, keeping the other vendor flags, and writes the value back
        // into the window's attributes object.
        if (dark) {
            p |= MEIZU_FLAG_DARK_STATUS_BAR_ICON;
        } else {
            p &= ~MEIZU_FLAG_DARK_STATUS_BAR_ICON;
        }
        param.set(lp, p);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean applyStatusBarColorOnly(final Window window, final int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Clears the translucent flag, which would otherwise keep the color from showing, and
            // enables drawing the bar background. Unlike applyStatusBarColor, this leaves system
            // UI visibility as it is.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            return true;
        }
        return false;
    }

    /**
     * 主体区域的抬起高度（状态栏部分的剩余高度）
     */
    public static int getCompactStatusBarMargin(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.compact_status_bar_margin);
    }

    public static String formatCourseDuration(int courseCount, String duration) {
        final StringBuilder sb = new StringBuilder();
        // For example, (3, "3725") gives "3课程1小时2分", since 3725 / 3600 = 1 and 3725 % 3600 / 60 =
        // 2. A duration of 59 seconds adds nothing after "3课程".
        sb.append(courseCount).append("课程");
        try {
            long videoLength = Long.parseLong(duration);
            // Exactly 3600 gives "1小时0分", because the minute part is appended whenever the length
            // reaches one minute.
            if (videoLength >= SECONDS_PER_HOUR) {
                sb.append(videoLength / SECONDS_PER_HOUR).append("小时");
            }
            if (videoLength >= SECONDS_PER_MINUTE) {
                sb.append(videoLength % SECONDS_PER_HOUR / SECONDS_PER_MINUTE).append("分");
            }
        } catch (NumberFormatException e) {
            // A null or non-numeric duration still returns the count part alone.
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static boolean isLollipopOrAbove(Context context) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    //按时间对Api Log进行降序排列
    public static void sortByTimestamp(final List<ApiLogEntry> entryList) {
        // Blank timestamps are filled using this pattern, and entries are then ordered newest
        // first by reversed string comparison, as in sortByVisitTime.
        final SimpleDateFormat sdf
                = new SimpleDateFormat("yyyy-MM-dd/kk:mm:ss", Locale.CHINA);
        if (entryList != null) {
            for (ApiLogEntry entry : entryList) {
                if (TextUtils.isEmpty(entry.getTimestamp())) {
                    entry.setTimestamp(sdf.format(Calendar.getInstance().getTime()));
                }
            }

            Collections.sort(entryList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByTimestamp((ApiLogEntry) o1, (ApiLogEntry) o2);
                }

                public int compareByTimestamp(final ApiLogEntry entry1,
                                              final ApiLogEntry entry2) {
                    final String timestamp1 = entry1.getTimestamp();
                    final String timestamp2 = entry2.getTimestamp();
                    return -timestamp1.compareTo(timestamp2);
                }
            });
        }
    }

    public static String getFavoriteLabel(final String category) {
        String ret = "收藏";
        // Category "1" and any other value, including null, give 收藏; "2" gives 学习 and "3" gives
        // 购买.
        if ("1".equals(category)) {
            ret = "收藏";
        } else if ("2".equals(category)) {
            ret = "学习";
        } else if ("3".equals(category)) {
            ret = "购买";
        }
        return ret;
    }

    public static String formatRatio(int first, int second) {
        // Produces the text form that parseIntPair reads back; for example, (16, 9) gives "16:9".
        return first + ":" + second;
    }

    public static Pair<Integer, Integer> parseIntPair(final String pairText) {
        int first = 0;
        int second = 0;
        if (pairText != null) {
            // Splits on colons: "16:9" gives (16, 9), "5" gives (5, 0), and "a:9" gives (0, 9),
            // since each part falls back to 0 on its own. Extra parts are ignored, and null gives
            // (0, 0).
            String[] values = pairText.split(":");
            if (values.length > 0) {
                try {
                    first = Integer.parseInt(values[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            if (values.length > 1) {
                try {
                    second = Integer.parseInt(values[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return new Pair<>(first, second);
    }

    public static String readChannelFromApk(final String apkPath) {
        ZipFile zipfile = null;
        String channel = "";
        try {
            // Opens the file as a zip archive and keeps the full name of the first entry, in
            // archive order, that contains the marker.
            zipfile = new ZipFile(apkPath);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                String entryName = ((ZipEntry) entries.nextElement()).getName();
                if (entryName.contains("jkchannel_")) {
                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The archive is closed on every path, including after an IOException during the scan.
            if (zipfile != null) {
                try {
                    zipfile.close();
                    zipfile = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The text after the marker is the channel, e.g. entry "META-INF/jkchannel_abc" gives
        // "abc". No matching entry, an unreadable file, or nothing after the marker falls back to
        // "brinevia".
        final String[] array = channel.split("jkchannel_");
        if (array != null && array.length >= 2) {
            return array[1];
        } else {
            return "brinevia";
        }
    }

    public static boolean isIntentResolvable(final Context context, final Intent intent) {
        try {
            // MATCH_DEFAULT_ONLY counts only activities whose filters include the default
            // category, as startActivity requires. Any exception is treated as not resolvable.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return resolveInfoList.size() > 0;
        } catch (Exception e) {
            // do nothing;
        }
        return false;
    }

    //options list item background
    public static void applyItemBackgrounds(final ViewGroup container,
                                            final int backgroundColor, final int cornerRadius,
                                            final int borderWidth) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = container.getChildAt(i);

            RoundedStrokeDrawable bg;
            // The position picks the drawable variant: index 0 gets 0, the last index gets 2, and
            // the rest get 1. A lone child is index 0 and so gets the first-item variant.
            if (i == 0) {
                // 第一个
                bg = new RoundedStrokeDrawable(0);
            } else if (i == childCount - 1) {
                // 最后一个
                bg = new RoundedStrokeDrawable(2);
            } else {
                bg = new RoundedStrokeDrawable(1);
            }
            // Each child gets its own drawable instance with the same color, stroke width and
            // corner radius.
            bg.setColor(backgroundColor);
            bg.setStrokeWidth(borderWidth);
            bg.setCornerRadius(cornerRadius);

            // The child receives the state-list drawable built from bg, through setBackground on
            // API 16 and later.
            final Drawable drawable = bg.createStateListDrawable();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                child.setBackground(drawable);
            } else {
                child.setBackgroundDrawable(drawable);
            }
        }
    }

    public static String toJsonArray(String... args) {
        final StringBuilder json = new StringBuilder();
        json.append("[");
        int i = 0;
        for (String arg : args) {
            // Each argument is wrapped in quotes as it stands, with commas between. For example,
            // ("a", "b") gives ["a","b"], no arguments give [], and a null argument becomes "null"
            // in quotes.
            json.append("\"").append(arg).append("\"");
            if (i != args.length - 1) {
                json.append(",");
            }
            i++;
        }
        json.append("]");
        return json.toString();
    }


    public static void loadImage(SimpleDraweeView contentImageView, String url) {
        if (contentImageView != null) {
            // Only http and https URLs are loaded; anything else, including null, clears the
            // view's image. A null view is ignored entirely.
            if (URLUtil.isNetworkUrl(url)) {
                contentImageView.setImageURI(Uri.parse(url));
            } else {
                contentImageView.setImageURI(null);
            }
        }
    }

    public static boolean isLengthInRange(String str, int minCElen, int maxCElen) {
        // Null or empty text is treated as out of range.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // 遍历该字符串，若有字符超过8位字节，则总长度加2
        int len = 0;
        boolean isSpaceOnly = true;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charactar = (char) str.codePointAt(i);
            // Characters above 0xff count as 2 and all others as 1; for example, "ab中" counts 4.
            len += (charactar > 0xff) ? 2 : 1;
            // Text made only of spaces and newlines is rejected.
            if (isSpaceOnly && charactar != ' ' && charactar != '\n') {
                isSpaceOnly = false;
            }
        }
        if (isSpaceOnly) {
            return false;
        }
        // A single one-unit character passes regardless of the bounds.
        if (len == 1) {
            return true;
        }
        // Half the count, rounded up, is compared with both bounds exclusively: "ab中" gives 2,
        // which passes for (1, 3) but not for (2, 3).
        int elen = (int) Math.ceil(len / 2.0);
        return elen < maxCElen && elen > minCElen;
    }

}
