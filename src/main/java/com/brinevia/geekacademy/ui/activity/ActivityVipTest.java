/*
 * A deprecated VIP screen that pairs a parallax list header with bus commands that load membership
 * data and pay for it. onCreate builds the header and calls refreshData. Its privilege, VIP and
 * user-info results reach onEventMainThread handlers, which cache them in fields and call
 * updateVipView to fill the member or guest adapter. Payment runs as a chain: a GetOrderEvent
 * requests an order, the order result opens PayDialog with the cached notify URL, and the pay
 * status is reported back. The reply's user info is then saved. Scroll callbacks move, fade and
 * scale the header views.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.pay.PayDialog;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.image.ImageOptions;
import com.brinevia.geekacademy.component.image.display.transform.ImageTransformer;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.BuyInfoCommand;
import com.brinevia.geekacademy.controller.command.GetOrderCommand;
import com.brinevia.geekacademy.controller.command.PayResultCommand;
import com.brinevia.geekacademy.controller.command.PrivilegeCommand;
import com.brinevia.geekacademy.controller.command.VIPCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.GetOrderEvent;
import com.brinevia.geekacademy.controller.event.PayResultEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.BuyInfoItemData;
import com.brinevia.geekacademy.model.entity.GetOrder;
import com.brinevia.geekacademy.model.entity.GetOrderData;
import com.brinevia.geekacademy.model.entity.Privilege;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.VIPBuyAndShare;
import com.brinevia.geekacademy.ui.adapter.VipGuestAdapter;
import com.brinevia.geekacademy.ui.adapter.VipMemberAdapter;
import com.brinevia.geekacademy.ui.dialog.ConfirmDialog;
import com.brinevia.geekacademy.ui.view.observable.ObservableListView;
import com.brinevia.geekacademy.ui.view.observable.ScrollState;
import com.brinevia.geekacademy.ui.view.observable.ScrollViewCallbacks;
import com.brinevia.geekacademy.ui.view.observable.ViewAnimatorHelper;
import com.brinevia.geekacademy.ui.view.observable.ViewPropertyHelper;

import java.util.List;

@Deprecated
public class ActivityVipTest extends BaseActivity implements ScrollViewCallbacks {
    private static final boolean DEBUG_MODE = false;
    /**
     * Caps the title's extra scale, so the title ranges from 1.0 to 1.3 times its size as the
     * header collapses.
     */
    private static final float PARALLAX_RATIO = 0.3f;

    //HeaderView
    private TextView titleView;
    private View imageView;
    private View overlayView;
    private ImageView fab;
    /**
     * Translated in onScrollChanged so it stays at the header's bottom edge and follows the rows
     * up.
     */
    View listBackground;

    private int headerHeight;//listView的HeaderViewHeight
    private int minHeaderHeight;//头部下拉的最小值
    private int fabMargin;//悬浮按钮的右边距离
    private boolean fabVisible;//悬浮按钮是否显示
    private int fabThreshold;//悬浮按钮动画过渡
    private ObservableListView listView;


    private VipMemberAdapter memberAdapter;
    private VipGuestAdapter guestAdapter;


    /**
     * Every command is registered on the bus here. The request methods below address each one by
     * its canonical class name.
     */
    @Override
    protected void registerCommands(IntentFilter filter) {
        PrivilegeCommand privilegeCommand = new PrivilegeCommand();
        commandBus.register(privilegeCommand);

        VIPCommand vipCommand = new VIPCommand();
        commandBus.register(vipCommand);

        PersistUserInfoCommand persistUserInfoCommand = new PersistUserInfoCommand();
        commandBus.register(persistUserInfoCommand);

        GetOrderCommand getOrderCommand = new GetOrderCommand();
        commandBus.register(getOrderCommand);

        BuyInfoCommand buyInfoCommand = new BuyInfoCommand();
        commandBus.register(buyInfoCommand);

        PayResultCommand payResultCommand = new PayResultCommand();
        commandBus.register(payResultCommand);
    }


    private PayDialog payDialog;
    /**
     * Null until the first BuyInfoEvent arrives. It is passed unchanged into PayDialog.pay, so an
     * order result that comes before buy info passes null.
     */
    private String notifyUrl;
    /**
     * Written when an order result arrives and read by requestPayResult, so the report carries the
     * trade number of the most recent order.
     */
    private String tradeNo;

    /**
     * Sends the pay status under the "result" key, paired with the cached tradeNo under "trade".
     */
    private void requestPayResult(String result) {

        Bundle bundle = new Bundle();
        bundle.putString("trade", tradeNo);
        bundle.putString("result", result);

        GreekRequest request = new GreekRequest.Builder().setCommand(PayResultCommand.class.getCanonicalName())
                .setBundle(bundle)
                .setMode(GreekRequest.MODE.REALM)
                .build();
        commandBus.execute(context, request);
    }

    /**
     * The buy-info, privilege and VIP requests use the same mode, request flag and request code 8.
     * They differ only in the command name.
     */
    private void requestBuyInfo() {
        GreekRequest request = new GreekRequest.Builder().setCommand(BuyInfoCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.REALM)
                .setRequestFlag(true)
                .setRequestCode(8)
                .build();
        commandBus.execute(context, request);
    }

    private void requestPrivilege() {
        GreekRequest request = new GreekRequest.Builder().setCommand(PrivilegeCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.REALM)
                .setRequestFlag(true)
                .setRequestCode(8)
                .build();
        commandBus.execute(context, request);
    }

    private void requestVip() {
        GreekRequest request = new GreekRequest.Builder().setCommand(VIPCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.REALM)
                .setRequestFlag(true)
                .setRequestCode(8)
                .build();
        commandBus.execute(context, request);
    }

    /**
     * persistMethod selects the operation PersistUserInfoCommand performs. refreshData sends
     * method 1 with null data, and the PersistUserAction handler applies only results of operation
     * 1.
     */
    private void persistUserInfo(UserInfo userInfo, int persistMethod) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", userInfo);
        bundle.putInt("method", persistMethod);
        GreekRequest builder = new GreekRequest.Builder().setCommand(PersistUserInfoCommand.class.getCanonicalName())
                .setBundle(bundle)
                .setMode(GreekRequest.MODE.REALM)
                .build();
        commandBus.execute(context, builder);
    }

    @Override
    protected void onReceive(Context c, Intent intent) {

    }

    /**
     * Latest results of the three loads. Each handler overwrites one of them and redraws with
     * whatever the other two hold.
     */
    private UserInfo userInfo;
    private Privilege privilege;
    private VIPBuyAndShare vipShare;

    /**
     * Redraws only once the needed pieces exist. Members need all three; guests need only
     * privilege and vipShare, since the guest adapter is never given userInfo. VIP status is read
     * at call time, so the branch taken can change after a purchase.
     */
    private void updateVipView(UserInfo userInfo, Privilege privilege, VIPBuyAndShare vipShare) {

        if (ModelFacade.getInstance().isVip()) {
            if (userInfo == null || privilege == null || vipShare == null) {
                return;
            }
            memberAdapter.clear();
            memberAdapter.setUserInfo(userInfo);
            memberAdapter.setVipShare(vipShare);
            memberAdapter.setPrivilege(privilege);

            // Re-attaching lets a user who became VIP after onCreate chose the guest adapter see
            // member rows. The guest branch keeps the adapter set in onCreate.
            listView.setAdapter(memberAdapter);
            memberAdapter.notifyDataSetChanged();

        } else {
            if (privilege == null || vipShare == null) {
                return;
            }
            guestAdapter.clear();
            guestAdapter.setVipShare(vipShare);
            guestAdapter.setPrivilege(privilege);

            guestAdapter.notifyDataSetChanged();
        }

        updateTitle();
    }

    public void onEventMainThread(BuyInfoCommand.BuyInfoEvent event) {
        Throwable throwable = event.getException();
        if (throwable != null) {

            if (AppUtils.shouldShowError(throwable)) {
                AppUtils.showErrorTip(context);
            }

            return;
        }

        // Only the first item's notify URL is kept.
        List<BuyInfoItemData> buyInfoItemData = event.getResult().getData().getRoof();
        this.notifyUrl = buyInfoItemData.get(0).getNotify_url();
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "notifyUrl:" + notifyUrl);
    }

    public void onEventMainThread(PayResultCommand.PayResultResultEvent event) {
        if (event.getException() != null) {

            if (AppUtils.shouldShowError(event.getException())) {
                AppUtils.showErrorTip(context);
            }

            return;
        }

        UserInfo userInfo = event.getResult();
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "notifyUrl:" + notifyUrl);

        // Sends two persist requests, method 2 and then method 0. Their PersistUserActions are not
        // applied, because that handler keeps only operation 1.
        persistUserInfo(userInfo, 2);
        persistUserInfo(userInfo, 0);

        // The returned user info replaces both the facade's saved copy and the cached field before
        // the redraw.
        ModelFacade.getInstance().saveUserInfo(userInfo);
        this.userInfo = userInfo;
        updateVipView(this.userInfo, privilege, vipShare);

    }


    public void onEventMainThread(GetOrderEvent event) {
        // Login is checked before the error. A logged-out user sees the login dialog even when the
        // event failed, while a logged-in user with a failed event gets nothing.
        if (ModelFacade.getInstance().isLoggedIn()) {
            if (event.getException() == null) {
                requestOrder(event.getResult());
            }
        } else {
            showLoginDialog();
        }
    }


    private void requestOrder(int moduleId) {
        Bundle bundle = new Bundle();
        // The module id is sent as a string, so 5 becomes "5".
        bundle.putString("pid", moduleId + "");
        GreekRequest builder = new GreekRequest.Builder().setCommand(GetOrderCommand.class.getCanonicalName())
                .setBundle(bundle)
                .setMode(GreekRequest.MODE.REALM)
                .setRequestFlag(true)
                .setRequestCode(8)
                .build();
        commandBus.execute(context, builder);
    }

    public void onEventMainThread(GetOrderCommand.GetOrderResultEvent event) {
        if (event.getException() != null) {
            if (AppUtils.shouldShowError(event.getException())) {
                AppUtils.showErrorTip(context);
            }
            return;
        }

        GetOrder getOrder = event.getResult();
        JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "getOrder:" + getOrder);

        GetOrderData resultData = getOrder.getData();

        payDialog.show(titleView);

        // tradeNo is stored before pay starts, so the later PayResultEvent can report against this
        // order.
        tradeNo = resultData.getOut_trade_no();
        payDialog.pay(resultData.getLevel_title(), resultData.getUnit(), resultData.getPrice(), notifyUrl, tradeNo);
    }

    public void onEventMainThread(PayResultEvent event) {
        // Failed pay events are dropped without a tip; only a successful result's status is
        // forwarded.
        if (event.getException() != null)
            return;

        requestPayResult(event.getResult().getResultStatus());
    }


    public void onEventMainThread(PrivilegeCommand.PrivilegeEvent event) {

        if (event.getException() != null) {

            if (AppUtils.shouldShowError(event.getException())) {
                AppUtils.showErrorTip(context);
            }

            return;
        }

        privilege = event.getResult();
        updateVipView(userInfo, privilege, vipShare);
    }

    public void onEventMainThread(VIPCommand.VIPEvent event) {
        if (event.getException() != null) {

            if (AppUtils.shouldShowError(event.getException())) {
                AppUtils.showErrorTip(context);
            }

            return;
        }

        vipShare = event.getResult();
        JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "vip:" + vipShare);

        updateVipView(userInfo, privilege, vipShare);
    }

    public void onEventMainThread(PersistUserInfoCommand.PersistUserAction action) {

        if (action.getException() != null) {
            return;
        }

        // Only operation 1 results, the load sent by refreshData, update the view. Other persist
        // results are ignored.
        if (action.getOperation() != 1) {
            return;
        }

        UserInfo result = action.getResult();
        JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "vip userInfo:" + result);

        // A null result keeps the previous userInfo, but the view is still redrawn with it.
        if (result != null) {
            userInfo = result;
            ModelFacade.getInstance().saveUserInfo(userInfo);
        }


        updateVipView(userInfo, privilege, vipShare);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_test);

        payDialog = new PayDialog(this);

        // At a density factor of 1 these are 240, 120 and 56 pixels. fabThreshold is compared with
        // the FAB's translation in onScrollChanged.
        headerHeight = AppUtils.dpToPx(context, 240.0F);
        fabThreshold = AppUtils.dpToPx(context, 120.0F);
        minHeaderHeight = AppUtils.dpToPx(context, 56.0F);

        imageView = findViewById(R.id.image);
        overlayView = findViewById(R.id.overlay);

        listView = (ObservableListView) findViewById(R.id.list);
        listView.setScrollViewCallbacks(this);

        // A blank header row of headerHeight pushes the first real row below the header image.
        // Setting it clickable makes the view take taps itself rather than as a list item click.
        View paddingView = new View(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        paddingView.setLayoutParams(lp);

        paddingView.setClickable(true);
        listView.addHeaderView(paddingView);


        memberAdapter = new VipMemberAdapter(context);
        guestAdapter = new VipGuestAdapter(context);

        // The first adapter follows VIP status at creation. updateVipView may later swap in the
        // member adapter.
        if (ModelFacade.getInstance().isVip()) {
            listView.setAdapter(memberAdapter);
        } else {
            listView.setAdapter(guestAdapter);
        }

        titleView = (TextView) findViewById(R.id.title);

        fab = (ImageView) findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
        updateTitle();

        // Clears the window title; the custom titleView shows the name instead.
        setTitle(null);

        fabMargin = AppUtils.dpToPx(context, 20.0F);
        // The FAB starts at zero scale, matching fabVisible's default of false, so the first
        // showFab call animates it in.
        ViewPropertyHelper.setScaleX(fab, 0);
        ViewPropertyHelper.setScaleY(fab, 0);

        listBackground = findViewById(R.id.list_background);

        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Posting queues the runnable on the content view, so it runs after onCreate has returned.
        contentView.post(new HeaderLayoutRunnable(this, contentView));

        // Requests go out last, after the adapters exist, because their results call
        // updateVipView.
        refreshData();
    }

    private void updateTitle() {
        // Logged-in users get their display name as the title and their avatar in the FAB.
        // Otherwise the title asks them to tap the avatar to log in.
        if (ModelFacade.getInstance().isLoggedIn()) {

            titleView.setText(ModelFacade.getInstance().getDisplayName());

            ImageTransformer imageTransformer = new ImageTransformer(context);
            ImageOptions options = new ImageOptions.Builder()
                    .setTransformer(imageTransformer)
                    .build();
            String url = ModelFacade.getInstance().getAvatarUrl();
            ImageLoader.getInstance(context).display(url, fab, null, options, "vip1");

        } else {
            titleView.setText("点击头像登录");
        }
    }

    final void checkLoginAndShowDialog() {
        if (!ModelFacade.getInstance().isLoggedIn()) {
            showLoginDialog();
        }
    }

    private void refreshData() {
        requestPrivilege();
        requestVip();
        persistUserInfo(null, 1);
        requestBuyInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning activity, whatever its request and result codes, triggers a full
        // refresh.
        super.onActivityResult(requestCode, resultCode, data);
        refreshData();
    }

    private void showLoginDialog() {
        ConfirmDialog dialog = new ConfirmDialog("提示", "亲爱的用户，您未登录，请先大喊芝麻开门", new LoginDialogListener(this));
        dialog.show(getSupportFragmentManager(), "loginEditor");
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Example at density 1, with a 240 px overlay and a 56 px FAB: flexibleRange is 184 and
        // minOverlayTransitionY is -184. At scrollY 92, the overlay moves -92, the image -46, the
        // background sits at 148, and overlay alpha is 0.5.
        float flexibleRange = headerHeight - minHeaderHeight;
        int minOverlayTransitionY = minHeaderHeight - overlayView.getHeight();
        // Translate overlay and image
        ViewPropertyHelper.setTranslationY(overlayView, Math.max(minOverlayTransitionY, Math.min(0, -scrollY)));
        // Integer division halves the scroll for the image, so it lags behind the overlay.
        ViewPropertyHelper.setTranslationY(imageView, Math.max(minOverlayTransitionY, Math.min(0, -scrollY / 2)));

        ViewPropertyHelper.setTranslationY(listBackground, Math.max(0, -scrollY + headerHeight));

        // Change alpha of overlay
        ViewPropertyHelper.setAlpha(overlayView, Math.max(0, Math.min(1, (float) scrollY / flexibleRange)));


        // Scale title text
        float scale = 1 + Math.max(0, Math.min(PARALLAX_RATIO, (flexibleRange - scrollY) / flexibleRange));
        // The scale stays at 1.3 until scrollY passes 0.7 of flexibleRange, about 129 in the
        // example, and reaches 1 at 184. A top-left pivot makes the title grow right and down.
        ViewPropertyHelper.setPivotX(titleView, 0);
        ViewPropertyHelper.setPivotY(titleView, 0);
        ViewPropertyHelper.setScaleX(titleView, scale);
        ViewPropertyHelper.setScaleY(titleView, scale);

        // Keeps the scaled title's bottom 10 dp above the header's bottom edge, moving up with the
        // scroll.
        int titleY = (int) (headerHeight - scale * titleView.getHeight() - AppUtils.dpToPx(context, 10.0F)) - scrollY;
        ViewPropertyHelper.setTranslationY(titleView, titleY);

        // Translate FAB
        int maxFabY = headerHeight - fab.getHeight() / 2;
        // With the example numbers, fabY is 240 - scrollY - 28, clamped between 28 and 212. The
        // FAB rides the header's edge until the header reaches its minimum height.
        int minFabY = minHeaderHeight - fab.getHeight() / 2;
        int fabY = Math.max(minFabY, Math.min(maxFabY, -scrollY + headerHeight - fab.getHeight() / 2));
        // Places the FAB's right edge fabMargin in from the overlay's right edge.
        ViewPropertyHelper.setTranslationX(fab, overlayView.getWidth() - fabMargin - fab.getWidth());

        ViewPropertyHelper.setTranslationY(fab, fabY);


        // Show/hide FAB
        if (ViewPropertyHelper.getTranslationY(fab) < fabThreshold) {
            // At scrollY 92 the example fabY is 120, which is not below the 120 threshold, so the
            // FAB shows. At 93 it is 119 and the FAB hides.
            hideFab();
        } else {
            showFab();
        }

    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {
    }

    /**
     * The fabVisible guard starts an animation once per change rather than on every scroll frame.
     * Cancelling first stops any unfinished opposite animation.
     */
    private void showFab() {
        if (!fabVisible) {
            ViewAnimatorHelper.animate(fab).cancel();
            ViewAnimatorHelper.animate(fab)
                    .scaleX(1).scaleY(1)
                    .setDuration(200).start();
            fabVisible = true;
        }
    }

    private void hideFab() {
        if (fabVisible) {
            ViewAnimatorHelper.animate(fab).cancel();
            ViewAnimatorHelper.animate(fab)
                    .scaleX(0).scaleY(0)
                    .setDuration(200).start();
            fabVisible = false;
        }
    }

}
