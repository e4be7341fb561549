/*
 * Lets a logged-in user redeem a code and shows their redemption history in a list whose header
 * holds the input and confirm button. Confirming checks login, then the download or push
 * permission, then that the field is not empty, before the presenter submits the code. The history
 * is loaded through the presenter's loadUserInfo in releaseController. Placeholder rows marked
 * with NO_EXCHANGE_NUM stand in for messages such as "log in first" or "no history". A presenter
 * callback registered in initController clears the form on logout and reloads the history on any
 * other signal.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ExchangeCodeResp;
import com.brinevia.geekacademy.model.entityV3.FcodeAwardEntity;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityPhoneVerify;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.ExchangeCodeAdapter;
import com.brinevia.geekacademy.ui.presentor.UserPresenter2;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;

import java.util.List;

public class VerifyCodeFragment extends BaseFragment<UserPresenter2> {
    private ListView historyList;
    /**
     * Exchange number used for placeholder rows that carry only a message in exchange_at.
     */
    public static final String NO_EXCHANGE_NUM = "-1";
    private ExchangeCodeAdapter historyAdapter;
    private EditText codeInput;

    @Override
    protected Class<? extends UserPresenter2> getPresenterClass() {
        return UserPresenter2.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_f_code;
    }

    @Override
    public void bindViews(View view) {
        historyList = (ListView) view.findViewById(R.id.listview);
        historyAdapter = new ExchangeCodeAdapter(getActivity());
        // Inflated with no parent and added as a header, so the input scrolls with the history
        // rows.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.input_f_code_layout,null);
        historyList.addHeaderView(header);
        historyList.setAdapter(historyAdapter);
        // Allows the EditText inside the list header to take focus.
        historyList.setItemsCanFocus(true);

        codeInput = (EditText) header.findViewById(R.id.edt_input_f_code);
        AppUtils.setCursorDrawable(R.drawable.code_blink, codeInput);

        View confirmBtn = header.findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final String codeStr = codeInput.getText().toString();

                // A guest is sent to login before anything else is checked.
                if (!ModelFacade.getInstance().isLoggedIn()) {
                    ActivityLogin.start(getActivity(), "center_avatar");

                    return;
                }
                // Phone verification opens only when both download and push are reported as not
                // allowed.
                if (!ModelFacade.getInstance().isDownloadAllowed() && !ModelFacade.getInstance().isPushEnabled()) {
                    ActivityPhoneVerify.launch(getActivity());

                    return;
                }

                if (!TextUtils.isEmpty(codeStr)) {
                    Analytics.logEvent(app,
                            104001002,
                            1011);

                    // The tip dialog is shown in onStart and dismissed in onFinish around the
                    // request.
                    getPresenter().updateUserSetting(codeStr, new EmptyCallback<FcodeAwardEntity>() {

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            ((BaseActivity) getActivity()).dismissTipDialog();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            ((BaseActivity) getActivity()).showDefaultTip();
                        }

                        @Override
                        public void onFailure(FcodeAwardEntity result) {
                            super.onFailure(result);
                            AppUtils.postEvent(R.string.exception_for_fcode);
                        }

                        @Override
                        public void onSuccess(FcodeAwardEntity result) {
                            super.onSuccess(result);
                            // When the status is true, any message is shown, the history is
                            // reloaded, a CallbackHolder is posted and the field is cleared. When
                            // it is false, the server message is shown and the field is cleared.
                            if (result.getData().isStatus()) {
                                if (!TextUtils.isEmpty(result.getData().getMsg())) {
                                    AppUtils.postEvent(result.getData().getMsg());
                                }
                                releaseController();
                                EventBusHolder.getInstance().post(new CallbackHolder());
                                codeInput.setText(null);
                            } else {
                                AppUtils.postEvent(result.getData().getMsg());
                                codeInput.setText(null);
                            }
                        }

                        @Override
                        public void onException(Response response) {
                            super.onException(response);
                            AppUtils.postEvent(R.string.exception_for_fcode);
                        }
                    });
                }else{
                    AppUtils.postEvent(R.string.please_input_fcode);
                }
            }
        });
        // Runs after the header views and adapter exist, because the callback and placeholder row
        // use them.
        initController();
    }

    private void initController() {

        UserPresenter2 presenter = getPresenter();
        // A LogoutEvent clears the input and replaces the history with the login hint; any other
        // value reloads the history.
        presenter.registerCallback(10086, new ValueCallback() {
            @Override
            public void accept(Object o) {

                if (o instanceof LogoutCommand.LogoutEvent) {
                    codeInput.setText("");
                    showHistoryMessage(getResources().getString(R.string.login_before_verify_code));
                } else {
                    releaseController();
                }
            }
        });
        // A placeholder row is shown at once. A logged-in user sees the "no history" text until
        // loading finishes, and a guest gets the login hint with no load.
        ExchangeCodeResp.OwnedCode data = new ExchangeCodeResp.OwnedCode();
        data.setExchange_num(NO_EXCHANGE_NUM);

        if (ModelFacade.getInstance().isLoggedIn()) {
            data.setExchange_at(getResources().getString(R.string.has_no_code_history));
            releaseController();
        } else {
            data.setExchange_at(getResources().getString(R.string.login_before_verify_code));
        }

        historyAdapter.add(data);
        historyAdapter.notifyDataSetChanged();
    }

    private void releaseController() {

        // Every result branch checks isActive before touching the views, so a reply that arrives
        // after the presenter is no longer active changes nothing.
        getPresenter().loadUserInfo(new EmptyCallback<ExchangeCodeResp>() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(ExchangeCodeResp result) {
                super.onFailure(result);
                if (getPresenter().isActive()) {
                    showHistoryMessage(getResources().getString(R.string.exception_for_code_history));
                }
            }

            @Override
            public void onSuccess(ExchangeCodeResp result) {
                super.onSuccess(result);
                if (getPresenter().isActive()) {

                    List<Object> listData = result.getData().getValidData();
                    // An empty list becomes a single message row; otherwise the real entries
                    // replace all current rows, including any placeholder.
                    if (listData.size() == 0) {
                        showHistoryMessage(getResources().getString(R.string.has_no_code_history));
                    } else {
                        historyAdapter.clear();
                        historyAdapter.addAll(listData);
                        historyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onException(Response response) {
                super.onException(response);
                if (getPresenter().isActive()) {
                    showHistoryMessage(getResources().getString(R.string.exception_for_code_history));
                }
            }
        });
    }


    /**
     * Replaces every row with one placeholder row showing msg.
     */
    private void showHistoryMessage(String msg) {
        ExchangeCodeResp.OwnedCode data = new ExchangeCodeResp.OwnedCode();
        data.setExchange_num(NO_EXCHANGE_NUM);
        data.setExchange_at(msg);
        historyAdapter.clear();
        historyAdapter.add(data);
        historyAdapter.notifyDataSetChanged();
    }
}
