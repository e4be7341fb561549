/*
 * Refreshes the remote configuration and requests a database clean-up through the two persist
 * commands. The SettingsStore is only created in onResult, so restoreRenderActions must run after
 * it. When a refresh is due and the network is up, the fetched config updates the store's refresh
 * state and goes to PersistConfigV3Command. A clean-up request goes to PersistDownloadCommand in
 * both branches.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.command.persist.PersistConfigV3Command;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;

public class ConfigPresenter extends BasePresenter {
	

	/**
	 * Null until onResult runs; it holds the refresh flags and the interval that
	 * restoreRenderActions reads.
	 */
	SettingsStore configStore;

	@Override
	public <T> void onResult(T t) {
		super.onResult(t);
		configStore = new SettingsStore(getContext3());
	}

	@Override
	protected boolean usesEventBus() {
		return false;
	}

	@Override
	public Command[] getCommands() {
		return new Command[] { new PersistDownloadCommand(),
				new PersistConfigV3Command() };
	}

	/**
	 * Returns false when a config request was queued and true when no refresh was due or the
	 * network is down; the clean-up request is sent in both cases, right after the config request
	 * is queued.
	 */
	public boolean restoreRenderActions() {
		if (configStore.needsRefresh()
				&& NetworkUtils.isNetworkAvailable(getContext3())) {
			sendRequest(getCommands2().getBaseUri()
					.withCallback(new EmptyCallback() {
						@Override
						public void onSuccess(Object t) {
							handleConfig((ConfigDataV3) t);
						}

						void handleConfig(ConfigDataV3 t) {
							configStore.setForceRefresh(false);
							configStore.markRefreshed();
							// The expiry from the response becomes the next refresh interval,
							// after the force flag is cleared and the refresh is stamped.
							configStore.setRefreshInterval(t.getData().getExpires());
							persistConfig(t, 5);
						}

						@Override
						public void onFinish() {
							handleMessage(10086, new Object());
						}
					}
					));
			clearDatabase();
			return false;
		}
		clearDatabase();
		return true;
	}


	/**
	 * Key "1" holds the config and "method" holds the code passed in; restoreRenderActions passes
	 * 5.
	 */
	public void persistConfig(ConfigDataV3 t, int method) {
		Bundle bd = new Bundle();
		bd.putSerializable("1", t);
		bd.putInt("method", method);
		startCommand(PersistConfigV3Command.class, bd);

	}

	public void clearDatabase() {
		Bundle bd = new Bundle();
		bd.putSerializable("method", 8);
		sendRequest(
				new GreekRequest.Builder()
						.withAction(
								PersistDownloadCommand.class
										.getCanonicalName())
						.withMode(GreekRequest.MODE.REALM).withParams(bd)
						.withNetworkRequest(false).withPriority(8).build());
		JkLogger.info(Enum.Developer.TIANXI, Enum.Module.PERSIST, "Clean database");

	}

}
