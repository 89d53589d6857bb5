/*
 * Shows a WeChat login-confirmation dialog that sends a confirm-login request as soon as it is
 * created and closes itself after a five-minute timeout. onCreate inflates the layout and sizes
 * the window against the screen. It wires both buttons to cancel the timer and forward to the
 * caller's listeners, then starts the timeout, sends the request and registers with EventBus. A
 * ConfirmLogInEvent that arrives while the dialog is showing switches it to a success state. The
 * timeout is then replaced by a five-second countdown that ends in dismiss, which cancels the
 * current timer, notifies the dismiss listener once and unregisters from EventBus.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.PreferenceKeys;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.act.BaseActivity;
import com.galnetec.jk.tv.api.LoginConfirmRequest;
import com.galnetec.jk.tv.api.ResponseCallback;
import com.galnetec.jk.tv.logging.TvLog;
import com.galnetec.jk.tv.model.ConfirmLogInEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXLoginDialog extends Dialog {
    Context context;
    TimeUpDismissListner timeUpListener;
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    Button loginButton;
    CountDownTimer countDownTimer;
    ImageView wxImage;
    TextView infoText;
    TextView closeText;

    private LoginConfirmRequest loginRequest;

    /**
     * Timeout in seconds: 5*60 = 300, turned into 300000 ms when the timer is built in onCreate.
     */
    private int timeoutSeconds = 5*60;

    public WXLoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    public WXLoginDialog(Context context,int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vwdialog = inflater.inflate(
                R.layout.dialog_wxlogin, null);
        setContentView(vwdialog);

        wxImage = (ImageView) vwdialog.findViewById(R.id.imgwx);
        infoText = (TextView) vwdialog.findViewById(R.id.tv_info);
        closeText = (TextView) vwdialog.findViewById(R.id.tv_close);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The density comes from BaseActivity, not from these metrics. High-density screens get
        // 40% by 60% of the screen; others get 60% by 90%, so a 1920x1080 display gives a 1152x972
        // window.
        if(BaseActivity.screenDensity==DisplayMetrics.DENSITY_HIGH){
            lp.width = (int) (d.widthPixels * 0.4); // 宽度
            lp.height = (int) (d.heightPixels * 0.6); // 高度
        }else{
            lp.width = (int) (d.widthPixels * 0.6); // 宽度
            lp.height = (int) (d.heightPixels * 0.9); // 高度
        }

        dialogWindow.setAttributes(lp);

        loginButton = (Button) vwdialog.findViewById(R.id.btnlogin);

        Button backButton = (Button) vwdialog.findViewById(R.id.btnback);

        // One listener serves both buttons: the focused button gets white text and the unfocused
        // one black.
        View.OnFocusChangeListener listenerFocusButton=new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    ((Button) v).setTextColor(context.getResources().getColor(R.color.txt_white));
                }else{
                    ((Button) v).setTextColor(context.getResources().getColor(R.color.txt_black));
                }
            }
        };
        loginButton.setOnFocusChangeListener(listenerFocusButton);
        backButton.setOnFocusChangeListener(listenerFocusButton);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so the timeout cannot fire onTimeUp after the user
                // has chosen. The click does not dismiss the dialog itself; that is left to the
                // positive listener.
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
                if(positiveListener!=null){
                    positiveListener.onClick(WXLoginDialog.this,DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the login button: stop the timeout, then hand the decision to the
                // negative listener.
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
                if(negativeListener!=null){
                    negativeListener.onClick(WXLoginDialog.this,DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        // onTick is empty, so only onFinish matters: it notifies the time-up listener before
        // dismissing, so that listener runs while the dialog is still showing.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (timeUpListener != null) {
                    timeUpListener.onTimeUp();
                }
               dismiss();
            };
        };
        countDownTimer.start();
        // Initial focus also turns the login button's text white through the focus listener.
        loginButton.requestFocus();

        // The request is sent on every onCreate.
        requestConfirmLogin();
        //监听微信确认登录成功，关闭对话框
        EventBus.getDefault().register(this);

    }
    public void setPositiveListener(DialogInterface.OnClickListener listener){
        positiveListener=listener;
    }

    public void setNegativeListener(DialogInterface.OnClickListener listener){
        negativeListener=listener;
    }


    /**
     * Cleared after its first call in dismiss, so a second dismiss does not notify again.
     */
    private WXDialogDismissListner dismissListener;
    public void setDismissListener(WXDialogDismissListner listener){
        dismissListener=listener;
    }

    public interface WXDialogDismissListner{
        void onDismiss();
    }

    public void setTimeUpListener(TimeUpDismissListner listener) {
        this.timeUpListener = listener;
    }

    public interface TimeUpDismissListner {
        void onTimeUp();
    }
    /**
     * Reached from the buttons' listeners, the timeout and the success countdown. The field
     * countDownTimer holds whichever timer is current at that moment.
     */
    @Override
    public void dismiss() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        if(dismissListener!=null){
            dismissListener.onDismiss();
            dismissListener=null;
        }
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }


    @Subscribe
    public void onEventMainThread(ConfirmLogInEvent event) {
        TvLog.debug("clb", "onEventMainThread WXDialog ConfirmLogInEvent");
        // Events are ignored before onCreate has found the views or while the dialog is hidden.
        if (this.isShowing() && wxImage != null) {
            wxImage.post(new Runnable() {
                @Override
                public void run() {
                    // Stops the five-minute timeout so it cannot call onTimeUp after a successful
                    // login. The new timer below then takes its place in the same field.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    wxImage.setBackgroundResource(R.drawable.login_wxconfirm);
                    infoText.setText("登录成功");
                    if(loginButton!=null){
                        loginButton.setVisibility(View.INVISIBLE);
                    }
                    infoText.setTextColor(context.getResources().getColor(R.color.txt_white));
                    // A five-second countdown with one-second ticks. Integer division gives whole
                    // seconds, so 4000 ms shows "4秒后关闭" and 3999 ms shows 3.
                    countDownTimer = new CountDownTimer(5 * 1000, 1000) {

                        @Override
                        public void onTick(final  long millisUntilFinished) {

                            wxImage.post(new Runnable() {
                                @Override
                                public void run() {
                                    closeText.setVisibility(View.VISIBLE);
                                    closeText.setText(millisUntilFinished / 1000 + "秒后关闭");
                                }
                            });
                        }

                        @Override
                        public void onFinish() {
                            // dismiss cancels this timer and fires the dismiss listener.
                            dismiss();
                        }
                    };
                    countDownTimer.start();
                }
            });
        }
    }

    /**
     * The request object is created once and reused. Its data is refreshed with the stored open id
     * before each execute.
     */
    private void requestConfirmLogin() {
        if (loginRequest == null) {
            loginRequest = new LoginConfirmRequest();
        }
        loginRequest.setData(AppPrefs.getWeixinOpenId());
        // The callbacks only show toasts; the dialog's success state comes from the EventBus
        // event, not from this response.
        loginRequest.execute(null, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String status, String message, String response) {
                TvLog.debug("userConfirmLoginDataProxy status=" + status);
                // Only a status equal to statusCode00 counts as confirmed. A null or other status
                // shows the failure toast.
                if (status != null && status.equals(PreferenceKeys.statusCode00)) {
                    Toast.makeText(AppPrefs.getAppContext(), "确认登录" + message,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AppPrefs.getAppContext(), "确认登录失败.",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int errorCode, String message, Throwable e) {
                TvLog.debug("userConfirmLoginDataProxy OnNetFailure");
                // A network or request error shows the string resource message instead of the
                // server text.
                Toast.makeText(AppPrefs.getAppContext(), R.string.loginbmperror,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

}
