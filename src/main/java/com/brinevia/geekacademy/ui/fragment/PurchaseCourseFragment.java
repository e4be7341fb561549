/*
 * Runs the checkout or sign-up form for one course, driven by the arguments "cid", "type" and
 * "pay_type". onCreate registers every presenter callback, then reads the arguments and asks for
 * order info; bindViews then uses orderType to choose which input rows and button text to show.
 * The buy button goes through submitByOrderType to one of four submit methods, each of which
 * checks its inputs and calls a presenter order method. An order reply either starts the WeChat or
 * Alipay helper or, for a zero amount, goes straight to the success dialog. Payment results come
 * back as event bus events while registered, and the success dialog opens the matching "my
 * courses" screen and finishes the activity.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.live.FragmentLiveOpt;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.InputMethodHelper;
import com.brinevia.geekacademy.component.pay.AlipayHelper;
import com.brinevia.geekacademy.component.pay.WeChatPayHelper;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.brinevia.geekacademy.model.entityV3.OrderResp;
import com.brinevia.geekacademy.model.entityV3.QualityGoodInfo;
import com.brinevia.geekacademy.ui.activity.ActivityMyPopularCourse;
import com.brinevia.geekacademy.ui.activity.ActivityMyRegisterCourse;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.dialog.BuyDialog;
import com.brinevia.geekacademy.ui.presentor.OrderPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.VipRadioGroup;
import com.brinevia.geekacademy.wxapi.WXPayEntryActivity;

import java.util.regex.Pattern;

/**
 * The presenter replies asynchronously through the keys registered in onCreate; views bound in
 * bindViews are written from those callbacks.
 */
