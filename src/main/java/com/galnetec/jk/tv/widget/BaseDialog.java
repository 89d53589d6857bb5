/*
 * Dialog that shows a view supplied by the caller and cannot be cancelled. Subclasses can use the
 * stored button listener and override the empty text setters.
 */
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
		// The view is attached only when the dialog is created, so it must be fully built before
		// show() is first called.
		setContentView(contentView);
		// With cancel disabled, the back key does not dismiss the dialog; it closes only through
		// code, such as a button handler.
		setCancelable(false);
	}

	/**
	 * These text setters do nothing here; a subclass overrides the ones its layout has.
	 */
	public void setIssueText(int textId) {

	}

	public void setContentText(int textId) {

	}

	public void setSureText(int textId) {

	}

	public void setCancelText(int textId) {

	}

	public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}

	public interface OnButtonClickListener {
		void onConfirm();

		void onCancel();
	}
}
