/*
 * Base for the app's activities: onCreate sets up a presenter, an optional command dispatcher, a
 * broadcast receiver on the application context and event bus registration, and onDestroy undoes
 * them. Class, resource, asset and theme lookups go through override fields, so classes that
 * DynamicLoader knows and a Resources object passed to onResourcesReady win over the defaults. To
 * open a fragment, its class name, container id and data are packed into an Intent;
 * openFragmentFromIntent unpacks them, and DynamicLoader builds the fragment for a synchronous
 * replace. dispatchTouchEvent also watches for a rightward swipe and, on a fast release, calls
 * closeOnSwipe.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.dynamic.DynamicLoader;
import com.brinevia.geekacademy.component.debug.ClickTracer;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.push.PushManager;
import com.brinevia.geekacademy.component.umeng.UmengManager;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.dialog.TipDialog;
import com.brinevia.geekacademy.ui.fragment.FragmentCallback;
import com.brinevia.geekacademy.ui.presentor.BasePresenter;
import com.brinevia.platform.utils.StatusBarTinter;
import com.brinevia.platform.utils.UICodeHelper;

import java.io.Serializable;

/**
 * 定义所有Activity的基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements FragmentCallback{

    /**
     * Threshold in pixels per second, because ACTION_UP computes velocity with 1000 ms units: a
     * swipe released at 900 closes the page, and one at 500 does nothing.
     */
    private final static int FLING_VELOCITY_THRESHOLD = 700;
    protected GreekApplication app;
    protected CommandDispatcher coreController;
    //使用单独的AssetManager,Resource,Theme,支持插件化
    private Resources overrideResources = null;
    /**
     * Set together with overrideResources and overrideTheme by onResourcesReady and cleared by
     * onFinish2; while each is null, its getter falls back to the superclass value.
     */
    private AssetManager overrideAssets = null;
    private Resources.Theme overrideTheme = null;
    private BroadcastReceiver networkReceiver;
    private boolean swipeEnabled = true;
    private P presenter;
    private TipDialog tipDialog;
    /**
     * Built at the start of onCreate and returned by getClassLoader, so it is null before onCreate
     * runs.
     */
    private ClassLoader pluginClassLoader;

    //uicode跟踪
    ClickTracer activityTracker = new ClickTracer();
    /**
     * touchSlop and maxFlingVelocity are read again from ViewConfiguration on every dispatched
     * touch event.
     */
    private int touchSlop;
    private int maxFlingVelocity;
    /**
     * Obtained on the first swipe-enabled event, and recycled and nulled after a swipe release or
     * a cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * A copy of the last ACTION_DOWN, used as the origin for dx and dy on ACTION_MOVE; the
     * previous copy is recycled before it is replaced.
     */
    private MotionEvent downEvent;
    /**
     * Set once a move passes the swipe test; cleared on ACTION_UP during a swipe and on
     * ACTION_CANCEL.
     */
    boolean swiping = false;

    //UI代码
    String pageName = "";
    String luiCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //资源加载

        pluginClassLoader = new ClassLoader(super.getClassLoader()) {
            @Override
            public Class<?> loadClass(String className) throws ClassNotFoundException {
                // DynamicLoader is asked first for a loader that owns this class name; if that
                // loader lacks the class, the error is printed and lookup falls back to the
                // activity's normal loader, which is the parent.
                ClassLoader classLoader = DynamicLoader.getClassLoader(className);
                if (classLoader != null) {
                    try {
                        return classLoader.loadClass(className);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return super.loadClass(className);
            }
        };

        // Because the loader is created before super.onCreate, getClassLoader returns it rather
        // than null during the superclass's creation work.
        super.onCreate(savedInstanceState);

        // The presenter is built through the class's no-arg constructor; a null class or a failed
        // instantiation leaves presenter null, so getPresenter can return null. onResult(this)
        // hands the activity to the presenter, and onDestroy later calls onFailure(this).
        if (getPresenterClass() != null) {
            try {
                presenter = getPresenterClass().newInstance();
                presenter.onResult(this);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        applyStatusBarTint();
        // app must be set before registerNetworkReceiver, which registers through it, and before
        // any subclass method that uses it.
        app = (GreekApplication) getApplicationContext();
        //prepare core controller
        if (isControllerEnabled()) {
            coreController = new CommandDispatcher();
            coreController.prepare();
            onDismiss2(coreController);
        }
        // Always runs, so every subclass has addReceiverActions called during onCreate.
        registerNetworkReceiver();
        //register EventBus
        if (isEventEnabled()) {
            // onDestroy checks isEventEnabled again before unregistering, so an override must
            // return the same value at both times.
            registerEventBus();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityTracker.watchClass(getClass());
        //设置statusbar颜色
        AppUtils.applyStatusBarColor(getWindow(), 0);
    }

    /**
     * Does nothing unless isStatusBarEnabled returns true. On API 19 and 20 only, it first makes
     * the status bar translucent; on any version it then tints the bar with colorPrimary from
     * getTheme(), so an override theme is used if one is already set.
     */
    private void applyStatusBarTint() {
        if (isStatusBarEnabled()) {
            //KITKAT上设置透明状态栏
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                window.setAttributes(winParams);
            }

            //align StatusBar color with colorPrimary
            StatusBarTinter tinter = new StatusBarTinter(this);
            tinter.setTintEnabled(true);
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // resolveAttribute with resolveRefs true follows references, so data holds the final
            // color value.
            int color = typedValue.data;
            tinter.setTintColor(color);
        }
    }

    /**
     * Returns true by default, so every activity registers with the event bus unless a subclass
     * overrides this.
     */
    protected boolean isEventEnabled() {
        return true;
    }

    /**
     * 默认不启动controller
     */
    protected boolean isControllerEnabled(){
        return false;
    }

    protected P getPresenter() {
        return presenter;
    }

    /**
     * May return null when the activity needs no presenter.
     */
    protected abstract Class<P> getPresenterClass();

    @Override
    public void onResourcesReady(Resources resources) {
        // getTheme() is called before overrideTheme is replaced, so the new theme copies the
        // attributes of the current theme: the superclass theme, or an earlier override.
        overrideResources = resources;
        overrideAssets = overrideResources.getAssets();
        Resources.Theme theme = overrideResources.newTheme();
        theme.setTo(getTheme());
        overrideTheme = theme;
    }

    @Override
    public void onFinish2() {
        // Clearing all three makes getResources, getAssets and getTheme return the superclass
        // objects again.
        overrideResources = null;
        overrideAssets = null;
        overrideTheme = null;
    }

    @Override
    public void onError(String msg) {
        //do nothing
    }

    @Override
    public void onResult(int resId, Object param) {
        //do nothing
    }

    @Override
    public ClassLoader getClassLoader() {
        return pluginClassLoader;
    }

    @Override
    public Resources getResources() {
        // Resources, assets and theme each fall back on their own, but onResourcesReady and
        // onFinish2 always set or clear them together.
        return overrideResources != null ? overrideResources : super.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return overrideAssets != null ? overrideAssets : super.getAssets();
    }

    @Override
    public Resources.Theme getTheme() {
        return overrideTheme != null ? overrideTheme : super.getTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Undoes presenter.onResult(this) from onCreate; it is skipped when presenter creation
            // failed.
            presenter.onFailure(this);
        }
        //退出core controller
        if (coreController != null) {
            coreController.shutdown();
        }
        // The receiver was registered on the application context, not the activity, so it has to
        // be unregistered here.
        unregisterNetworkReceiver();
        if (isEventEnabled()) {
            unregisterEventBus();
        }
    }

    private void registerNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleReceive(context, intent);
            }
        };

        // The filter starts with no actions, and addReceiverActions supplies the ones that reach
        // handleReceive.
        IntentFilter filter = createReceiverFilter();
        addReceiverActions(filter);
        app.registerReceiver(networkReceiver, filter);
    }

    protected abstract void addReceiverActions(IntentFilter filter);

    protected abstract void handleReceive(Context context, Intent intent);

    private void unregisterNetworkReceiver() {
        app.unregisterReceiver(networkReceiver);
    }

    private IntentFilter createReceiverFilter() {
        IntentFilter filter = new IntentFilter();
        return filter;
    }

    protected void startFragment(String fragmentClassName, int fragmentContainer) {
        Intent intent = new Intent();
        // openFragmentFromIntent reads back the "fragment_classname" and "fragment_container"
        // keys.
        intent.putExtra("fragment_classname", fragmentClassName);
        intent.putExtra("fragment_container", fragmentContainer);
        openFragmentFromIntent(intent);
    }

    protected void startFragmentWithData(String fragmentClassName, int fragmentContainer, String dataName, Serializable data) {
        Intent intent = new Intent();
        intent.putExtra("fragment_classname", fragmentClassName);
        intent.putExtra("fragment_container", fragmentContainer);
        // The data is stored under the caller's key, and "data_name" records that key. For
        // example, dataName "course" gives extras data_name="course" and course=data, which
        // openFragmentFromIntent copies into the fragment's arguments.
        intent.putExtra("data_name", dataName);
        intent.putExtra(dataName, data);
        openFragmentFromIntent(intent);
    }

    protected void startFragmentWithBundle(String fragmentClassName, int fragmentContainer, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("fragment_classname", fragmentClassName);
        intent.putExtra("fragment_container", fragmentContainer);
        intent.putExtra("bundle", bundle);
        openFragmentFromIntent(intent);
    }

    protected void openFragmentFromIntent(Intent intent) {
        if (intent != null) {
            String fragmentClassName = intent.getExtras().getString("fragment_classname");
            // getInt returns 0 when no container id was stored.
            int fragmentContainer = intent.getExtras().getInt("fragment_container");
            Bundle extras = new Bundle();
            String dataName = intent.getStringExtra("data_name");
            // Read before the null check; it is used only when a data name is present.
            Serializable serializableExtra = intent.getSerializableExtra(dataName);
            if (dataName != null) {
                extras.putString("data_name", dataName);
                extras.putSerializable(dataName, serializableExtra);
            }
            // The bundle is merged after the data pair, so a bundle entry with the key "data_name"
            // or dataName overwrites that pair.
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                extras.putAll(bundle);
            }

            Fragment fragmentInstance = DynamicLoader.createFragment(fragmentClassName, extras);
            replaceFragment(fragmentInstance, fragmentClassName, fragmentContainer);
        }
    }

    protected void replaceFragment(Fragment fragmentInstance, String fragmentClassName, int fragmentContainer) {

        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "fragmentTransaction fragmentContainer:" + fragmentContainer);
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "fragmentTransaction contentFragment:" + fragmentInstance);
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "fragmentTransaction fragmentClassName" + fragmentClassName);
        //openFragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // The class name is the fragment's tag, so the fragment can later be found by tag.
        fragmentTransaction.replace(fragmentContainer, fragmentInstance, fragmentClassName);
        fragmentTransaction.commit();
        // Runs the commit at once, so the new fragment is attached when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Hook that receives the freshly prepared dispatcher; it runs only when isControllerEnabled is
     * true.
     */
    public void onDismiss2(CommandDispatcher controller) {
        //do nothing
    }

    public void onPreload() {
        //do nothing
    }

    //展示默认提示界面
    public void showDefaultTip(){
        showTipDialog(0);
    }

    public void showTipDialog(int type) {
        // The dialog is created once; later calls reuse it and ignore their type argument, and its
        // callbacks do nothing.
        if (tipDialog == null) {
            tipDialog = TipDialog.newInstance(type);

            tipDialog.setCallback(new TipDialog.TipDialogCallback() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel2() {
                }
            });
        }

        // When the dialog is already added, the call does nothing; otherwise it is shown under the
        // tag "tip".
        if (!tipDialog.isAdded()) {
            tipDialog.dismiss();
            tipDialog.show(getSupportFragmentManager(), "tip");
        }
    }

    public void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    protected void registerEventBus() {
        EventBusHolder.getInstance().register(this);
    }

    protected void unregisterEventBus() {
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // UmengManager.onPause and onResume are paired through the activity's pause and resume.
        UmengManager.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengManager.onResume(this);
    }

    protected boolean isSwipeEnabled(MotionEvent event) {
        // Returns swipeEnabled, which this class never changes from true; subclasses can decide
        // per event instead.
        return swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every event is recorded against the decor view before it is dispatched, whether or not
        // swiping is enabled.
        activityTracker.recordTouch(getWindow().getDecorView(), ev);

        //swipe back
        ViewConfiguration configuration = ViewConfiguration.get(getApplicationContext());
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        boolean re = false;
        // Exceptions from normal dispatch are printed and swallowed; the method then returns
        // false.
        try {
            re = super.dispatchTouchEvent(ev);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        //当isSwipeEnabled返回true，计算手势移动的速度，判断是否滑动关闭页面
        if (isSwipeEnabled(ev)) {

            // Masking removes the pointer index bits, so multi-touch actions match the constants
            // below.
            final int action = ev.getAction() & MotionEvent.ACTION_MASK;

            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (downEvent != null) {
                        downEvent.recycle();
                    }
                    // A copy is kept because the framework may recycle ev after dispatch.
                    downEvent = MotionEvent.obtain(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    if (swiping) {
                        VelocityTracker velocityTracker = this.velocityTracker;
                        // Velocity is in pixels per second and capped at maxFlingVelocity; only
                        // the X part is checked, and it is positive for a rightward fling.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        int velocityX = (int) velocityTracker.getXVelocity();
                        swiping = false;
                        if (this.velocityTracker != null) {
                            this.velocityTracker.recycle();
                            this.velocityTracker = null;
                        }
                        if (velocityX > FLING_VELOCITY_THRESHOLD) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                getWindow().getDecorView().cancelPendingInputEvents();
                            }
                            closeOnSwipe();
                            // 防止触发tap事件
                            ev.setAction(MotionEvent.ACTION_CANCEL); // 改变事件状态，防止滑动后触发tap事件
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // When no ACTION_DOWN was recorded, for example because swiping was disabled
                    // at that time, the first move becomes the origin.
                    if (downEvent == null) {
                        downEvent = MotionEvent.obtain(ev);
                    }
                    // dx is signed, so a leftward move can never pass dx > dy, since dy ≥ 0.
                    // Example: with touchSlop 16, dx must be above 48; dx 60 with 20 px of
                    // vertical travel gives dy 40, so the move counts as a swipe.
                    final float dx = MotionEventCompat.getX(ev, 0) - downEvent.getX();
                    final float dy = Math.abs(MotionEventCompat.getY(ev, 0) - downEvent.getY()) * 2;
                    //当手势移动的距离大于3倍touchSlop，且向右移动距离大于y方向移动距离的2倍时，判定为横向滑动
                    if (Math.abs(dx) > touchSlop * 3 && dx > dy) {
                        swiping = true;
                        ev.setAction(MotionEvent.ACTION_CANCEL); // 改变事件状态，防止滑动时触发点击事件
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Falls through to default; the tracker is non-null here because it is
                    // obtained above for every swipe-enabled event.
                    velocityTracker.recycle();
                    velocityTracker = null;
                    swiping = false;
                default:
                    break;
            }
        }
        return re;
    }

    /**
     * 在手势滑动处理后，根据滑动速度关闭页面，默认直接finish。
     */
    protected void closeOnSwipe() {
        finish();
    }

    /**
     * luiCode为空时返回pageName，否则返回"luiCode,pageName"
     */
    public String getFullPageName() {
        return TextUtils.isEmpty(luiCode) ? pageName : luiCode + "," + pageName;
    }

    public String getPageName(){
        return pageName;
    }

    public void setPageName(String pageName){
        this.pageName = pageName;
    }

    public String getLuiCode(){
        return  luiCode;
    }

    /**
     * 根据uicode设置pageName，并从intent读取luicode
     */
    protected void updatePageName(String uiCodeStr, Intent intent) {
        pageName = UICodeHelper.getUiCode(app, uiCodeStr);

        if (intent.getExtras() != null) {
            luiCode = intent.getStringExtra("luicode");
        }
    }

    /**
     * 在uicode后添加后缀
     */
    protected void updatePageNameWithParent(String uiCodeStr, String suffixStr, Intent intent) {
        pageName = UICodeHelper.getUiCodeWithSuffix(app, uiCodeStr, suffixStr);

        if (intent.getExtras() != null) {
            luiCode = intent.getStringExtra("luicode");
        }
    }

    //收到退出事件时关闭页面
    public void onEventMainThread(BaseActivity.ExitEvent exitEvent) {
        // Called through the event bus, so only activities that registered, with isEventEnabled
        // true, receive ExitEvent.
        this.finish();
    }
    /**
     * Posts ExitEvent so every registered activity finishes, and also finishes this one directly,
     * which covers a subclass with isEventEnabled false.
     */
    protected void exitAll() {
        EventBusHolder.getInstance().post(new BaseActivity.ExitEvent());
        finish();
    }

    public ClickTracer getActivityTracker() {
        return activityTracker;
    }

    /**
     * Has no fields; its type alone routes it to onEventMainThread.
     */
    public static class ExitEvent {

    }

    protected boolean isStatusBarEnabled() {
        // With this default, applyStatusBarTint does nothing.
        return false;
    }

    public void showLoginDialog(String message) {
        // A positive click opens ActivityLogin with "course"; a negative click only closes the
        // dialog, which is shown under the tag "loginEditor".
        new AlertDialogFragment("提示", message,
                new AlertDialogFragment.AlertClickListener() {
                    @Override
                    public void onPositiveClick() {
                        //  前去登录
                        ActivityLogin.start(BaseActivity.this, "course");
                    }

                    @Override
                    public void onNegativeClick() {
                        // 取消前去登录
                    }
        }).show(getSupportFragmentManager(), "loginEditor");
    }

    @Override
    public void finish() {
        super.finish();
        // Reads the "key_push" flag, false by default, from the launching intent after finishing,
        // and lets PushManager decide whether to open the home screen; swipe-close and the exit
        // event both go through here.
        boolean openHome = getIntent().getBooleanExtra("key_push",false);
        PushManager.openHomeIfNeeded(this,openHome);
    }
}
