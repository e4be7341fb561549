/*
 * Drives a profile editing screen: it loads the user's profile, tracks field edits, and saves only
 * the fields that differ from what was loaded. loadProfile fills originalValues, keyed by view id,
 * and sends it as MSG_PROFILE_LOADED. The view then reports edits through putChangedValue into
 * changedValues. submitChanges compares the two maps, builds a JSON object from the changed
 * editable fields and hands it to saveProfile. The save result comes back as MSG_SAVE_RESULT with
 * a Pair of a success flag and a text. The submitting flag is raised by submitChanges and cleared
 * in the save callback's onFinish.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.EmptyDataResp;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;

public class ProfileEditPresenter extends BasePresenter {

    public static final int MSG_HINTS = 2;
    public static final int MSG_PROFILE_LOADED = 3;
    public static final int MSG_ERROR = 4;
    public static final int MSG_SAVE_RESULT = 5;

    /**
     * Server values as last loaded, keyed by view id. submitChanges compares against them, so
     * before loadProfile succeeds every reported edit counts as a change.
     */
    SparseArray<CharSequence> originalValues = new SparseArray<>();
    /**
     * Edits reported by the view. A later put for the same id replaces the earlier value. Entries
     * are never removed in this class, so after a save a later submit sends them again unless
     * loadProfile has refreshed originalValues to match.
     */
    SparseArray<CharSequence> changedValues = new SparseArray<>();

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * Builds placeholder hints for the editable items from string resources and sends them as
     * MSG_HINTS. When isAttached() is false, nothing is sent.
     */
    public void restoreRenderActions() {
        SparseArray<CharSequence> hints = new SparseArray<>();
        if (this.isAttached()) {
            hints.put(R.id.item_sex, getContext3().getString(R.string.profile_hint_sex));
            hints.put(R.id.item_introduction, getContext3().getString(R.string.profile_hint_introduction));
            hints.put(R.id.item_company, getContext3().getString(R.string.profile_hint_company));
            hints.put(R.id.item_job, getContext3().getString(R.string.profile_hint_title));
            hints.put(R.id.item_phone, getContext3().getString(R.string.profile_hint_phone));
            hints.put(R.id.item_email, getContext3().getString(R.string.profile_hint_email));
            hints.put(R.id.item_workplace, getContext3().getString(R.string.profile_hint_workplace));
            handleMessage(MSG_HINTS, hints);
        }
    }

    public void loadProfile() {

        // Field names the server should return. The loop below turns them into a JSON array
        // string: for example, uid and uname become ["uid","uname"] once the trailing comma is
        // deleted. That deletion relies on the array being non-empty.
        String[] apis = new String[] {"uid","uname","email","email_status","phone","phone_status","pic","truename","sex","description","company","position","life_city", "created_at"};
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (String api1 : apis) {
            builder.append("\"").append(api1).append("\",");
        }
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]");

        String api = builder.toString();

        sendRequest(
                 getCommands2()
                .getHomeProfile(ModelFacade.getInstance().getUid(), api)
                .setCallback(new EmptyCallback<UserProfileResponse>() {
                    @Override
                    public void onSuccess(UserProfileResponse response) {
                        super.onSuccess(response);
                        // A success with no data is reported as MSG_ERROR, and originalValues
                        // keeps whatever it held before.
                        if (response.getData() == null) {
                            handleMessage(MSG_ERROR, "用户信息获取失败，请刷新重试");
                        } else {

                            // Each field is stored under the id of the view that shows it. Avatar,
                            // account and register time are loaded here but have no key in
                            // submitChanges, so edits to them are never sent.
                            originalValues.put(R.id.item_edit_avatar, response.getData().avatar);
                            originalValues.put(R.id.item_nickname, response.getData().truename);
                            originalValues.put(R.id.item_sex, response.getData().sex);
                            originalValues.put(R.id.item_introduction, response.getData().description);
                            originalValues.put(R.id.item_company, response.getData().company);
                            originalValues.put(R.id.item_job, response.getData().position);
                            originalValues.put(R.id.item_account, response.getData().uname);
                            originalValues.put(R.id.item_phone, response.getData().phone);
                            originalValues.put(R.id.item_email, response.getData().email);
                            originalValues.put(R.id.item_workplace, response.getData().life_city);
                            originalValues.put(R.id.item_register_time, response.getData().created_at);
                            handleMessage(MSG_PROFILE_LOADED, originalValues);
                        }

                    }

                    @Override
                    public void onException(Response response) {
                        super.onException(response);
                        handleMessage(MSG_ERROR, "网络不给力，请稍后再试");
                    }

                    @Override
                    public void onFailure(UserProfileResponse response) {
                        super.onFailure(response);
                        handleMessage(MSG_ERROR, "用户数据解析失败了");
                    }
                }));
    }

    public void saveProfile(String json) {
        sendRequest(getCommands2().setHomeProfile(ModelFacade.getInstance().getUid(), json).setCallback(new EmptyCallback<EmptyDataResp>() {
            @Override
            public void onSuccess(EmptyDataResp response) {
                super.onSuccess(response);
                // A successful callback still counts as a failed save unless the body's code is
                // 200.
                if (response.code == 200) {
                    handleMessage(MSG_SAVE_RESULT, new Pair(true, "保存成功"));
                } else {
                    handleMessage(MSG_SAVE_RESULT, new Pair(false, "保存失败"));
                }
            }

            @Override
            public void onFailure(EmptyDataResp response) {
                super.onFailure(response);
                // Uses the server message when present and a fixed text otherwise, so the Pair's
                // text is never empty on failure.
                handleMessage(MSG_SAVE_RESULT, new Pair(false, TextUtils.isEmpty(response.msg) ? "保存失败" : response.msg));
            }

            @Override
            public void onException(Response response) {
                super.onException(response);
                handleMessage(MSG_SAVE_RESULT, new Pair(false, "保存失败"));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the flag set by submitChanges, so isSubmitting reports false once the
                // save request finishes.
                submitting = false;
            }
        }));
    }

    public void putChangedValue(int id, CharSequence value) {
        changedValues.put(id, value);
    }

    /**
     * True from a successful submitChanges until the save callback's onFinish; isSubmitting
     * exposes it to the view.
     */
    boolean submitting = false;

    /**
     * Returns true only when at least one editable field differs from its loaded value and a save
     * was started. For example, if item_nickname was loaded as Ann and changed to Bo, the JSON
     * sent is {"truename":"Bo"}. Values go through JSON.toJSONString, so quotes and backslashes
     * inside them are escaped.
     */
    public boolean submitChanges() {
        if (changedValues.size() <= 0) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < changedValues.size(); i++) {
            int id = changedValues.keyAt(i);
            CharSequence val = changedValues.get(id);
            CharSequence org =  originalValues.get(id);
            String keyname = "";
            // val must not be null, since equals is called on it. org may be null, and that simply
            // counts as a change.
            if (!val.equals(org)) {
                JkLogger.logDebug(Developer.CHAOBIN, Module.LOG, "profile changed: " + org + "=>" + val);
                switch (id) {
                    case R.id.item_nickname:
                        keyname = "truename";
                        break;
                    case R.id.item_sex:
                        keyname = "sex";
                        break;
                    case R.id.item_introduction:
                        keyname = "description";
                        break;
                    case R.id.item_company:
                        keyname = "company";
                        break;
                    case R.id.item_job:
                        keyname = "position";
                        break;
                    case R.id.item_phone:
                        keyname = "phone";
                        break;
                    case R.id.item_email:
                        keyname = "email";
                        break;
                    case R.id.item_workplace:
                        keyname = "life_city";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(keyname)) {
                    // The first key opens the object with a brace and later keys are prefixed with
                    // a comma, so no trailing comma has to be removed.
                    if (sb.length() <= 0) {
                        sb.append("{\"").append(keyname).append("\":").append(JSON.toJSONString(val.toString()));
                    } else {
                        sb.append(",\"").append(keyname).append("\":").append(JSON.toJSONString(val.toString()));
                    }
                }
            }
        }

        // sb is still empty when every change matched its original or had no key, and then nothing
        // is sent.
        if (sb.length() > 0) {
            sb.append("}");
            String json = sb.toString();
            saveProfile(sb.toString());
            submitting = true;
            JkLogger.logDebug(Developer.CHAOBIN, Module.LOG, "profile json:" + json);
            return true;
        }
        JkLogger.logDebug(Developer.CHAOBIN, Module.LOG, "profile not changed");
        return false;
    }

    public boolean isSubmitting() {
        return submitting;
    }
}
