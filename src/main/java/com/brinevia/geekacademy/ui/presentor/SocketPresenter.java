/*
 * Keeps the push socket of the shared PushClient connected and turns its frames into app events.
 * restoreRenderActions connects to the comet URL from ModelFacade. onEvent, the PushListener hook,
 * answers pings, sends a login when the parser asks for one, and posts handled frames as Envelopes
 * on the event bus. onEventMainThread(Envelope) then stores unread counts and socket settings,
 * rebroadcasts push messages and drops the connection on an auth error. The heartbeat watchdog and
 * the failure paths report through handleMessage(EVENT_CONNECTION_STATE, true).
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.commandV4.FetchCommand;
import com.brinevia.geekacademy.controller.commandV4.RequestFactory;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.WsAuthResponse;
import com.brinevia.geekacademy.model.entity.WsLoginMessage;
import com.brinevia.platform.push.AuthMessage;
import com.brinevia.platform.push.ConfigMessage;
import com.brinevia.platform.push.Envelope;
import com.brinevia.platform.push.Message2;
import com.brinevia.platform.push.MessageParser;
import com.brinevia.platform.push.PushClient;
import com.brinevia.platform.push.PushListener;
import com.brinevia.platform.push.PushMessage;

import java.util.Timer;
import java.util.TimerTask;

public class SocketPresenter extends BasePresenter implements PushListener {

	/**
	 * Message code passed to handleMessage, always with true, when the connection is down or could
	 * not be made.
	 */
	public static final int EVENT_CONNECTION_STATE = 0;
	/**
	 * Broadcast action and extra key used to rebroadcast push messages to the app.
	 */
	public static final String EXTRA_PUSH_MESSAGE = "push:message";
	public static final String ACTION_PUSH_MESSAGE = "com.brinevia.geekacademy.FILTER_PUSH_MESSAGE";


	PushClient cometClient = PushClient.getInstance();


	private Timer timer;

	public static final String PING = "ping";
	public static final String PONG = "pong";

	static final String LOG_RESPONSE_FORMAT = "=>socket response: id=%d, content=%s";
	static final String LOG_SEND_FORMAT = "=>socket send: %s";
	/**
	 * Keys under which the settings from a ConfigMessage are stored in ModelFacade.
	 */
	public static final String KEY_VALUE_A = "5a348655ac8df2efc4cda6c181e2f5b8";
	public static final String KEY_COUNT_B = "c090f388aa29cbcca91f4f81fef774f5";
	public static final String KEY_COUNT_C = "49f05911218459dd515687339168dbc9";
	public static final String KEY_INTERVAL = "f9166abfdc0894b99189ec937f1ee370";

	private TimerTask heartbeatTask;
	/**
	 * Heartbeat timeout in seconds, 150 by default; resetHeartbeatTimer multiplies it by 1000, so
	 * 150 gives 150000 ms.
	 */
	private long heartbeatInterval = 150;

	@Override
	protected boolean usesEventBus() {
		return true;
	}

	@Override
	public Command[] getCommands() {
		return new Command[0];
	}

	public SocketPresenter() {
		this.timer = new Timer("pp", false);
	}

	/**
	 * When the network is up and a comet URL is set, returns the result of connect; when either is
	 * missing, returns false without trying to connect.
	 */
	public boolean restoreRenderActions() {
		if (NetworkUtils.isNetworkAvailable(getContext3())) {
			UrlDataV3 urlData = ModelFacade.getUrlData();

			if (urlData != null
					&& !TextUtils.isEmpty(urlData.getComet_server_uri())) {
				String comet_server_uri = urlData.getComet_server_uri();
				cometClient.setUrl(comet_server_uri);
				JkLogger.info(Enum.Developer.CHAOBIN,
						Enum.Module.LOG, "set url:"+comet_server_uri);

				return cometClient.connect();
			}
			JkLogger.warn(Enum.Developer.CHAOBIN,
					Enum.Module.LOG, "comet_server_uri is null");
		} else {
			JkLogger.warn(Enum.Developer.CHAOBIN, Enum.Module.LOG, "network unavailable, skip connecting");
		}
		
		return false;
	}

	public void disconnect() {
		JkLogger.info(Enum.Developer.CHAOBIN, Enum.Module.LOG, "disconnect");
		cometClient.disconnect();
	}
	
	private boolean sendPacket(String packet){
		logMessage(String.format(LOG_SEND_FORMAT, packet));
		return cometClient.send(packet);
	}

	public boolean isConnected() {
		return !cometClient.needsReconnect();
	}

	/**
	 * A lost connection is reported first, but sending is still attempted. Each failed packet is
	 * logged on its own, and a null or empty array sends nothing.
	 */
	public void sendPackets(String... packets) {
		if (!this.isConnected()) {
			this.handleMessage(EVENT_CONNECTION_STATE, true);
		}

		if (packets != null && packets.length > 0) {
			for (String p : packets) {
				if(!sendPacket(p)){
					JkLogger.warn(Enum.Developer.CHAOBIN, Enum.Module.LOG, "send packet failed:"+p);
				}
			}
		}

	}

	private void resetHeartbeatTimer() {

		// Cancelling the previous task and purging the timer keeps one watchdog pending, so each
		// frame pushes the deadline out by a full interval. The interval is read at that moment,
		// so a new value from a ConfigMessage applies from the next frame on.
		if (heartbeatTask != null) {
			heartbeatTask.cancel();
			timer.purge();
		}

		// without traffic before the interval ends, the connection counts as lost
		heartbeatTask = new TimerTask() {

			@Override
			public void run() {
				disconnect();
				handleMessage(EVENT_CONNECTION_STATE, true);
			}
		};
		timer.schedule(heartbeatTask, heartbeatInterval * 1000);
	}

	public void logMessage(String msg) {
		JkLogger.debug(Enum.Developer.CHAOBIN, Enum.Module.PUSH, msg);
	}

	public void postEvent(int eventCode, String message, Parcelable parcelable) {
		EventBusHolder.getInstance().post(
				new Envelope(eventCode,message,parcelable));
	}
	
	public String fetchWsToken(){
		try {
			Bundle bundle = new Bundle();
			bundle.putString("uid", ModelFacade.getInstance().getUid());
			FetchCommand cmd = RequestFactory.userWsAuthRequest();
			// The command is executed directly and synchronously, so the calling thread waits for
			// the response.
			Response response = cmd.execute(getContext3(), new Request<>(getContext3(), cmd, bundle, null));
			if(response!=null&&response.getEntity()!=null){
				return ((WsAuthResponse)response.getEntity()).getData().getWs_auth();
			} 
		} catch (Throwable e) {
			e.printStackTrace();
			JkLogger.info(Enum.Developer.CHAOBIN, Enum.Module.LOG, "get ws token failed");
		}
		// A null response, a null entity or any throwable yields an empty token.
		return "";
	}

	@Override
	public void onEvent(int code, org.java_websocket.client.WebSocketClient conn, String message) {

		logMessage(String.format(LOG_RESPONSE_FORMAT, code, message));

		switch (code) {
		case 2:
			// Frames with code 2 restart the watchdog; it is not running before the first such
			// frame arrives.
			resetHeartbeatTimer();

			// A ping is answered with pong, resets the stored retry count to 0 and is posted
			// without being parsed.
			if (PING.equals(message)) {
				conn.send(PONG);
				logMessage(String.format(LOG_SEND_FORMAT, PONG));
				postEvent(code, message, null);
				ModelFacade.getInstance().put("key_socket_retry_count", 0);
				break;
			}

			Message2 msg2 = MessageParser.parse(message);

			// The login packet is sent on the raw connection with the user's uid and a freshly
			// fetched token. Failures are only logged, and the frame is still posted below.
			if (MessageParser.needsLogin(msg2)) {
					try {
						WsLoginMessage wsauth = new WsLoginMessage();
						wsauth.setType("login");
						WsLoginMessage.LoginData data = new WsLoginMessage.LoginData();
						data.setApp_id("1");
						data.setFrom("app");
						data.setClient("android");
						data.setUid(ModelFacade.getInstance().getUid());
						data.setToken(fetchWsToken());
						wsauth.setData(data);
						String wsAuthMessage = JSON.toJSONString(wsauth);
						conn.send(wsAuthMessage);
						// the packet carries the auth token, so only its type is logged
						logMessage(String.format(LOG_SEND_FORMAT, "login"));
						postEvent(code, message, null);
					} catch (Throwable e) {
						JkLogger.debug(Enum.Developer.CHAOBIN,Enum.Module.LOG,"send packet failed:"+e.getLocalizedMessage());
					}

			}

			// Parsed messages that are Parcelable travel with the Envelope, so the main-thread
			// handler can dispatch on their type; other messages are posted with a null extra.
			if (msg2 instanceof Parcelable) {
				postEvent(code, message, (Parcelable) msg2);
				break;
			}

			postEvent(code, message, null);
			break;

		// Codes 3 and 4 are forwarded without an extra, and other codes are dropped.
		case 3:
			postEvent(code, message, (Parcelable )null);
			break;
		case 4:
			postEvent(code, message, null);
			break;
		default:
			break;
		}

	}

	/**
	 * Event-bus counterpart of onEvent, run on the main thread; only codes 2 and 3 are acted on
	 * here.
	 */
	public void onEventMainThread(Envelope holder) {
		switch (holder.code) {
		case 2:
			if(holder.extra instanceof PushMessage){
				PushMessage pm = (PushMessage) holder.extra;
				PushMessage.Payload payload = pm.getPayload();
				
				if(payload!=null){
					int unread = 0;
					try {
						// A null or non-numeric unread value throws NumberFormatException, so 0 is
						// stored.
						unread = Integer.parseInt(payload.getUnread());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					ModelFacade.getInstance().put("key_unread", unread);	
					
				}
				
				// The message is rebroadcast to the app whether or not it had a payload.
				Intent pushMessageIntent = new Intent(ACTION_PUSH_MESSAGE);
				pushMessageIntent.putExtra(EXTRA_PUSH_MESSAGE, holder.extra);
				getContext3().sendBroadcast(pushMessageIntent);
				
			}else if(holder.extra instanceof ConfigMessage){
				ConfigMessage sm = (ConfigMessage) holder.extra;
				ConfigMessage.Payload settings = sm.getPayload();
				if (settings != null) {
					ModelFacade.getInstance().put(KEY_COUNT_B,
							settings.getCount());
					ModelFacade.getInstance().put(KEY_COUNT_C,
							settings.getHeartbeatInterval());
					ModelFacade.getInstance().put(KEY_INTERVAL,
							settings.getSocketInterval());
					JkLogger.warn(Enum.Developer.CHAOBIN, Enum.Module.LOG, "socket interval="+settings.getSocketInterval());
					
					ModelFacade.getInstance().put(KEY_VALUE_A,
							settings.getValue());
					// Only a positive heartbeat interval replaces the current one; 0 or less keeps
					// it, for example at 150 seconds.
					if (settings.getHeartbeatInterval() > 0) {
						heartbeatInterval = settings.getHeartbeatInterval();
					}

				}
				
			}else if(holder.extra instanceof AuthMessage){
				AuthMessage am = (AuthMessage)holder.extra;
				com.brinevia.platform.push.AuthMessage.AuthData ad = am.getData();
				if(ad!=null){
					// An auth result of "error", in any letter case, closes the socket and reports
					// the connection as down.
					if ("error".equalsIgnoreCase(ad.getResult())) {
						disconnect();
						handleMessage(EVENT_CONNECTION_STATE, true);
					}
				}
			}
			break;
		case 3:
			handleMessage(EVENT_CONNECTION_STATE, true);
			break;
		default:
			break;
		}
	}

	public void onEventMainThread(LogoutCommand.LogoutEvent holder) {
		disconnect();
	}

	public void onEventMainThread(BooleanHolder holder) {
		// Reconnects on a BooleanHolder event and reports the connection as down when
		// restoreRenderActions returns false.
		if (!restoreRenderActions()) {
			handleMessage(EVENT_CONNECTION_STATE, true);
		}
	}
	
	@Override
	public <T> void onResult(T t) {
		super.onResult(t);
		// From here on, this presenter receives the shared client's frames through onEvent;
		// onFailure unregisters it.
		cometClient.addListener(this);
	}
	
	
	@Override
	public <T> void onFailure(T t) {
		super.onFailure(t);
		cometClient.removeListener(this);
	}

}
