/*
 * Provides a search title bar that turns keyboard search actions and taps on the find icon into
 * SearchEvent posts on the default EventBus. A non-empty query is posted as the event's result,
 * while clearing the text posts a SearchEvent with no result. The back button dismisses progress
 * and finishes the activity.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import de.greenrobot.event.EventBus;
import com.brinevia.geekacademy.controller.event.SearchEvent;
import com.brinevia.geekacademy.ui.view.material.edittext.MaterialClearEditText;

public class FragmentSearchTitleBar extends BaseFragment {

	MaterialClearEditText searchEdit;
	private ImageView leftButton;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_search_titlebar;
	}

	@Override
	protected Class getPresenterClass() {
		return null;
	}

	@Override
	public void bindViews(View parent) {

		searchEdit = (MaterialClearEditText) parent
				.findViewById(R.id.search_text);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action triggers a search, and returning true consumes it;
				// any other action is left to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					doSearch(v);
					return true;
				}
				return false;
			}
		});

		parent.findViewById(R.id.img_find).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSearch(searchEdit);
			}
		});
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Fires whenever the field becomes empty, including when setKeyword("") is called,
				// posting a SearchEvent with no result set.
				if (searchEdit.getText().length() == 0) {
					EventBus.getDefault().post(new SearchEvent());
				}
			}
		});
		leftButton = (ImageView) parent.findViewById(R.id.title_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.dismissProgress();
				getActivity().finish();
			}
		});

	}

	private void doSearch(TextView v) {
		String keyword = v.getText().toString();
		// TextUtils.isEmpty only rejects zero-length text, so a keyword made of spaces is posted
		// untrimmed.
		if (TextUtils.isEmpty(keyword)) {
			AppUtils.showToastRes(getActivity(),R.string.input_before_search);
			return;
		}
		SearchEvent searchEvent = new SearchEvent();
		searchEvent.setResult(keyword);
		EventBus.getDefault().post(searchEvent);
	}

	/**
	 * Depends on bindViews having run, because searchEdit is null before then; the cursor is moved
	 * to the end, so "java" leaves the selection at 4.
	 */
	public void setKeyword(String keyword) {
		searchEdit.setText(keyword);
		searchEdit.setSelection(searchEdit.getText().length());
		searchEdit.requestFocus();
	}
}
