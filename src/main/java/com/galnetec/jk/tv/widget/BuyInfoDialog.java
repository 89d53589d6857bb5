/*
 * Shows a fixed-text notice in a dialog built from the dialog_qrcode layout and closes it by
 * itself after a five-second countdown. onCreate inflates the layout, wires the button, sizes the
 * window from the display and the static BaseActivity.screenDensity, then starts the timer. The
 * button, the timer's finish and outside callers all end in dismiss. dismiss cancels the timer and
 * any request, fires the dismiss listener at most once and closes the window.
 */
package com.galnetec.jk.tv.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.api.LoginQrCodeRequest;

public class BuyInfoDialog extends Dialog {

	public interface CustomDismissListner {
		void onDismiss();
	}

	DialogInterface.OnClickListener buttonClickListener;

	private CustomDismissListner dismissListener;

	private Context context;

	private LoginQrCodeRequest qrCodeRequester = null;

	private ImageView imageView = null;

	public BuyInfoDialog(final Context context, final int theme) {
		super(context, theme);
		this.context = context;
	}

	public BuyInfoDialog(final Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * dismiss calls this listener and then drops it, so it fires at most once per dialog even if
	 * dismiss runs again.
	 */
	public void setDismissListener(CustomDismissListner cdl) {
		this.dismissListener = cdl;
	}

	public void setImageView(ImageView imageview) {
		imageView = imageview;
	}

	public void setOnButtonClickListener(String name, DialogInterface.OnClickListener listener) {
		buttonClickListener = listener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.dialog_qrcode, null);
		setContentView(root);
		final View actionButton = root.findViewById(R.id.btn);
		// Focusing the button at once lets a remote's confirm key act on it without first moving
		// focus.
		actionButton.requestFocus();
		TextView tipTextView =(TextView)root.findViewById(R.id.txtinfo);

		tipTextView.setText("\u6d88\u606f\u5df2\u53d1\u9001\u81f3\u5fae\u4fe1\n\u8bf7\u5728\u5fae\u4fe1\u7aef\u8fdb\u884c\u6295\u8d44\u64cd\u4f5c\u3002");
		final TextView txttime = (TextView)root.findViewById(R.id.txttime);

		actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (buttonClickListener != null) {
					buttonClickListener.onClick(BuyInfoDialog.this, DialogInterface.BUTTON_POSITIVE);
				}
				// The timer is created further down in onCreate, before any click can arrive, so
				// it is set by the time this runs.
				countDownTimer.cancel();
				dismiss();
			}
		});

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// Example: on a 1920×1080 display, a density at or above DENSITY_HIGH gives a 768×648
		// window. A lower density gives 1152×972, a larger share of the screen.
		if (BaseActivity.screenDensity >= DisplayMetrics.DENSITY_HIGH) {
			lp.width = (int) (d.widthPixels * 0.4);
			lp.height = (int) (d.heightPixels * 0.6);
		} else {
			lp.width = (int) (d.widthPixels * 0.6);
			lp.height = (int) (d.heightPixels * 0.9);

		}
		dialogWindow.setAttributes(lp);
		// Five-second lifetime with a tick every second. onTick shows the whole seconds left by
		// integer division, so 4,999 ms shows 4. onFinish closes the dialog through dismiss.
		countDownTimer = new CountDownTimer(5 * 1000, 1 * 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				txttime.setText((millisUntilFinished / 1000) + "\u79d2\u540e\u5173\u95ed");
			}

			@Override
			public void onFinish() {
				dismiss();
			}
		};
		countDownTimer.start();
	}


	CountDownTimer countDownTimer;

	@Override
	public void dismiss() {
		// Each step is null-guarded, so dismiss can run more than once without failing: from the
		// button, from the timer's finish or from a caller.
		imageView = null;
		if (countDownTimer != null)
			countDownTimer.cancel();
		if(qrCodeRequester != null) {
			qrCodeRequester.cancel();
			qrCodeRequester = null;
		}
		if(dismissListener != null) {
			dismissListener.onDismiss();
			dismissListener = null;
		}
		super.dismiss();
	}
}
