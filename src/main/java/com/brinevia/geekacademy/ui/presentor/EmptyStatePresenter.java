/*
 * Fills the attached page with the no-data image and a message for empty and error states;
 * attachPage must have run first, since the three overrides write to page.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.Html;
import android.text.TextUtils;

import com.brinevia.geekacademy.R;

public class EmptyStatePresenter extends PagePresenter {

	@Override
	public void setClickCallback(ClickCallback callback) {

		super.setClickCallback(callback);

		page.withStyleRes(R.drawable.ic_none_data);
		page.withResId(R.string.network_lost);
		
	}
	
	@Override
	public void showEmpty(String message, ClickCallback callback) {
		super.showEmpty(message, callback);
		page.withStyleRes(R.drawable.ic_none_data);
		
		// A null or empty message falls back to a default string resource; any other text is
		// parsed as HTML.
		if(TextUtils.isEmpty(message)){
			page.withResId(R.string.empty_data);
		}else{
			page.withText(Html.fromHtml(message));
		}
		
		
	}
	
	@Override
	public void showError(String message, ClickCallback callback) {
		super.showError(message, callback);
		page.withStyleRes(R.drawable.ic_none_data);
		
		if(TextUtils.isEmpty(message)){
			page.withResId(R.string.network_exception);
		}else{
			page.withText(Html.fromHtml(message));
		}

	}

	public void reset() {
	}

}
