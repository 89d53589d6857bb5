package com.galnetec.jk.tv.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class BaseDialog extends Dialog {

	protected View contentView;

	protected OnButtonClickListener buttonClickListener;

	public BaseDialog(Context context, int theme, View contentView) {
		super(context, theme);
		this.contentView = contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// contentView comes from the constructor and must be non-null.
		setContentView(contentView);
		// The back key and outside touches cannot dismiss this dialog; subclasses must close it
		// themselves.
		setCancelable(false);
	}

	/**
	 * These hooks are empty, so subclasses override only the ones they need.
	 */
	public void onLeftButtonClick(int viewId) {

	}

	public void onRightButtonClick(int viewId) {

	}

	public void onTimeout(int viewId) {

	}

	public void onDismissed(int viewId) {

	}

	public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}

	public interface OnButtonClickListener {
		void onConfirm();

		void onCancel();
	}
}
