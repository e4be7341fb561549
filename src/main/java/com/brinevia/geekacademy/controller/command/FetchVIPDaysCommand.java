/*
 * Claims the client sign-in VIP day reward in two network calls. execute reads the award-list URI
 * from the cached config and fetches the award list. It picks the item whose description equals
 * rewardDesc and whose num equals the requested day count. It then posts that item's id with the
 * current uid to the win URI, and delivers the parsed UserInfo, stamped with the day count, when
 * its status is "true". resolveAwardUri and resolveWinUri fill in a blank URI through fetchConfig,
 * which force-refreshes the config synchronously and writes it back into ConfigStore before either
 * request is built.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.network.NetLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.VIPAwardData;
import com.brinevia.geekacademy.model.entity.VIPItem;

/**
 * vip天数签到
 * 签到分为两个步骤:
 * 1.获取奖励VIP的几天的类别，以及奖励id
 * 2.领取奖励，获取个人信息和成功标志
 */
public class FetchVIPDaysCommand extends BaseCommand {

    public FetchVIPDaysCommand(){
    }

    /**
     * Only award items whose description equals this exact text qualify; an item with the right
     * day count but any other description is skipped.
     */
    final String rewardDesc = "客户端签到奖励";
    @Override
    public String getCommandName() {
        return FetchVIPDaysCommand.class.getCanonicalName();
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        // Supplies the base class with a GetVIPDaysResult, the event type carrying UserInfo,
        // unchecked-cast to whatever T the caller expects.
        return (T)new GetVIPDaysResult();
    }

    @Override
    public void execute(Context context, GreekRequest request) {
        final NetLogger netLogger = new NetLogger();
        // Starts as null so the emptiness check after the loop catches the case where no award
        // item matched.
        String award_id = null;
        try {

            ConfigData configData = ConfigStore.access(context, null, 1);
            String url = configData.getData().getGet_vip_award_action_uri();
            // A blank award URI in the cached config triggers a forced config refresh before the
            // request is built.
            url = resolveAwardUri(context,url);
            netLogger.setUrl(url);
            ApiRequest awardsApiRequest = new ApiRequest(url, 0);
            String awardsRetVal = ModelFacade.getInstance().request(awardsApiRequest);
            // The end time is set once the response string has arrived, so the logger spans the
            // award-list request.
            netLogger.setEndTime(System.currentTimeMillis());
            VIPAwardData vipAward =  ModelFacade.parseJson(awardsRetVal,VIPAwardData.class);
            JkLogger.info(Developer.TIANXI, Module.SIGN_VIP_AWARD,"vip award types:"+awardsRetVal);
            netLogger.markFlushDone();

            // Bundle.getInt yields 0 when "day" is absent. The number is compared as text because
            // item.getNum() is matched with String.equals: day 7 becomes "7" and matches num "7"
            // but not "07".
            int days = request.getParams().getInt("day");
            String awardDaysStr = ""+days;
            // The first item matching both description and day count wins and the loop stops. A
            // null award list would throw a NullPointerException, which the RuntimeException
            // handler delivers as an error.
            for(VIPItem item : vipAward.getData()){
                if(rewardDesc.equals(item.getDesc()) && awardDaysStr.equals(item.getNum())){
                    award_id = item.getId();
                    break;
                }
            }

            // With no matching item an error is delivered and the win request is never sent; the
            // finally block still runs.
            if(android.text.TextUtils.isEmpty(award_id)){
                deliverError(new IllegalArgumentException("award_id should not be null or empty"));
                return;
            }

            String winUrl = configData.getData().getWin_vip_action_uri();
            // The win URI is resolved separately, so if both URIs are blank the config is
            // refreshed twice.
            winUrl = resolveWinUri(context,winUrl);
            netLogger.setUrl(winUrl);
            ApiRequest apiRequest = new ApiRequest(winUrl, 0);
            Bundle bundle = apiRequest.getParams();
            bundle.putString("award_id", award_id);
            bundle.putString("uid",ModelFacade.getInstance().getUid());

            String ret = ModelFacade.getInstance().request(apiRequest);
            netLogger.setEndTime(System.currentTimeMillis());

            UserInfo vip_infor = ModelFacade.parseJson(ret, UserInfo.class);
            // The requested day count is copied onto the parsed user info so the delivered result
            // carries it.
            vip_infor.setDays(days);
            // The comparison ignores case, so "TRUE" also succeeds; a null or any other status
            // delivers an error instead.
            if ("true".equalsIgnoreCase(vip_infor.getStatus())) {
                deliverResult(vip_infor);
            } else {
                deliverError(new IllegalArgumentException("result is not valid"));
            }
            // Logged after delivery, on both the success and the invalid-status paths.
            JkLogger.info(Developer.TIANXI, Module.SIGN_VIP_AWARD, "vip award response:" + ret);
        }catch(NetworkException e){
            // Network failures are logged and delivered; runtime failures in the branch below are
            // delivered without logging.
            JkLogger.error(Developer.TIANXI, Module.SIGN_VIP_AWARD,e);
            deliverError(e);
        }catch(RuntimeException e){
            deliverError(e);
        }finally {
            // Runs on every path, including the early return when no award id is found.
            netLogger.markFlushDone();
        }
    }

    /**
     * Forces a synchronous ConfigCommand fetch at priority 8. It then calls ConfigStore with null
     * and 2, stores the fetched data with 0, and returns what ConfigStore gives back for the same
     * null-and-1 call execute uses to read config.
     */
    private ConfigData fetchConfig(Context context){
        final ConfigCommand configCommand = new ConfigCommand();
        final GreekRequest req = new GreekRequest.Builder()
                .setCommand(ConfigCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.SYNC).setForceRefresh(true)
                .setPriority(8)
                .build();
        ConfigData  data = (ConfigData) configCommand.fetchSync(context, req).getData();
        ConfigStore.access(context, null, 2);
        ConfigStore.access(context,data, 0);
        return ConfigStore.access(context, null, 1);
    }
    /**
     * Keeps a non-empty URI as is. Otherwise it returns the award URI from the refreshed config,
     * which may itself still be empty.
     */
    private String resolveAwardUri(Context context,String url){
        if(TextUtils.isEmpty(url)){
            ConfigData configData = fetchConfig(context);
            return configData.getData().getGet_vip_award_action_uri();
        }else{
            return url;
        }
    }

    /**
     * Same rule as resolveAwardUri, applied to the win URI.
     */
    private String resolveWinUri(Context context,String url){
        if(TextUtils.isEmpty(url)){
            ConfigData configData = fetchConfig(context);
            return configData.getData().getWin_vip_action_uri();
        }else{
            return url;
        }
    }

    /**
     * Event type delivered with the claimed user info.
     */
    public static class GetVIPDaysResult extends SimpleStateEvent<UserInfo>{
        private static final long serialVersionUID = 1L;
    }
}
