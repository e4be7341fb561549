/*
 * Base for presenters that drive a LabelBuilder page. It stores one click callback, and when the
 * page is a View it registers itself as that view's click listener and forwards each click to the
 * callback. showEmpty and showError here only replace the callback, while subclasses render the
 * page.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.ui.page.LabelBuilder;

public abstract class PagePresenter implements View.OnClickListener {
	public interface ClickCallback{
		void onViewClick(View v);
	}
	LabelBuilder page;
	
	ClickCallback clickCallback;
	
	public void attachPage(LabelBuilder page) {
		this.page = page;
		if(this.page instanceof View){
			((View)this.page).setOnClickListener(this);
		}
	}
	
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if(clickCallback!=null){
			clickCallback.onViewClick(v);
		}
		
	}


	public void setClickCallback(ClickCallback callback) {
		this.clickCallback = callback;
	}


	public void showEmpty(String message, ClickCallback callback) {
		this.clickCallback = callback;
	}


	public void showError(String message, ClickCallback callback) {
		this.clickCallback = callback;
	}
	
	
	
	
}