public class PurchaseCourseFragment extends BaseFragment<OrderPresenter>
        implements View.OnClickListener {

    CheckBox privilegeCheck;
    RelativeLayout vipNumberContainer;
    Button verifyButton;
    RelativeLayout payTypeContainer;
    VipRadioGroup payTypeGroup;
    RelativeLayout registerNameContainer;
    Button buyButton;

    private TextView courseNameView;
    private TextView coursePriceView;
    private TextView priceNameView;
    private TextView courseClazzView;
    private View courseClazzContainer;
    private EditText trueNameInput;
    private EditText phoneInput;
    private EditText qqInput;
    private AlipayHelper aliPayHelper;
    private WeChatPayHelper wxPayHelper;
    private String courseTitle;
    private View aliPayTypeView;
    private View wxPayTypeView;
    /**
     * Set only by the pay-type group's listener in bindViews; it holds wxPayValue or aliPayValue
     * and is sent with every paid order request.
     */
    private String selectedPayType;
    //微信支付类型
    private final String wxPayValue = "wxpay";
    //支付宝支付类型
    private final String aliPayValue = "alipay";
    /**
     * These three stay -1 until onCreate reads "cid", "type" and "pay_type"; getInt gives 0 for a
     * missing key, so a missing "type" leaves orderType 0 and the buy button does nothing.
     */
    private int courseId = -1;
    //购买类型，决定显示的输入项
    private int orderType = -1;
    private int payTypeId = -1;


    @Override
    protected Class getPresenterClass() {
        return OrderPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_purchase_course;
    }

    @Override
    public void bindViews(final View rootView) {
        // The helpers are made per view and released in onDestroy.
        aliPayHelper = new AlipayHelper(getActivity());
        wxPayHelper = new WeChatPayHelper(getActivity());

        courseNameView = (TextView) rootView.findViewById(R.id.course_name);
        coursePriceView = (TextView) rootView.findViewById(R.id.course_price);
        priceNameView = (TextView) rootView.findViewById(R.id.price_name);
        courseClazzView = (TextView) rootView.findViewById(R.id.course_clazz);
        courseClazzContainer = rootView.findViewById(R.id.course_clazz_container);

        trueNameInput = (EditText) rootView.findViewById(R.id.purchase_truename);
        phoneInput = (EditText) rootView.findViewById(R.id.purchase_phone);
        qqInput = (EditText) rootView.findViewById(R.id.purchase_qq);

        aliPayTypeView = rootView.findViewById(R.id.vip_type_ali);
        wxPayTypeView = rootView.findViewById(R.id.vip_type_wx);
        //容器布局
        payTypeContainer = (RelativeLayout) rootView.findViewById(R.id.purchase_paytype_container);
        payTypeGroup = (VipRadioGroup) rootView.findViewById(R.id.pay_type);
        buyButton = (Button) rootView.findViewById(R.id.vip_buy);
        registerNameContainer = (RelativeLayout) rootView.findViewById(R.id.purchase_register_name_container);


        // orderType 2 asks for name and phone, 3 for phone and QQ, 4 for name and phone with price
        // and payment hidden, and 5 only hides the register-name row. Any other value changes
        // nothing in the layout.
        if (orderType == 2) {
            //根据是否需要姓名，电话，支付，来开放显示布局
            rootView.findViewById(R.id.purchase_phone_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.purchase_truename_container).setVisibility(View.VISIBLE);
        } else if (orderType == 3) {
            rootView.findViewById(R.id.purchase_phone_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.purchase_qq_container).setVisibility(View.VISIBLE);
        } else if (orderType == 4) {
            rootView.findViewById(R.id.purchase_phone_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.purchase_truename_container).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.purchase_title_divider).setVisibility(View.GONE);
            rootView.findViewById(R.id.purchase_price_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.purchase_paytype_container).setVisibility(View.GONE);
            rootView.findViewById(R.id.pay_type).setVisibility(View.GONE);
        } else if (orderType == 5) {
            registerNameContainer.setVisibility(View.GONE);
        }

        // One listener routes every buy tap through submitByOrderType, so the current orderType
        // picks the submit path at tap time.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitByOrderType();
            }
        };
        //按钮上的内容

        if (orderType == 2 || orderType == 3) {
            buyButton.setText("立即支付");
        } else if (orderType == 4) {
            buyButton.setText("立即报名");
        }
        buyButton.setOnClickListener(clickListener);

        //设置支付方式
        VipRadioGroup pay_type = (VipRadioGroup) rootView.findViewById(R.id.pay_type);
        // Maps the checked radio id to the pay type string; a checked id other than the two pay
        // options leaves selectedPayType unchanged.
        pay_type.setOnCheckedChangeListener(new VipRadioGroup.OnGroupCheckedListener() {
            @Override
            public void onChecked(VipRadioGroup group, @android.support.annotation.IdRes int checkedId) {
                if (checkedId == R.id.wxpay_choose) {
                    selectedPayType = wxPayValue;
                } else if (checkedId == R.id.alipay_choose) {
                    selectedPayType = aliPayValue;
                }
            }
        });
        // Taps on the whole WeChat or Alipay row are forwarded to the radio button inside it, so
        // the group listener still runs.
        rootView.findViewById(R.id.vip_type_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.findViewById(R.id.wxpay_choose).performClick();
            }
        });
        rootView.findViewById(R.id.vip_type_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.findViewById(R.id.alipay_choose).performClick();
            }
        });
        privilegeCheck = (CheckBox) rootView.findViewById(R.id.privilege_choose);
        vipNumberContainer = (RelativeLayout) rootView.findViewById(R.id.vip_number_input);
        verifyButton = (Button) rootView.findViewById(R.id.verify_button);
        // Only verify_button and vip_privilege are wired to this fragment's onClick here.
        verifyButton.setOnClickListener(this);
        rootView.findViewById(R.id.vip_privilege).setOnClickListener(this);
        // Clicking the Alipay row at bind time clicks alipay_choose, so Alipay is the chosen pay
        // type before the user does anything.
        rootView.findViewById(R.id.vip_type_ali).performClick();
    }

    /**
     * Shows the container while the box is checked and hides it, taking no space, while unchecked.
     */
    public void updateVisibility(CheckBox check, RelativeLayout container) {
        if (check.isChecked()) {
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    //需填手机或QQ
    private void submitPhoneOrQq() {
        String qqStr = qqInput.getText().toString();
        String phoneStr = phoneInput.getText().toString();
        if (TextUtils.isEmpty(qqStr) && TextUtils.isEmpty(phoneStr)) {
            AppUtils.postEvent("手机与QQ，请选填一个");
        } else if (TextUtils.isEmpty(qqStr)) {
            // Length is tested first so a wrong-length number gets its own message; for example
            // "1381234567" has 10 characters and stops here.
            if (phoneStr.length() != 11) {
                AppUtils.postEvent("手机号码长度不对,请重新输入");
                return;
            }
            boolean state = isValidPhone(phoneStr);
            if (!state) {
                AppUtils.postEvent("手机号码格式不对,请重新输入");

                return;
            }
            // The tip shown after the request is dismissed by the success or error callback
            // registered in onCreate.
            getPresenter().buyPremiumCourse(courseId, selectedPayType, payTypeId, qqStr, phoneStr);
            ((BaseActivity) getActivity()).showDefaultTip();
        } else {
            getPresenter().buyPremiumCourse(courseId, selectedPayType, payTypeId, qqStr, phoneStr);
            ((BaseActivity) getActivity()).showDefaultTip();
        }
    }
    //报名课
    private void releaseController() {
        String truenameStr = trueNameInput.getText().toString();
        String phoneStr = phoneInput.getText().toString();
        if (TextUtils.isEmpty(truenameStr)) {
            AppUtils.postEvent("真实姓名不能为空");
        } else if (TextUtils.isEmpty(phoneStr)) {
            AppUtils.postEvent("电话不能为空");
        } else {
            getPresenter().signUpPublicCourse(courseId, truenameStr, phoneStr);
            ((BaseActivity) getActivity()).showDefaultTip();
        }
    }
    //需填真实姓名和电话
    private void initController() {
        String truenameStr = trueNameInput.getText().toString();
        String phoneStr = phoneInput.getText().toString();
        if (TextUtils.isEmpty(truenameStr)) {
            AppUtils.postEvent("真实姓名不能为空");
        } else if (TextUtils.isEmpty(phoneStr)) {
            AppUtils.postEvent("电话不能为空");
        } else {
            getPresenter().buyCourse(courseId, selectedPayType, payTypeId, truenameStr, phoneStr);
            ((BaseActivity) getActivity()).showDefaultTip();
        }
    }
    //只需支付，无需填写信息
    private void submitPayOnly() {
        getPresenter().buyCareerCourse(courseId, selectedPayType, payTypeId);
        ((BaseActivity) getActivity()).showDefaultTip();
    }

    /**
     * Types 2, 3, 4 and 5 each have their own submit method; any other orderType makes the tap do
     * nothing.
     */
    private void submitByOrderType() {
        if (orderType == 2) {
            initController();
        } else if (orderType == 3) {
            submitPhoneOrQq();
        } else if (orderType == 4) {
            releaseController();
        } else if (orderType == 5) {
            submitPayOnly();
        }
    }

    /**
     * 验证手机格式
     */
    private boolean isValidPhone(String mobiles) {
        String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        Pattern testtel = Pattern.compile(telRegex);
        return testtel.matcher(mobiles).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the header from the order info. orderType 2 shows the job title as the course name
        // and the title as the class line; other types show only the title.
        getPresenter().registerCallback(OrderPresenter.MSG_ORDER_INFO, new ValueCallback<QualityGoodInfo.CourseDetail2>() {
            @Override
            public void accept(QualityGoodInfo.CourseDetail2 bean) {
                if (null != bean) {
                    if (orderType == 2) {
                        courseNameView.setText(bean.getJob_title());
                        courseClazzView.setText(bean.getTitle());
                        courseClazzContainer.setVisibility(View.VISIBLE);
                    } else {
                        courseNameView.setText(bean.getTitle());
                        courseClazzContainer.setVisibility(View.GONE);
                    }
                    //vip价格
                    if (bean.getIs_vip() == 1) {
                        coursePriceView.setText(bean.getVip_price());
                        priceNameView.setText("VIP价格");
                        if (null != bean.getVip_price() && (bean.getVip_price().equals("0") || bean.getVip_price().equals("0.00"))) {
                            payTypeContainer.setVisibility(View.GONE);
                            payTypeGroup.setVisibility(View.GONE);
                            if (orderType == 3) {
                                registerNameContainer.setVisibility(View.VISIBLE);
                            } else {
                                registerNameContainer.setVisibility(View.GONE);
                            }
                            buyButton.setText("确认购买");
                        }
                    } else {
                        coursePriceView.setText(bean.getPrice());
                        if (null != bean.getPrice() && (bean.getPrice().equals("0") || bean.getPrice().equals("0.00"))) {
                            payTypeContainer.setVisibility(View.GONE);
                            payTypeGroup.setVisibility(View.GONE);
                            if (orderType == 3) {
                                registerNameContainer.setVisibility(View.VISIBLE);
                            } else {
                                registerNameContainer.setVisibility(View.GONE);
                            }
                            buyButton.setText("确认购买");
                        }
                    }
                    // Kept for the success dialog, which shows it as its message.
                    courseTitle = bean.getTitle();
                    ((BaseActivity) getActivity()).dismissTipDialog();
                }
            }
        });

        // Shared by the career, premium and course purchase replies. A zero amount ("0" or "0.00")
        // skips payment and shows success; otherwise both payment starters are called.
        ValueCallback<OrderResp.OrderData> order = new ValueCallback<OrderResp.OrderData>() {
            @Override
            public void accept(OrderResp.OrderData orders) {
                ((BaseActivity) getActivity()).dismissTipDialog();
                if(!orders.getMoney().equals("0")&& !orders.getMoney().equals("0.00")) {
                    startWxPay(orders);
                    // The two starters test the sign's appid in opposite ways, so the reply
                    // decides whether the WeChat or the Alipay helper runs; selectedPayType is not
                    // read here.
                    startAliPay(orders);
                }
                else{
                   showBuySuccessDialog();
                }


            }
        };
        getPresenter().registerCallback(OrderPresenter.MSG_CAREER_BOUGHT, order);

        getPresenter().registerCallback(OrderPresenter.MSG_PREMIUM_BOUGHT, order);

        getPresenter().registerCallback(OrderPresenter.MSG_COURSE_BOUGHT, order);

        getPresenter().registerCallback(OrderPresenter.MSG_COURSE_BUY_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String toastText) {
                AppUtils.postEvent(toastText);
                ((BaseActivity) getActivity()).dismissTipDialog();
            }
        });
        getPresenter().registerCallback(OrderPresenter.MSG_ORDER_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String errorText) {
                AppUtils.postEvent(errorText);
                ((BaseActivity) getActivity()).dismissTipDialog();
            }
        });
        getPresenter().registerCallback(OrderPresenter.MSG_PREMIUM_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String errorText) {
                AppUtils.postEvent(errorText);
                ((BaseActivity) getActivity()).dismissTipDialog();
            }
        });

        getPresenter().registerCallback(OrderPresenter.MSG_PUBLIC_SIGNUP_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String errorText) {
                AppUtils.postEvent(errorText);
                ((BaseActivity) getActivity()).dismissTipDialog();
            }
        });
        // A successful sign-up posts an EnrollOpenEvent with result true, so subscribers to that
        // event learn of it, and then closes the activity.
        getPresenter().registerCallback(OrderPresenter.MSG_PUBLIC_SIGNUP, new ValueCallback<OrderResp.OrderData>() {
            @Override
            public void accept(OrderResp.OrderData orders) {
                //通过event bus发送报名结果
                FragmentLiveOpt.EnrollOpenEvent event = new FragmentLiveOpt.EnrollOpenEvent();
                event.setResult(true);
                EventBusHolder.getInstance().post(event);
                AppUtils.postEvent("公开课报名成功");

                ((BaseActivity) getActivity()).dismissTipDialog();
                getActivity().finish();
            }
        });
        // Uses the same key as the handler registered above; how the two registrations combine
        // depends on registerCallback. This one also posts an EnrollOpenEvent with result false.
        getPresenter().registerCallback(OrderPresenter.MSG_PUBLIC_SIGNUP_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String errorText) {
                //通过event bus发送报名结果
                FragmentLiveOpt.EnrollOpenEvent event = new FragmentLiveOpt.EnrollOpenEvent();
                event.setResult(false);
                EventBusHolder.getInstance().post(event);
                AppUtils.postEvent(errorText);
                ((BaseActivity) getActivity()).dismissTipDialog();
            }
        });
        // The arguments are read after the callbacks are registered and before loadOrders, so the
        // order request uses the real course id and type.
        Bundle bundle = getArguments();
        courseId = bundle.getInt("cid");
        orderType = bundle.getInt("type");
        payTypeId = bundle.getInt("pay_type");

        // The tip opened after this is dismissed when the order info callback gets a non-null
        // bean.
        getPresenter().loadOrders(courseId, orderType, payTypeId);
        ((BaseActivity) getActivity()).showDefaultTip();
    }

    //微信支付接口
    private void startWxPay(OrderResp.OrderData order) {
        // Runs only when the reply's sign carries an appid. It copies the order and WeChat signing
        // fields into a CreateOrderResult.OrderData for wxPayHelper.
        OrderResp.OrderData.WxPayParams sign = order.getSign();
        if (null != sign.getAppid()) {
            CreateOrderResult.OrderData mDataWrapper = new CreateOrderResult.OrderData();
            mDataWrapper.setTitle(order.getTitle());
            mDataWrapper.setMoney(order.getMoney());
            mDataWrapper.setOrder_num(order.getOrder_num());
            mDataWrapper.setSubject(order.getSubject());
            CreateOrderResult.OrderData.WxPayOrder wWxPayOrder = new CreateOrderResult.OrderData.WxPayOrder();
            wWxPayOrder.setSign(sign.getSign());
            wWxPayOrder.setAppid(sign.getAppid());
            wWxPayOrder.setMch_id(sign.getMch_id());
            wWxPayOrder.setNonce_str(sign.getNonce_str());
            wWxPayOrder.setPrepay_id(sign.getPrepay_id());
            wWxPayOrder.setTimestamp(sign.getTimestamp());
            mDataWrapper.setWxpay(wWxPayOrder);
            wxPayHelper.pay(mDataWrapper);
        }
    }

    //支付宝支付接口
    private void startAliPay(OrderResp.OrderData order) {
        // Runs only when the sign has no appid. The wrapper takes the order's subject as its title
        // and its title as its subject, plus the sign and notify URL, and is marked with type
        // "buy".
        if (null == order.getSign().getAppid()) {
            aliPayHelper.onPayClicked((View) null);
            CreateOrderResult.OrderData mDataWrapper = new CreateOrderResult.OrderData();
            mDataWrapper.setMoney(order.getMoney());
            mDataWrapper.setOrder_num(order.getOrder_num());
            mDataWrapper.setSign(order.getSign().getSign());
            mDataWrapper.setTitle(order.getSubject());
            mDataWrapper.setSubject(order.getTitle());
            mDataWrapper.setNotify_url(order.getSign().getNotify_url());
            mDataWrapper.type = "buy";
            aliPayHelper.pay(mDataWrapper);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any Throwable from releasing the helpers is ignored, so teardown of the fragment goes on
        // regardless.
        try {
            if (null != wxPayHelper) {
                wxPayHelper.unregister();
            }
            if (null != aliPayHelper) aliPayHelper.detach();
        } catch (Throwable ignored) {

        }
    }

    /**
     * Registration with the event bus is paired with unregisterEvents, and the two
     * onEventMainThread methods below receive events only in between.
     */
    @Override
    public void registerEvents() {
        super.registerEvents();
        //注册EventBus
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        //注销EventBus
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Any CallbackHolder posted while registered shows the success dialog; the event's contents
     * are not read.
     */
    public void onEventMainThread(CallbackHolder event) {
       showBuySuccessDialog();
    }

    /**
     * 微信的支付EventBus
     */
    public void onEventMainThread(WXPayEntryActivity.WxPayResultEvent event) {
        WXPayEntryActivity.PayResult callBack = event.getResult();
        if (null != callBack) {
            // errCode 0 is the WeChat SDK's success code; any other result, or a null result,
            // leaves the screen unchanged.
            if(callBack.errCode == 0){
                showBuySuccessDialog();
            }
        }
    }
    private void showBuySuccessDialog(){
        // The dialog is built 300 ms later on the main thread, reading courseTitle and orderType
        // at that time.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BuyDialog buyDialog = new BuyDialog();
                Bundle bundle = new Bundle();
                bundle.putString("msg", courseTitle);
                bundle.putBoolean("state", true);
                bundle.putString("type", orderType + "");
                BuyDialog.BuyListener ll = new BuyDialog.BuyListener() {
                    @Override
                    public void deal() {
                        if (orderType == 2) {
                            ActivityMyRegisterCourse.start(getContext(), 0);
                            getActivity().finish();
                        } else if (orderType == 3) {
                            //跳转并关闭当前页
                            ActivityMyPopularCourse.start(getContext(), 0);
                            getActivity().finish();
                        } else if (orderType == 5) {
                            //跳转并关闭当前页
                            ActivityMyPopularCourse.start(getContext(), orderType);
                            getActivity().finish();
                        }
                    }
                };
                buyDialog.setArguments(bundle);
                buyDialog.setBuyListener(ll);
                buyDialog.show(getChildFragmentManager(), "purchase");
                // Dismissing the dialog in any way also finishes the activity.
                buyDialog.setDismissListener(new BuyDialog.DismissListener() {
                    @Override
                    public void onDismiss() {
                        getActivity().finish();
                    }
                });
            }
        }, 300);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Each input's own visibility is checked, not its container's, before the soft keyboard is
        // hidden for its window.
        if (trueNameInput.getVisibility() == View.VISIBLE) {
            InputMethodHelper.hideSoftInput(getContext(), trueNameInput.getWindowToken());
        }
        if (phoneInput.getVisibility() == View.VISIBLE) {
            InputMethodHelper.hideSoftInput(getContext(), phoneInput.getWindowToken());
        }
        if (qqInput.getVisibility() == View.VISIBLE) {
            InputMethodHelper.hideSoftInput(getContext(), qqInput.getWindowToken());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the privilege row toggles the checkbox through performClick and then shows
            // or hides the VIP number input to match.
            case R.id.vip_privilege:
                privilegeCheck.performClick();
                updateVisibility(privilegeCheck, vipNumberContainer);
                break;
            case R.id.verify_button:
                // Verifying only hides the VIP number input; no code number is read or sent here.
                vipNumberContainer.setVisibility(View.GONE);
                break;
            case R.id.privilege_choose:
                updateVisibility(privilegeCheck, vipNumberContainer);
                break;
        }
    }
}
