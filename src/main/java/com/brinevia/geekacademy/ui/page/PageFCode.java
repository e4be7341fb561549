/*
 * Shows the F-code history list with a header for entering a code to redeem. Confirming checks
 * login and input, then asks FCodePresenter to exchange the code; success reloads the history, and
 * known failure codes replace the list with a single status row. Status rows are FCode entries
 * whose exchange_num is NO_EXCHANGE_NUM and whose exchange_at holds the message text. The refresh
 * indicator is turned on before each presenter call and turned off in each callback branch.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.FCodeResp;
import com.brinevia.geekacademy.ui.adapter.FCodeAdapter;
import com.brinevia.geekacademy.ui.presenter.FCodePresenter;

import java.util.List;

public class PageFCode extends PageCenterTabBase<FCodePresenter> {

    FCodeAdapter adapter;

    EditText codeInput;
    /**
     * Marks entries built here that carry a message in exchange_at instead of a real exchange.
     */
    public static final String NO_EXCHANGE_NUM = "-1";
    public PageFCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initListView() {
        super.initListView();

        adapter = new FCodeAdapter(getContext());
        getListView().setAdapter(adapter);
        getListView().setItemsCanFocus(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Any adapter already set is removed so the header can be added, because ListView before
        // API 19 rejects addHeaderView once an adapter is set; the same adapter is then attached
        // again.
        getListView().setAdapter(null);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.input_f_code_layout, null);
        getListView().addHeaderView(header, null, true);
        getListView().setAdapter(adapter);
        codeInput = (EditText) header.findViewById(R.id.edt_input_f_code);
        AppUtils.setCursorDrawable(R.drawable.code_blink, new TextView[]{codeInput});
        header.findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Both checks run before any request: a logged-out user gets a login toast, and an
                // empty trimmed code gets an input hint.
                if (!ModelFacade.getInstance().isLoggedIn()) {
                    AppUtils.showToast(getContext(), getResources().getString(R.string.login_before_verify_code));
                    return;
                }
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast(getContext(), getResources().getString(R.string.input_f_code_tips));
                    return;
                }
                // Every branch below turns refreshing off, except code 200, which hands off to
                // loadFCodes, whose callback turns it off.
                setRefreshing(true);
                getPresenter().exchangeFCode(code, new Action<FCodeResp>() {
                    public void call(FCodeResp result) {
                        if (result.getCode() == 200) {
                            loadFCodes();
                        } else if (result.getCode() == 1002) {
                            setRefreshing(false);
                            showStatus(getResources().getString(R.string.no_class_yet));
                            AppUtils.dismissProgress();
                        } else if (result.getCode() == 10207) {
                            setRefreshing(false);
                            showStatus(getResources().getString(R.string.input_wrong_code));
                            AppUtils.dismissProgress();
                        } else if (result.getCode() == 10208) {
                            setRefreshing(false);
                            showStatus(getResources().getString(R.string.exchange_error));
                            AppUtils.dismissProgress();
                        } else if (result.getCode() == 401) {
                            AppUtils.dismissProgress();
                            setRefreshing(false);
                        } else {
                            setRefreshing(false);
                            AppUtils.showToast(getContext(), result.getMsg());
                            AppUtils.dismissProgress();
                        }
                    }
                });
            }
        });


    }

    @Override
    public void initData() {
        // When "action_login_logout" fires, all rows are cleared, including any status row.
        getPresenter().registerAction("action_login_logout", new Event() {
            @Override
            protected void onEvent() {
                super.onEvent();
                if (adapter != null) {
                    adapter.clear();
                }
            }
        });
        // A placeholder status row is always added, with its text depending on login state; when
        // logged in, a later load that returns a list replaces it.
        FCodeResp.FCode history = new FCodeResp.FCode();
        history.setExchange_num(NO_EXCHANGE_NUM);
        if (ModelFacade.getInstance().isLoggedIn()) {
            history.setExchange_at(getResources().getString(R.string.has_no_code_history));
            loadFCodes();
        } else {
            history.setExchange_at(getResources().getString(R.string.login_before_verify_code));
        }
        adapter.add(history);
        adapter.notifyDataSetChanged();
    }

    final void loadFCodes() {
        setRefreshing(true);
        getPresenter().loadFCodeHistory(new Action<FCodeResp>() {
            @Override
            public void call(FCodeResp codeHistory) {
                setRefreshing(false);
                // Only code 200 with non-null data and a non-null list replaces the rows, so an
                // empty list leaves the list blank; code 200 without data or a list shows a
                // load-failed status row.
                if (codeHistory.getCode() == 200) {
                    FCodeResp.Data data = codeHistory.getData();
                    if (data != null) {
                        List<FCodeResp.FCode> historyCodes = data.getLists();
                        if (historyCodes != null) {
                            adapter.clear();
                            adapter.addAll(historyCodes);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    showStatus(getResources().getString(R.string.load_data_failed));
                    AppUtils.dismissProgress();
                } else {
                    // For codes other than 200, the server message is shown as a toast and the
                    // current rows are kept.
                    AppUtils.showToast(getContext(), codeHistory.getMsg());
                    AppUtils.dismissProgress();
                }
            }
        });
    }

    @Override
    protected Class<? extends FCodePresenter> getPresenterClass() {
        return FCodePresenter.class;
    }

    private void showStatus(String status) {
        FCodeResp.FCode empty = new FCodeResp.FCode();
        empty.setExchange_num(NO_EXCHANGE_NUM);
        empty.setExchange_at(status);
        // Clears the list first, so the status row is always the only row afterwards.
        adapter.clear();
        adapter.add(empty);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // A logged-out user gets no request, only an end to the refresh indicator.
        if (ModelFacade.getInstance().isLoggedIn()) {
            loadFCodes();
        } else {
            setRefreshing(false);
        }
    }
}
