/*
 * Settings screen that binds its switches, menu rows and buttons in onCreate, with the starting
 * state read from a SettingsStore. Each switch shows the inverse of its stored flag, and
 * onCheckedChanged writes the inverse back, so the two must stay paired. Row clicks go through one
 * ActionLayout listener, which toggles a switch, opens another screen or starts a presenter
 * request for the cache size, cache clearing or an upgrade check. Logout runs through a confirm
 * dialog, a LogoutCommand dispatched on coreController, and the LogoutEvent handler, which stores
 * user info through two PersistUserInfoCommand requests; onDismiss2 registers both command types.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.controller.event.CourseItemHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.ForceUpdateEvent;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entityV3.UpgradeResp;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.SettingsPresenter;
import com.brinevia.geekacademy.ui.view.ProgressHud;
import com.brinevia.geekacademy.ui.view.SwitchButton;
import com.brinevia.geekacademy.ui.widget.ActionLayout;
import com.brinevia.geekacademy.xposed.UpdateInstaller;

/**
 * 设置界面。
 */
public class ActivitySettings extends BaseActivity<SettingsPresenter> implements
		DialogInterface.OnCancelListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

	/**
	 * Shown while the cache is being cleared; it is dismissed on success, on exception, or when
	 * the user cancels it, through onCancel.
	 */
	ProgressHud progressHud;
	/**
	 * Bound in onCreate; onCheckedChanged finds out which setting changed by comparing the sender
	 * with these references.
	 */
	SwitchButton watchOnMobileSwitch;
	SwitchButton downloadOnMobileSwitch;
	SwitchButton autoPlaySwitch;
	SwitchButton receivePushSwitch;
	TextView cacheSizeText;
	/**
	 * Created in onCreate before any switch is bound, because each switch reads its starting state
	 * from it.
	 */
	SettingsStore settingsStore;

	@Override protected void addReceiverActions(IntentFilter filter) {
	}

	/**
	 * @return 这个activity所对应的presenter类
	 */
	@Override
	protected Class<SettingsPresenter> getPresenterClass()
	{
		return SettingsPresenter.class;
	}

	@Override
	protected void handleReceive(Context context, Intent intent) {
	}

	@Override protected boolean isControllerEnabled() {
		return true;
	}



	/**
	 * Registers the two command types whose canonical class names createReceiverFilter and
	 * persistUserInfo later use as request actions.
	 */
	@Override public void onDismiss2(CommandDispatcher baseCommand) {
		super.onDismiss2(baseCommand);
		LogoutCommand logoutCommand = new LogoutCommand();
		coreController.register(logoutCommand);
		PersistUserInfoCommand persistCommand = new PersistUserInfoCommand();
		coreController.register(persistCommand);
	}



	@Override protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		// Turns on the up arrow; onOptionsItemSelected closes the screen when it is tapped.
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		settingsStore = new SettingsStore(this);
		final View logoutBtn = findViewById(R.id.logout);
		if (logoutBtn != null) {
			logoutBtn.setOnClickListener(this);
		}

		// The debug button's visibility is decided here and again on every onResume.
		applyStatusBarTint();

		final ActionLayout actionLayout = (ActionLayout) findViewById(R.id.setting_sections);
		if (actionLayout != null) {
			actionLayout.setOnMenuItemClickListener(new ActionLayout.OnMenuItemClickListener() {
				@Override
				public void onItemClick(ActionLayout.MenuItem2 menuItem, View view)
				{
					// Switch rows call toggle, which changes the checked state and so reaches
					// onCheckedChanged. Tapping the row therefore stores the setting the same way
					// as tapping the switch itself.
					switch (view.getId())
					{
						case R.id.item_personal_choose: openPersonalChoose(); break;
						case R.id.item_auto_play: autoPlaySwitch.toggle(); break;
						case R.id.item_watch_on_mobile: watchOnMobileSwitch.toggle(); break;
						case R.id.item_download_on_mobile: downloadOnMobileSwitch.toggle(); break;
						case R.id.item_receive_push: receivePushSwitch.toggle(); break;
						case R.id.item_clear_cache: showClearCacheDialog(); break;
						case R.id.item_file_scan:
							startActivity(new Intent(ActivitySettings.this,ActivityScanVideo.class));
							break;
						case R.id.item_upgrade: unregisterNetworkReceiver(); break;
						case R.id.item_feedback:
							startActivity(new Intent(ActivitySettings.this,ActivityFeedBackMvvm.class));
							break;
						case R.id.item_about:
							startActivity(new Intent(ActivitySettings.this,ActivityAboutUs.class));
							break;
					}
				}
			});

			final View item1 = actionLayout.findViewById(R.id.item_watch_on_mobile);
			watchOnMobileSwitch = (SwitchButton) item1.findViewById(R.id.switcher);
			// Each switch is checked when its stored flag is false. For example, isAutoPlay()
			// false shows a checked switch, and unchecking it stores true.
			watchOnMobileSwitch.setChecked(!settingsStore.isWatchUnderMobile());
			watchOnMobileSwitch.setOnCheckedChangeListener(this);

			final View item2 = actionLayout.findViewById(R.id.item_download_on_mobile);
			downloadOnMobileSwitch = (SwitchButton) item2.findViewById(R.id.switcher);
			downloadOnMobileSwitch.setChecked(!settingsStore.isDownloadUnderMobile());
			downloadOnMobileSwitch.setOnCheckedChangeListener(this);

			final View item4 = actionLayout.findViewById(R.id.item_receive_push);
			receivePushSwitch = (SwitchButton) item4.findViewById(R.id.switcher);
			receivePushSwitch.setChecked(!settingsStore.isReceivePush());
			receivePushSwitch.setOnCheckedChangeListener(this);

			final View item5 = actionLayout.findViewById(R.id.item_auto_play);
			autoPlaySwitch = (SwitchButton) item5.findViewById(R.id.switcher);
			autoPlaySwitch.setChecked(!settingsStore.isAutoPlay());
			autoPlaySwitch.setOnCheckedChangeListener(this);

			// 清除缓存的大小由请求返回时填充。
			final View item6 = actionLayout.findViewById(R.id.item_clear_cache);
			cacheSizeText = (TextView) item6.findViewById(R.id.tv_sub_content);

			SettingsPresenter presenter = getPresenter();


			// The data of the DataResponse<String> is shown as it comes; an exception leaves the
			// text as it was.
			presenter.loadCacheSize(new SimpleCallback() {
				@Override public void onException(Response respone) {

				}

				public void showCacheSize(DataResponse<String> result) {

					cacheSizeText.setText(result.getData());
				}
				/**
				 * 在请求得到数据之后调用的方法，处理返回的数据
				 *
				 * @param result 在请求后得到的的单一数据成员
				 */
				@Override public void onSuccess(Object result)
				{
					this.showCacheSize((DataResponse<String>)result);
				}
			});
		}
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		// Home closes the screen, and other items go to super. Both paths report the result to
		// VdsAgent before they return.
		if (item.getItemId() == android.R.id.home) {
			finish();
			VdsAgent.handleClickResult(new Boolean(true));
			return true;
		}
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	private void applyStatusBarTint() {

		final Host host = Host.getInstance();
		ModelFacade instance = ModelFacade.getInstance();
		// The debug button is shown when Host is enabled or the stored int under this key equals
		// 1, and hidden otherwise.
		boolean isAdmin = instance.getInt("whosyourdaddy") == 1;
		final View buttonDebug = findViewById(R.id.btn_debug);
		if (buttonDebug != null) {
			if (host.enabled || isAdmin) {
				buttonDebug.setVisibility(View.VISIBLE);
				buttonDebug.setOnClickListener(this);
			} else {
				buttonDebug.setVisibility(View.GONE);
			}
		}

	}

	@Override
	@Instrumented
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
	{
		VdsAgent.onCheckedChanged(this, compoundButton, checked);
		// Each setter gets the inverse of the switch state, to match the inverted display set up
		// in onCreate.
		if (compoundButton == watchOnMobileSwitch) {
			settingsStore.setWatchUnderMobile(!checked);
		} else if (compoundButton == downloadOnMobileSwitch) {
			settingsStore.setDownloadUnderMobile(!checked);
		} else if (compoundButton == autoPlaySwitch) {
			settingsStore.setAutoPlay(!checked);
		} else if (compoundButton == receivePushSwitch) {
			settingsStore.setReceivePush(!checked);
			// Unchecked stores true for receive push and resumes the push service; checked stores
			// false and stops it.
			if (!checked)
			{
				JPushInterface.resumePush(this);
			}
			else
			{

				JPushInterface.stopPush(this);
			}
		}
	}

	@Override public void onResume() {
		super.onResume();

		applyStatusBarTint();

		// The logout row is shown only while a user is logged in. It is checked again on every
		// resume, so coming back after logging in shows it.
		final View logoutContainer = findViewById(R.id.setting_logout_container);
		if (logoutContainer != null) {
			final int visibility = ModelFacade.getInstance().isLoggedIn() ? View.VISIBLE
					: View.GONE;
			logoutContainer.setVisibility(visibility);
		}
	}

	/**
	 * Clears the cache after the clear-cache dialog is confirmed. The progress indicator is given
	 * this activity as its cancel listener; on success it is dismissed, a success message is
	 * posted and the size text is emptied.
	 */
	private void registerNetworkReceiver() {

		progressHud = ProgressHud.show(this, "Connecting", true, true, this);

		SettingsPresenter presenter = getPresenter();
		presenter.clearCache(new SimpleCallback(){
			@Override
			public void onException(Response respone)
			{
				if (progressHud != null) {
					progressHud.dismiss();
				}
			}

			public void showSuccess() {
				if (progressHud != null) {
					progressHud.dismiss();
				}
				AppUtils.postEvent(Integer.valueOf(R.string.clear_cache_successed));
				cacheSizeText.setVisibility(View.VISIBLE);
				cacheSizeText.setText("");
			}

			/**
			 * 在请求得到数据之后调用的方法，处理返回的数据
			 *
			 * @param result 在请求后得到的的单一数据成员
			 */
			@Override
			public void onSuccess(Object result)
			{
				this.showSuccess();
			}
		});

	}



	/**
	 * Upgrade check: it shows the default tip, reads the version name into channelId and the
	 * version code (0 if the package lookup fails), and sends the common upgrade request with
	 * them.
	 */
	private void unregisterNetworkReceiver() {
		showDefaultTip();
		final String channelId = AppUtils.getVersionName();
		int versionCode = 0;
		try {
			versionCode = (getPackageManager().getPackageInfo(getPackageName(), 0)).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		final int currentVersionCode = versionCode;

		final String  name = getPackageName();
		SettingsPresenter presenter = getPresenter();
		presenter.sendRequest(presenter.getCommands2().getCommonUpgrade(versionCode,channelId, name, "UpdateDate")
					.withCallback(new Callback() {
					@Override
					public void onFailure(Object result)
					{
						this.showUpgradeError((UpgradeResp) result);
					}

						public void showUpgradeResult(final UpgradeResp result) {
							// Any difference in version code, higher or lower, leads to the
							// prompt; for example, a current 12 against 11 or 13 prompts, and 12
							// against 12 posts a message instead. The download dialog opens only
							// when the URL, the md5 and the description are all non-empty, and
							// every branch dismisses the tip dialog first.
							if (result.getData().getVersionCode() != currentVersionCode) {
								if (!result.getData().getDownloadUrl().equals("") && !result.getData().getMd5().equals("")
										&& !result.getData().getUpgradeDes().equals("")) {
									dismissTipDialog();
									final AlertDialogFragment dialog = new AlertDialogFragment(
											getResources().getString(R.string.downloadDialog), result.getData().getUpgradeDes(),
											new AlertDialogFragment.AlertClickListener() {
												@Override public void onPositiveClick() {
													// The installer gets the download URL together with
													// its md5.
													UpdateInstaller.startUpdate(getBaseContext(), result.getData()
															.getDownloadUrl(), result.getData().getMd5());
												}

												@Override public void onNegativeClick() {
													Snackbar.make(findViewById(R.id.setting_container), "\u53d6\u6d88", Snackbar.LENGTH_LONG).show();

												}
											});
									dialog.setNegativeText("\u53d6\u6d88");
									dialog.setPositiveText("\u4e0b\u8f7d");
									dialog.show(getSupportFragmentManager(), "exit");

								} else {
									dismissTipDialog();
									AppUtils.postEvent("\u6570\u636e\u5f02\u5e38");

								}
							} else {
								dismissTipDialog();
								AppUtils.postEvent("\u5df2\u662f\u6700\u65b0\u7248\u672c");

							}

						}

						// A failure posts the server's message; an exception only dismisses the
						// tip.
						public void showUpgradeError(UpgradeResp result) {
							dismissTipDialog();
							AppUtils.postEvent(result.getMsg());
						}

						@Override
						public void onSuccess(Object result)
						{
							this.showUpgradeResult((UpgradeResp) result);
						}

						@Override
						public void onStart()
						{
						}

						@Override
						public void onFinish()
						{
						}

						@Override
						public void onException(Response result)
						{
							dismissTipDialog();
						}

					}));
	}

	/**
	 * A ForceUpdateEvent only dismisses the tip dialog.
	 */
	public void onEventMainThread(ForceUpdateEvent event) {
		dismissTipDialog();
	}

	public void onEventMainThread(LogoutCommand.LogoutEvent event) {

		// On success two persist requests are sent in this order: method 2 with null user, then
		// method 1 with the event's result. The row is then made INVISIBLE, which keeps its space,
		// while onResume uses GONE.
		if (event.getException() != null) {
			AppUtils.postEvent("\u6ce8\u9500\u5931\u8d25");
		} else {
			persistUserInfo(null, 2);
			persistUserInfo(event.getResult(), 1);
			View logout = findViewById(R.id.setting_logout_container);
			if (logout != null) {
				logout.setVisibility(View.INVISIBLE);
			}

			AppUtils.postEvent(Integer.valueOf(R.string.logout_successed));
		}
	}


	/**
	 * Puts the user under "data" and the method under "method" in a Bundle and dispatches it as a
	 * REALM-mode request named after PersistUserInfoCommand.
	 */
	private void persistUserInfo(UserInfo user, int method) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", user);
		bundle.putInt("method", method);
		GreekRequest request = new GreekRequest.Builder()
				.withAction(PersistUserInfoCommand.class.getCanonicalName()).withParams(bundle)
				.withMode(GreekRequest.MODE.REALM).build();
		coreController.dispatch(app, request);

	}

	/**
	 * Dispatches the logout as an ASYNC request; nothing here waits for the outcome.
	 */
	private void createReceiverFilter() {
		GreekRequest request = new GreekRequest.Builder()
				.withAction(LogoutCommand.class.getCanonicalName()).withMode(GreekRequest.MODE.ASYNC).build();
		coreController.dispatch(app, request);
	}

	
	/**
	 * Sends state to the presenter, showing the tip while the request runs and dismissing it when
	 * it finishes. On success only state 0 acts: it posts a message, sets custom_status to 0 on
	 * the stored user info, saves it, and posts a CourseItemHolder on the event bus. A failure
	 * posts the server message, and an exception posts the network_exception string.
	 */
	private void closeSetting(final int state) {

		SettingsPresenter presenter = getPresenter();
		presenter.loadFavoriteState(state,new EmptyCallback() {

			@Override
			public void onFailure(Object result) {
				showFailure((BaseResponse3) result);
			}

			@Override
			public void onSuccess(Object result) {
				showSuccess((BaseResponse3) result);
			}

			public void showSuccess(BaseResponse3 result) {
				if(state==0)
				{
					AppUtils.postEvent("\u5173\u95ed\u6210\u529f");

					UserInfo userInfo = ModelFacade.getInstance().getUserInfo();
					userInfo.getData().setCustom_status(0);
					ModelFacade.getInstance().saveUserInfo(userInfo);
					EventBusHolder.getInstance().post(new CourseItemHolder());


				}

			}

			public void showFailure(BaseResponse3 result) {
				AppUtils.postEvent(result.getMsg());

			}

			@Override
			public void onException(Response respone) {
				AppUtils.postEvent(Integer.valueOf(R.string.network_exception));

			}

			/**
			 * 在请求前调用的方法，一般做一些初始化工作
			 */
			@Override
			public void onStart()
			{
				showDefaultTip();
			}

			/**
			 * 在请求完成后调用的方法，一般用于请求回复显示之后做后续操作
			 */
			@Override
			public void onFinish()
			{
					dismissTipDialog();
			}

		});

	}

	/**
	 * Confirming starts cache clearing through registerNetworkReceiver; cancelling does nothing.
	 */
	private void showClearCacheDialog() {

		final AlertDialogFragment dialog = new AlertDialogFragment(
				getResources().getString(R.string.clear_cache), "\u4eb2\u7231\u7684\u7528\u6237\uff0c\u60a8\u662f\u5426\u7ee7\u7eed\u6e05\u9664\u56fe\u7247\u7f13\u5b58\uff1f",
				new AlertDialogFragment.AlertClickListener() {
					@Override public void onPositiveClick() {
						registerNetworkReceiver();
					}

					@Override public void onNegativeClick() {

					}
				});
		dialog.show(getSupportFragmentManager(), "clearEditor");

	}

	/**
	 * Confirming starts the logout through createReceiverFilter.
	 */
	private void showLogoutDialog() {

		final AlertDialogFragment dialog = new AlertDialogFragment(
				"\u9000\u51fa", "\u4eb2\u7231\u7684\u7528\u6237\uff0c\u60a8\u662f\u5426\u9000\u51fa\uff1f",
				new AlertDialogFragment.AlertClickListener() {
					@Override public void onPositiveClick() {
						createReceiverFilter();
					}

					@Override public void onNegativeClick() {
					}
				});
		dialog.show(getSupportFragmentManager(), "logoutEditor");
	}

	/**
	 * A logged-in user opens course choice and an analytics event is logged. Anyone else gets a
	 * message and the login screen, started with the source tag "setting_personal_choose".
	 */
	private void openPersonalChoose() {


		final ModelFacade instance = ModelFacade.getInstance();
		if (instance.isLoggedIn()) {
			startActivity(new Intent(this, ActivityChooseCourse.class));
			Analytics.logEvent(this, 103001001, 900);
		} else {
			AppUtils.postEvent("\u82e5\u8981\u5f00\u542f\u4e2a\u6027\u5316\u8bbe\u7f6e\uff0c\u8bf7\u5148\u767b\u5f55");
			ActivityLogin.start(this, "setting_personal_choose");
		}
	}

	@Override
	@Instrumented
	public void onClick(View view)
	{
		VdsAgent.onClick(this, view);
		// The debug button only has this listener while applyStatusBarTint has made it visible.
		switch (view.getId())
		{
			case R.id.logout :
				showLogoutDialog();
				break;
			case R.id.btn_debug: ActivityDebug.launch(this); break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		// Runs when the progress indicator is cancelled and closes it.
		progressHud.dismiss();
	}
}
