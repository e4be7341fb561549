/*
 * Shows the VIP tab of the user center, with pay info, privileges and an award list loaded by the
 * presenter. Each part arrives through its own setter, is stored, and then triggers an attempt to
 * rebuild the adapter. The adapter is refilled only when every required part is present; the award
 * list is required only for logged-in users. Pull-to-refresh reloads everything, and a successful
 * award claim reloads and posts a VipPayEvent.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.brinevia.geekacademy.component.mail.AppUtils;
import de.greenrobot.event.EventBus;
import com.brinevia.geekacademy.controller.event.VipPayEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.AwardGetResp;
import com.brinevia.geekacademy.model.entityV3.AwardListResp;
import com.brinevia.geekacademy.model.entityV3.PrivilegeResp;
import com.brinevia.geekacademy.model.entityV3.VipPayInfoResp;
import com.brinevia.geekacademy.ui.adapter.VipInfoAdapter;
import com.brinevia.geekacademy.ui.presenter.CourseEmptyHelper;
import com.brinevia.geekacademy.ui.presenter.VipInfoPresenter;

public class PageVIPInfo extends PageCenterTabBase<VipInfoPresenter> {
    private VipPayInfoResp.VipPayInfoData vipPayInfo;
    private PrivilegeResp.PrivilegeV3 privilege;
    private AwardListResp.AwardListData awardList;

    private VipInfoAdapter adapter;
    CourseEmptyHelper emptyViewHelper = new CourseEmptyHelper();


    public PageVIPInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initContent() {
        if (getListView().getEmptyView() instanceof EmptyStateView) {
            emptyViewHelper.setEmptyView(((EmptyStateView) getListView().getEmptyView()));

        }
        adapter = new VipInfoAdapter(getContext());
        getListView().setAdapter(adapter);
        setRefreshing(true);
        getPresenter().loadVipInfo();
    }

    @Override
    protected Class<? extends VipInfoPresenter> getPresenterClass() {
        return VipInfoPresenter.class;
    }


    /**
     * If a required part is still null, nothing changes and the adapter keeps its old rows. For
     * example, a logged-in user with pay info and privilege but no award list yet sees no update.
     */
    private void refreshAdapter(VipPayInfoResp.VipPayInfoData vipPayInfo, AwardListResp.AwardListData awardList, PrivilegeResp.PrivilegeV3 privilege) {
        if (ModelFacade.getInstance().isLoggedIn()) {//已经登录
            if (vipPayInfo != null && awardList != null&& privilege!=null) {
                adapter.clear();
                adapter.setVipPayInfo(vipPayInfo);
                adapter.setAwardList(awardList);
                adapter.setPrivilege(privilege);
                adapter.notifyDataSetChanged();
            }
        } else {//未登录
            if (vipPayInfo != null&& privilege!=null) {
                adapter.clear();
                adapter.setVipPayInfo(vipPayInfo);
                adapter.setPrivilege(privilege);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only stops the spinner; the error tip appears only when AppUtils.shouldShowError accepts the
     * error.
     */
    public  void onError(Throwable e)
    {
        setRefreshing(false);
        if (AppUtils.shouldShowError(e))
        {
            AppUtils.showErrorTip(getContext());
        }
    }

    public void setPrivilege(PrivilegeResp.PrivilegeV3 privilege) {
        this.privilege = privilege;
        refreshAdapter(vipPayInfo,awardList,this.privilege);
    }


    /**
     * Apart from onError, only this setter stops the spinner started in initContent.
     */
    public void setVipPayInfo(VipPayInfoResp.VipPayInfoData vipPayInfo)
    {
        setRefreshing(false);
        this.vipPayInfo = vipPayInfo;
        refreshAdapter(this.vipPayInfo, awardList ,privilege);
    }



    @Override
    public void onRefresh() {
        getPresenter().loadVipInfo();
    }

    @Override
    public boolean canScrollUp(SwipeRefreshLayout layout) {
        return canListScrollUp(getListView());
    }

    public void setAwardList(AwardListResp.AwardListData awardList) {
        this.awardList = awardList;
        refreshAdapter(vipPayInfo, this.awardList, privilege);
    }

    /**
     * A null result or a false status shows the failure toast. On success the page reloads, and
     * the posted event lets other subscribers refresh.
     */
    public void onAwardGet(AwardGetResp.AwardGetData result) {
        if (result != null && result.isStatus()) {
            AppUtils.showToast(getContext(), "领取成功");
            onRefresh();
            EventBus.getDefault().post(new VipPayEvent());

        } else {
            AppUtils.showToast(getContext(), "领取失败");
        }
    }
}
