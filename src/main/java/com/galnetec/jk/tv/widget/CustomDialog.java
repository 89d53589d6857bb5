/*
 * Shows a login QR code fetched by LoginQrCodeRequest, with a 60-second countdown after which the
 * dialog closes. onCreate builds and sizes the view, then calls requestQrCode. On a non-null
 * result, showQrCodeState restores the normal texts, the returned atv is stored, the push token is
 * uploaded, the code is drawn with rounded corners and startCountdown begins. A failed or empty
 * result switches to the error state, where the action button's label becomes the retry trigger.
 */
package com.galnetec.jk.tv.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.api.LoginQrCodeRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.model.ReponseMode.GetLogInQrCodeResult;
import com.galnetec.jk.tv.service.MyPushIntentService;
import com.galnetec.jk.tv.stat.PushAliasTask;
import com.galnetec.jk.tv.util.Amounts;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class CustomDialog extends Dialog {

	public interface CustomDismissListner {
		void onDismiss();
	}

	Button actionButton;
	ImageView qrImageView;
	DialogInterface.OnClickListener buttonClickListener;
	private TextView tipTextView;

	TextView timeTextView;

	private CustomDismissListner dismissListener;

	private Context context;

	private LoginQrCodeRequest qrCodeRequester = null;

	/**
	 * defaultTip and productDetailTip are the two tip texts. forProductDetail picks between them
	 * in both onCreate and showQrCodeState.
	 */
	private String defaultTip = "\u8bf7\u4f7f\u7528\u5fae\u4fe1\u626b\u63cf\u4e0a\u65b9\u4e8c\u7ef4\u7801\u8fdb\u884c\u767b\u5f55";

	/**
	 * The click handler compares the button's text against this value, so the label
	 * showNetworkError sets and this value must stay equal.
	 */
	String refreshLabel = "\u91cd\u65b0\u83b7\u53d6";

	private String backLabel = "\u8fd4\u56de";

	/**
	 * True when the login is asked for to open a product's details. Set before the dialog is shown.
	 * onCreate and showQrCodeState read it to choose the tip text.
	 */
	public boolean forProductDetail = false;

	private String productDetailTip = "\u5fae\u4fe1\u626b\u63cf\u4e8c\u7ef4\u7801\u767b\u5f55\u540e\u53ef\u67e5\u770b\u4ea7\u54c1\u8be6\u60c5";

	public CustomDialog(final Context context, final int theme) {
		super(context, theme);
		this.context = context;
	}

	public CustomDialog(final Context context) {
		super(context);
		this.context = context;
	}

	public void setDismissListener(CustomDismissListner cdl) {
		this.dismissListener = cdl;
	}

	public void setOnButtonClickListener(String name, DialogInterface.OnClickListener listener) {
		buttonClickListener = listener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.dialog_qrcode, null);
		setContentView(root);
		actionButton = (Button)root.findViewById(R.id.btn);
		tipTextView = (TextView)root.findViewById(R.id.txtinfo);
		timeTextView = (TextView)root.findViewById(R.id.txttime);
		actionButton.requestFocus();
		if(forProductDetail) {
			tipTextView.setText(productDetailTip);
		} else {
			tipTextView.setText(defaultTip);
		}

		actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button label doubles as state. While it shows refreshLabel, which only
				// showNetworkError sets, a click retries the request. Otherwise the listener gets
				// BUTTON_POSITIVE and the dialog stays open.
				if(actionButton != null && refreshLabel.equals(actionButton.getText())) {
					requestQrCode();
				} else {
					if (buttonClickListener != null) {
						buttonClickListener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
					}
					if (countDownTimer != null)
						countDownTimer.cancel();
				}
			}
		});

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		lp.width = (int) (d.widthPixels * 0.6);
		lp.height = (int) (d.heightPixels * 0.9);
		dialogWindow.setAttributes(lp);
		// The QR image is a square one third of the screen height, 360×360 pixels on a
		// 1080-pixel-high screen. The window itself takes 60% of the width and 90% of the height.
		int imgw = d.heightPixels / 3;
		qrImageView = (ImageView)root.findViewById(R.id.imgqr);
		qrImageView.getLayoutParams().width = imgw;
		qrImageView.getLayoutParams().height = imgw;

		requestQrCode();
	}

	/**
	 * Each call creates and starts a new 60-second timer and replaces the field, so dismiss
	 * reaches only the latest one. onTick shows whole seconds left, truncated. onFinish closes the
	 * dialog.
	 */
	final void startCountdown() {
		countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timeTextView.setText((millisUntilFinished / 1000) + "\u79d2\u540e\u8be5\u4e8c\u7ef4\u7801\u5c06\u5931\u6548");
			}

			@Override
			public void onFinish() {
				dismiss();
			}
		};
		countDownTimer.start();
	}

	final void requestQrCode() {
		// The requester is created on first use, and again after a dismiss, because dismiss sets
		// it back to null.
		if (qrCodeRequester == null) {
			qrCodeRequester = new LoginQrCodeRequest();
		}
		qrCodeRequester.execute(null, new ResponseCallback<GetLogInQrCodeResult>() {


			@Override
			public void onSuccess(String code, String msg, GetLogInQrCodeResult result) {
				// A null result counts as a failure, the same as onError: both show the error
				// state and a long toast.
				if (result != null) {
					showQrCodeState();
					result.getAtv();
					AppPrefs.getAtv();
					// The result's atv value is stored in AppPrefs before the push token upload on
					// the next line.
					AppPrefs.setAtv(result.getAtv());
					BaseActivity.uploadPushToken();
					final Bitmap imgbmp = result.getImageBmp();
					// The bitmap is set only while the dialog is showing. Its corners are rounded
					// with a radius of 15.
					if (imgbmp != null && CustomDialog.this.isShowing()) {
						BitmapDrawable bd = new BitmapDrawable(Amounts.roundCorners(imgbmp, 15.0F));
						qrImageView.setBackground(bd);
					}

					// The countdown starts only on success, so the error state never shows a
					// running timer.
					startCountdown();
				} else {
					showNetworkError();
					Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
				}
			}


			@Override
			public void onError(int statusCode, String responseString, Throwable error) {
				showNetworkError();
				Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror, Toast.LENGTH_LONG).show();
			}
		});
	}

	CountDownTimer countDownTimer;

	/**
	 * Stops the countdown, cancels any request in flight and fires the dismiss listener once before
	 * the window closes.
	 */
	@Override
	public void dismiss() {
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

	final void showNetworkError() {
		// The error drawable replaces the QR background, and the button gets refreshLabel, which
		// turns the next click into a retry.
		qrImageView.setBackgroundResource(R.drawable.neterror);
		tipTextView.setText("\u7f51\u7edc\u5f02\u5e38\u8bf7\u68c0\u67e5\u8bbe\u7f6e");
		timeTextView.setText("\u70b9\u51fb\u786e\u5b9a\u91cd\u65b0\u83b7\u53d6");
		actionButton.setText(refreshLabel);
		actionButton.requestFocus();
	}


	final void showQrCodeState() {
		// Returns to the normal state after a successful fetch: the chosen tip, an empty time line
		// and backLabel on the button. The next click then goes to the listener instead of
		// retrying.
		qrImageView.setVisibility(View.VISIBLE);
		if(forProductDetail) {
			tipTextView.setText(productDetailTip);
		} else {
			tipTextView.setText(defaultTip);
		}

		timeTextView.setText("");
		actionButton.setText(backLabel);
		actionButton.requestFocus();
	}


	/**
	 * Stores the push agent in the static BaseActivity.pushAgent and enables it. In the
	 * registration callback, a PushAliasTask runs with the stored atv only when the token, the
	 * registration id and the stored atv are all non-null and non-empty. The intent service class
	 * and the push check are set right after enable is called.
	 */
	private void registerPush(Context context) {
		// 注册推送服务
		BaseActivity.pushAgent = PushAgent.getInstance(context);
		BaseActivity.pushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(String token) {
				if (token != null && !token.equals("") && BaseActivity.pushAgent != null) {
					String deviceToken = BaseActivity.pushAgent.getRegistrationId();
					if (deviceToken != null && !deviceToken.equals("")) {
						String atv = AppPrefs.getAtv();
						if (atv != null && !atv.equals("")) {
							PushAliasTask pat = new PushAliasTask(BaseActivity.pushAgent, atv, "easlendingTv");
							pat.execute();
						}
					}
				}
			}
		});
		BaseActivity.pushAgent.setPushIntentServiceClass(MyPushIntentService.class);
		BaseActivity.pushAgent.setPushCheck(true);
	}
}
