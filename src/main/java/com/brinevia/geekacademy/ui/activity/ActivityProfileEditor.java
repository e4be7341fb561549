/*
 * Lets the user edit profile fields, collecting edits in ProfileEditPresenter and sending them
 * when the user leaves. onCreate registers callbacks for hints, loaded profile values, errors and
 * the save result. Values reach the rows keyed by each row's view id. Row clicks open edit
 * dialogs, an action sheet, a city picker or phone verification, and every accepted edit is
 * written into the row's tv_sub_content and recorded with putChangedValue. onResume reloads the
 * profile behind a progress tip. onBackPressed submits pending changes, so the screen closes after
 * MSG_SAVE_RESULT reports success or the user declines a retry.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.fragment.CityPickerDialog;
import com.brinevia.geekacademy.ui.fragment.EditDialog;
import com.brinevia.geekacademy.ui.helper.CompanyProfileField;
import com.brinevia.geekacademy.ui.helper.EmailInputHelperFactory;
import com.brinevia.geekacademy.ui.helper.IntroductionProfileField;
import com.brinevia.geekacademy.ui.helper.NicknameInputHelperFactory;
import com.brinevia.geekacademy.ui.helper.TitleInputHelperFactory;
import com.brinevia.geekacademy.ui.presentor.ProfileEditPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.widget.ActionLayout;
import com.brinevia.geekacademy.ui.widget.ActionSheet;

public class ActivityProfileEditor extends BaseActivity<ProfileEditPresenter> {

    /**
     * Set in onCreate and used by showFieldEditor and findFieldView, which both assume it is not
     * null; onCreate only registers the row clicks when it is found.
     */
    ActionLayout sectionLayout;

    @Override
    protected Class<ProfileEditPresenter> getPresenterClass() {
        return ProfileEditPresenter.class;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    public static void startEditor(Context context) {
        context.startActivity(new Intent(context, ActivityProfileEditor.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    onBackPressed();
                }
            });
        }
        getPresenter().registerCallback(ProfileEditPresenter.MSG_HINTS, new ValueCallback<SparseArray<CharSequence>>() {
            @Override
            public void accept(SparseArray<CharSequence> array) {
                ActionLayout section = ((ActionLayout) findViewById(R.id.sections));
                // Keys are row view ids inside the sections layout, and each hint goes to that
                // row's tv_sub_content.
                for (int i = 0; i < array.size(); i++) {
                    int key = array.keyAt(i);
                    CharSequence hint = array.get(key);
                    if (section != null) {
                        View view = section.findViewById(key);
                        TextView tvSub = (TextView) view.findViewById(R.id.tv_sub_content);
                        tvSub.setHint(hint);
                    }
                }
                // Empties the array the presenter passed in, once every hint has been applied.
                array.clear();
            }
        });
        getPresenter().registerCallback(ProfileEditPresenter.MSG_PROFILE_LOADED, new ValueCallback<SparseArray<CharSequence>>() {
            @Override
            public void accept(SparseArray<CharSequence> array) {
                // Closes the progress tip shown in onResume.
                dismissTipDialog();
                ActionLayout section = ((ActionLayout) findViewById(R.id.sections));
                if (section != null) {
                    for (int i = 0; i < array.size(); i++) {
                        int key = array.keyAt(i);
                        CharSequence value = array.get(key);
                        // Empty values are skipped, so the row keeps its current text and hint.
                        if (TextUtils.isEmpty(value)) {
                            continue;
                        }
                        View view = section.findViewById(key);
                        switch (key) {
                            case R.id.item_edit_avatar:
                                SimpleDraweeView avatar = (SimpleDraweeView) view.findViewById(R.id.iv_avatar);
                                TextView tvSub = (TextView) view.findViewById(R.id.tv_avatar_tips);
                                String url = value.toString();
                                // Only http or https URLs are loaded into the avatar, and they
                                // hide the tips text. Any other value leaves the current image and
                                // shows the tips.
                                if (URLUtil.isNetworkUrl(url)) {
                                    avatar.setImageURI(Uri.parse(url));
                                    tvSub.setVisibility(View.INVISIBLE);
                                } else {
                                    tvSub.setVisibility(View.VISIBLE);
                                }
                                // continue rather than break, so the avatar value is not also
                                // written as text into a tv_sub_content view below.
                                continue;
                            case R.id.item_phone:
                            case R.id.item_email:
                                // Phone and email rows are shown read-only, with the indicator
                                // hidden and the row disabled. The break then reaches the text
                                // step below, like every other field.
                                view.findViewById(R.id.iv_indicator).setVisibility(View.INVISIBLE);
                                view.setEnabled(false);
                                break;
                        }
                        TextView tvSub = (TextView) view.findViewById(R.id.tv_sub_content);
                        tvSub.setText(value);
                    }
                }
            }
        });
        getPresenter().registerCallback(ProfileEditPresenter.MSG_ERROR, new ValueCallback<String>() {
            @Override
            public void accept(String content) {
                // The error text is posted through AppUtils.postEvent after the tip closes, and
                // the screen stays open.
                dismissTipDialog();
                AppUtils.postEvent(content);
            }
        });

        // If first is true, the message is posted and the screen closes. Otherwise a dialog offers
        // 重试, which runs the same show-progress-then-submit steps as onBackPressed.
        getPresenter().registerCallback(ProfileEditPresenter.MSG_SAVE_RESULT, new ValueCallback<Pair<Boolean, String>>() {
            @Override
            public void accept(Pair<Boolean, String> pair) {
                dismissTipDialog();
                if (pair.first) {
                    AppUtils.postEvent(pair.second);
                    finish();
                } else {
                    AlertDialogFragment dialogFragment = new AlertDialogFragment("提示", pair.second, new AlertDialogFragment.AlertClickListener() {
                        @Override
                        public void onPositiveClick() {
                            showDefaultTip();
                            // If submitChanges returns false, the tip is dismissed here and the
                            // screen closes without waiting for another result.
                            if (!getPresenter().submitChanges()) {
                                dismissTipDialog();
                                finish();
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                            // Declining the retry closes the screen without submitting again.
                            finish();
                        }
                    });
                    dialogFragment.setPositiveText("重试");
                    dialogFragment.show(getSupportFragmentManager(), "alert");
                }
            }
        });
        sectionLayout = ((ActionLayout) findViewById(R.id.sections));
        if (sectionLayout != null) {
            sectionLayout.setOnMenuItemClickListener(new ActionLayout.OnMenuItemClickListener() {
                @Override
                public void onItemClick(ActionLayout.MenuItem2 item, View action) {
                    switch (item.id) {
                        case R.id.item_nickname:
                            showFieldEditor("编辑昵称", NicknameInputHelperFactory.class, R.id.item_nickname);
                            break;
                        case R.id.item_sex:
                            new ActionSheet.ActionSheetBuilder(ActivityProfileEditor.this,
                                    getSupportFragmentManager()).setOtherButtonTitles("男", "女").
                                    setTitle("取消").setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Index 0 maps to 男 and any other index maps to 女. The row
                                    // text and the presenter's pending change are updated
                                    // together.
                                    String sex = index == 0 ? "男" : "女";
                                    findFieldView(R.id.item_sex).setText(sex);
                                    getPresenter().putChangedValue(R.id.item_sex, sex);
                                }
                            }).setCancelable(true).build();
                            break;
                        case R.id.item_introduction:
                            showFieldEditor("编辑简介", IntroductionProfileField.class, R.id.item_introduction);
                            break;
                        case R.id.item_company:
                            showFieldEditor("编辑公司", CompanyProfileField.class, R.id.item_company);
                            break;
                        case R.id.item_job:
                            showFieldEditor("编辑职业", TitleInputHelperFactory.class, R.id.item_job);
                            break;
                        case R.id.item_phone:
                            // Phone changes go through a separate screen. Returning here runs
                            // onResume, which reloads the profile.
                            ActivityPhoneVerify.launch(action.getContext());
                            break;
                        case R.id.item_email:
                            showFieldEditor("修改邮箱", EmailInputHelperFactory.class, R.id.item_email);
                            break;
                        case R.id.item_workplace:
                            // The row's current text is passed to the picker as its starting
                            // value.
                            String workPlace = findFieldView(R.id.item_workplace).getText().toString();
                            CityPickerDialog.showCityPicker(getSupportFragmentManager(), workPlace).addListener(new CityPickerDialog.CityPickerListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm(CharSequence city_1, CharSequence city_2) {
                                    // The two parts are joined with a hyphen; for example,
                                    // confirming "A" and "B" stores "A-B".
                                    String value = city_1 + "-" + city_2;
                                    findFieldView(R.id.item_workplace).setText(value);
                                    getPresenter().putChangedValue(R.id.item_workplace, value);
                                }
                            });
                            break;
                    }
                }
            });
        }
        // Called only after all four callbacks above are registered.
        getPresenter().restoreRenderActions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first and each return from another screen. The tip
        // shown next is closed by MSG_PROFILE_LOADED or MSG_ERROR.
        getPresenter().loadProfile();
        showDefaultTip();
    }

    /**
     * Opens EditDialog for one row, prefilled with the row's current text, with the behavior
     * passed by canonical class name. A confirmed non-empty value updates both the row and the
     * presenter.
     */
    private void showFieldEditor(String title, Class<? extends EditDialog.EditBehavior> behavior, int fieldId) {
        String hint = null;
        // Any failure reading the row, such as a missing view or a failed cast, is printed and
        // leaves the hint null.
        try {
            hint = ((TextView) sectionLayout.findViewById(fieldId).findViewById(R.id.tv_sub_content)).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EditDialog.showEditDialog(getSupportFragmentManager(), title, hint, behavior.getCanonicalName()).setListener(new EditDialog.EditCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(CharSequence value) {
                // Empty input is ignored, so a field cannot be cleared through this dialog.
                if (!TextUtils.isEmpty(value)) {
                    findFieldView(fieldId).setText(value);
                    getPresenter().putChangedValue(fieldId, value);
                }
            }
        });
    }

    /**
     * fieldId must name a row in sectionLayout that holds a tv_sub_content TextView; otherwise
     * this throws.
     */
    private TextView findFieldView(int fieldId) {
        return (TextView) sectionLayout.findViewById(fieldId).findViewById(R.id.tv_sub_content);
    }

    @Override
    public void onBackPressed() {
        // While a submit is running, back only posts the uploading warning and the screen stays.
        if (getPresenter().isSubmitting()) {
            AppUtils.postEvent(Integer.valueOf(R.string.uploading_warning));
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // When submitChanges returns true, the tip stays up and the screen waits for
            // MSG_SAVE_RESULT to finish or offer a retry.
            showDefaultTip();
            // leave right away only when there is nothing to submit
            if (!getPresenter().submitChanges()) {
                dismissTipDialog();
                super.onBackPressed();
            }
        }
    }
}
