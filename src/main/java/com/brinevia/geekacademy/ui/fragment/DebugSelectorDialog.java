/*
 * Lets a tester pick which API base address the app uses. onViewCreated labels three radio buttons
 * with the release, debug and develop URLs, shows the current v3 URL and preselects a button from
 * Host's buildType. Confirm passes the checked choice to Host.switchApi, and cancel dismisses.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;

/**
 * 调试选择菜单
 *
*/
public class DebugSelectorDialog extends SafeDialogFragment {

	/**
	 * %s receives Host's current v3Url.
	 */
	static final String CONNECTION_INFO_FORMAT = "当前连接\n%s:\n";

	RadioGroup hostGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate so the style is in place before the dialog is built.
		setStyle(STYLE_NO_TITLE, R.style.dialog);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.debug_selector_layout, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		hostGroup = (RadioGroup) view.findViewById(R.id.group);

		((RadioButton)view.findViewById(R.id.btn_release)).setText(Host.BaseApi.V3_RELEASE.getUrl());
		((RadioButton)view.findViewById(R.id.btn_debug)).setText(Host.BaseApi.V3_DEBUG.getUrl());
		((RadioButton)view.findViewById(R.id.btn_develop)).setText(Host.BaseApi.V3_DEVELOP.getUrl());

		((TextView)view.findViewById(R.id.tv_debug_info)).setText(String.format(CONNECTION_INFO_FORMAT, Host.getInstance().v3Url));
		// buildType "1" preselects release and "0" preselects debug; any other value, null
		// included, preselects develop.
		if("1".equals(Host.getInstance().buildType))
			hostGroup.check(R.id.btn_release);
		else if ("0".equals(Host.getInstance().buildType)) {
			hostGroup.check(R.id.btn_debug);
		} else {
			hostGroup.check(R.id.btn_develop);
		}
		view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Confirm only calls switchApi; this handler does not dismiss the dialog.
				switch (hostGroup.getCheckedRadioButtonId()) {
					case R.id.btn_release:
						Host.getInstance().switchApi(v.getContext(), Host.BaseApi.V3_RELEASE);
						break;
					case R.id.btn_debug:
						Host.getInstance().switchApi(v.getContext(), Host.BaseApi.V3_DEBUG);
						break;
					case R.id.btn_develop:
						Host.getInstance().switchApi(v.getContext(), Host.BaseApi.V3_DEVELOP);
						break;
				}
			}
		});
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				dismiss();
			}
		});
	}
}
