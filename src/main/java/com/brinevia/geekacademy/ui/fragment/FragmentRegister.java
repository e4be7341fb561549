/*
 * Runs a two-page registration screen: page 0 registers with a phone number, password and SMS
 * code, and page 1 registers with email and password. The adapter inflates each page and binds the
 * input fields the rest of the fragment reads, so those fields stay null until their page is
 * created. The confirm button starts an AsyncTask that builds a GreekRequest and hands it to
 * commandController. The result comes back as an EventBus event handled in an onEventMainThread
 * method, which hides the loading indicator and shows the outcome. The verify-code button sends
 * its request straight from the click and is answered the same way.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.commandV3.GetPhoneVerifyCodeCommand;
import com.brinevia.geekacademy.controller.commandV3.LoginExtendCommand;
import com.brinevia.geekacademy.controller.commandV3.RegisterWithEmailCommand;
import com.brinevia.geekacademy.controller.commandV3.RegisterWithPhoneNumberCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import de.greenrobot.event.EventBus;
import com.brinevia.geekacademy.ui.view.CommonTitleBar;
import com.brinevia.geekacademy.ui.view.indicator.SlidingTabLayout;

public class FragmentRegister extends BaseFragment implements OnClickListener {

	private static final int MIN_PASSWORD_LENGTH = 6;

	/**
	 * The current page index decides which registration the confirm button starts.
	 */
	ViewPager viewPager;

	private EditText passwdEdit, emailEdit;

	// for phone number normal login
	EditText phoneEdit;
	/**
	 * Set by RegisterPagerAdapter when page 0 is inflated, together with phoneEdit, codeEdit and
	 * requestCodeButton.
	 */
	EditText pwdEdit;
	EditText codeEdit;
	View requestCodeButton;
	private Button confirmButton;
	/**
	 * Read from the launching intent's "from" extra and may be null; phone registration sends it
	 * as "flag", and the right title button tests it.
	 */
	String from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		from = getActivity().getIntent().getStringExtra("from");
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_register_new;
	}

	@Override
	public void I() {
		super.I();
		// Registering lets the onEventMainThread handlers below receive command results; J()
		// unregisters, so events are only delivered between the two calls.
		EventBus.getDefault().register(this);
	}

	@Override
	public void J() {
		super.J();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Handles email registration results: loading is dismissed first in every case, an exception
	 * gives a generic failure toast, code 200 reports success and calls
	 * fragmentCallback.onAction(4, null), and any other code shows the server's message.
	 */
	public void onEventMainThread(RegisterWithEmailCommand.Event event) {
		dismissLoading();
		if (event.getException() != null) {

			JkLogger.error(Developer.HAILONG, Module.FRAGMENT,
					"RegisterWithEmailCommand.Event error");

			AppUtils.showToast(context,
					getActivity().getString(R.string.data_fault_register_failed));
			return;
		}

		if (event.getResult().getCode() == 200) {
			AppUtils.showToast(context, getActivity()
					.getString(R.string.register_successed));
			if (fragmentCallback != null) {
				fragmentCallback.onAction(4, null);
			}
			AppUtils.dismissProgress();
		} else if (event.getResult().getCode() == 10204) {
			AppUtils.showToast(context, event.getResult().getMsg());

		} else {
			AppUtils.showToast(context, event.getResult().getMsg());
		}
	}

	/**
	 * Follows the same flow as the email handler, except that codes other than 200 and 10204 show
	 * a fixed try-again string instead of the server's message.
	 */
	public void onEventMainThread(RegisterWithPhoneNumberCommand.Event event) {

		dismissLoading();

		if (event.getException() != null) {

			JkLogger.error(Developer.TIANXI, Module.FRAGMENT,
					"RegisterEvent error");

			AppUtils.showToast(context,
					getActivity().getString(R.string.data_fault_register_failed));
			return;
		}

		if (event.getResult().getCode() == 200) {
			AppUtils.showToast(context, getActivity()
					.getString(R.string.register_successed));
			if (fragmentCallback != null) {
				fragmentCallback.onAction(4, null);
			}
			AppUtils.dismissProgress();
		} else if (event.getResult().getCode() == 10204) {
			AppUtils.showToast(context, event.getResult().getMsg());

		} else {
			AppUtils.showToast(context, getActivity()
					.getString(R.string.register_failed_try_again));
		}
	}
	
	@Override
	protected void registerCommands() {
		super.registerCommands();
		// The requests built below name these command classes by their canonical name, so they are
		// registered here.
		commandController.registerCommand(new RegisterWithEmailCommand());
		commandController.registerCommand(new LoginExtendCommand());
		commandController.registerCommand(new RegisterWithPhoneNumberCommand());
		commandController.registerCommand(new GetPhoneVerifyCodeCommand());
	}

	/**
	 * 用户注册的异步任务
	 * */
	AsyncTask<String, Void, String> registerTask;

	final void startPhoneRegisterTask() {
		if (registerTask != null) {
			// Cancels any earlier task with interruption before a new one replaces it in the
			// field.
			registerTask.cancel(true);
		}

		registerTask = new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				String phone = phoneEdit.getText().toString().trim();
				String password = pwdEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();

				// Phone, password and code are all trimmed before they go into the bundle; the
				// task returns null because the outcome arrives later as a
				// RegisterWithPhoneNumberCommand.Event.
				Bundle args = new Bundle();
				args.putString("phone", phone);
				args.putString("password", password);
				args.putString("verify_code", code);
				args.putString("flag", from);
				GreekRequest greekRequest = new GreekRequest.Builder()
						.setCommand(RegisterWithPhoneNumberCommand.class
								.getCanonicalName()).setArgs(args).setMode(GreekRequest.MODE.ASYNC)
						.build();

				commandController.execute(context, greekRequest);
				return null;
			}
		};

		// Loading is shown before the task starts and is only hidden by the matching event
		// handler.
		showLoading();
		// executeParallel runs the task on the thread-pool executor, so it does not queue behind
		// other AsyncTasks.
		android.support.v4.os.AsyncTaskCompat.executeParallel(
				registerTask, new String[] {});
	}

	final void startEmailRegisterTask() {
		if (registerTask != null) {
			registerTask.cancel(true);
		}

		registerTask = new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				String email = emailEdit.getText().toString().trim();
				// Only the email is trimmed here; the password is sent exactly as typed.
				String password = passwdEdit.getText().toString();

				Bundle args = new Bundle();
				args.putString("email", email);
				args.putString("password", password);

				GreekRequest greekRequest = new GreekRequest.Builder()
						.setCommand(RegisterWithEmailCommand.class
								.getCanonicalName()).setArgs(args).setMode(GreekRequest.MODE.ASYNC)
						.build();

				commandController.execute(context, greekRequest);
				return null;
			}
		};

		showLoading();
		android.support.v4.os.AsyncTaskCompat.executeParallel(
				registerTask, new String[] {});
	}

	/**
	 * Holds two empty titles, and getCount returns its length, so the pager always has exactly two
	 * pages.
	 */
	static final CharSequence[] titles = { "", "" };

	@Override
	public void initViews(View parent) {

		// SlidingTabLayout
		SlidingTabLayout slidingTabLayout = (SlidingTabLayout) parent
				.findViewById(R.id.tab);
		slidingTabLayout.setTabWithSameWeight(true);
		slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				return getResources().getColor(R.color.blue_indicator);
			}

			@Override
			public int getDividerColor(int position) {

				return getResources().getColor(R.color.app_material_grey);
			}
		});
		slidingTabLayout.setCustomTabView(R.layout.tab_item, R.id.text);

		viewPager = (ViewPager) parent.findViewById(R.id.pager);
		RegisterPagerAdapter adapter = new RegisterPagerAdapter();
		viewPager.setAdapter(adapter);
		slidingTabLayout.setViewPager(viewPager);
		slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// The confirm button is hidden on the email page (position 1) and shown on every
				// other page.
				if (position == 1) {
					confirmButton.setVisibility(View.INVISIBLE);
				} else {
					confirmButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Assigned after the page listener is installed, which only works because that listener
		// reads the field when a page change happens, not when it is set.
		confirmButton = (Button) parent.findViewById(R.id.register_confirm);
		confirmButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Page 0 starts phone registration and any other page starts email registration.
				if (viewPager.getCurrentItem() == 0) {
					startPhoneRegisterTask();
				} else {
					startEmailRegisterTask();
				}

			}
		});
		
		CommonTitleBar titleBar = (CommonTitleBar) parent
				.findViewById(R.id.title_container);
		titleBar.setRightText("")
				.setMiddleText("")
				.setLeftClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				})
				.setRightClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no "from" extra, the button only dismisses progress and the screen
						// stays open; otherwise it finishes the activity.
						if (from == null) {
							AppUtils.dismissProgress();
							return;
						}
						getActivity().finish();
					}
				}).getRightMenuView().setVisibility(View.VISIBLE);

		FragmentSocialLogin socialLoginFragment = (FragmentSocialLogin) getChildFragmentManager()
				.findFragmentById(R.id.social_login);
		// The social-login child fragment may be absent from the layout, hence the null check
		// before tagging its source.
		if (socialLoginFragment != null) {
			socialLoginFragment.setSource("page_register");
		}

	}

	private void bindEmailViews(View parent) {
		passwdEdit = (EditText) parent.findViewById(R.id.register_passwd);
		emailEdit = (EditText) parent.findViewById(R.id.register_email);
	}

	/**
	 * Each page view is its own key object, so isViewFromObject compares by identity and
	 * destroyItem removes that same view.
	 */
	class RegisterPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = null;
			switch (position) {
			case 0:
				view = View.inflate(container.getContext(),
						R.layout.register_with_phone, null);
				phoneEdit = (EditText) view
						.findViewById(R.id.register_phone);
				pwdEdit = (EditText) view.findViewById(R.id.pwd);
				codeEdit = (EditText) view.findViewById(R.id.code);
				requestCodeButton = view
						.findViewById(R.id.btn_request_code);
				requestCodeButton.setOnClickListener(FragmentRegister.this);
				break;
			case 1:
				view = View.inflate(container.getContext(),
						R.layout.register_with_email, null);
				bindEmailViews(view);
				break;
			}
			// The inflated view must be attached to the container here, because PagerAdapter
			// expects instantiateItem to add it.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			container.removeView((View) obj);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}

	}

	/**
	 * for normal phone number
	 * */

	@Override
	public void onClick(View v) {

		// get phone
		String phone = phoneEdit.getText().toString().trim();
		// Serves requestCodeButton, which the adapter wires to this fragment; it rejects an empty
		// phone first and then one that fails AppUtils.isValidPhone.
		if (TextUtils.isEmpty(phone)) {
			AppUtils.showToast(getActivity(),
					getActivity().getString(R.string.please_input_phone));
			return;
		}

		if (!AppUtils.isValidPhone(phone)) {
			AppUtils.showToast(getActivity(),
					getActivity().getString(R.string.phone_format_error));
			return;
		}

		Bundle args = new Bundle();
		args.putString("phone", phone);
		args.putString("type", "4");
		// Sent directly from the click, with no AsyncTask or loading indicator; the reply arrives
		// in the GetPhoneVerifyCodeCommand handler.
		GreekRequest greekRequest = new GreekRequest.Builder()
				.setCommand(GetPhoneVerifyCodeCommand.class.getCanonicalName())
				.setArgs(args).setMode(GreekRequest.MODE.REALM).setFlag(true).build();

		commandController.execute(context, greekRequest);
	}

	public void onEventMainThread(GetPhoneVerifyCodeCommand.Event event) {

		// An exception gives a fixed failure toast; any other result shows the server's message
		// whatever its code.
		if (event.getException() != null) {
			AppUtils.showToast(getActivity(), getResources()
					.getString(R.string.get_verify_code_failed));

			return;
		}

		AppUtils.showToast(getActivity(), event.getResult().getMsg());
	}

	@Override
	public void onDestroy() {
		if (registerTask != null) {
			// cancel(false) lets a running doInBackground finish instead of interrupting it.
			registerTask.cancel(false);
		}
		super.onDestroy();
	}

}
