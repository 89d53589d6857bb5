/*
 * Builds a confirm/cancel dialog on top of BaseDialog from the dialog_common layout, with a
 * separate close icon. The constructor stores the button listener and the width ratio. initViews
 * then finds each view, wires the three click handlers and sets the root view's width to that
 * share of the screen width. The setters change views found in initViews. The text setters also
 * pass the id on to BaseDialog.
 */
package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetec.jk.tv.AppPrefs;
import com.galnetec.jk.tv.R;
import com.galnetec.jk.tv.util.DeviceUtils;

public class CommonDialog extends BaseDialog {
    private float widthRatio;

    OnCloseButtonClickListener closeListener;
    // views
    private ImageView closeImageView;
    private ImageView issueImageView;
    private TextView issueTextView;
    private TextView contentTextView;
    private TextView sureButton;
    private TextView cancelTextView;

    public CommonDialog(Context context, float widthRatio, OnButtonClickListener buttonClickListener) {
        // View.inflate with a parent attaches the layout to the new LinearLayout and returns that
        // LinearLayout, so the inflated views carry layout params that initViews can read and
        // resize.
        super(context, R.style.my_dialog, View.inflate(context, R.layout.dialog_common, new LinearLayout(context)));

        setButtonClickListener(buttonClickListener);

        // widthRatio must be set before initViews runs, because initViews reads it for the root
        // width.
        this.widthRatio = widthRatio;

        initViews();
    }

    private void initViews() {
        View rootView = contentView.findViewById(R.id.vg_rootview);

        issueImageView = (ImageView) contentView.findViewById(R.id.iv_issue);
        issueTextView = (TextView) contentView.findViewById(R.id.tv_issue);
        closeImageView = (ImageView)contentView.findViewById(R.id.iv_close);
        contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        sureButton = (TextView) contentView.findViewById(R.id.tv_sure);
        cancelTextView = (TextView) contentView.findViewById(R.id.tv_cancel);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button handler cancels the dialog first and only then calls the listener.
                // With no listener set, the click just closes the dialog.
                cancel();
                if (buttonClickListener != null) {
                    buttonClickListener.onConfirm();
                }
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (buttonClickListener != null) {
                    buttonClickListener.onCancel();
                }
            }
        });

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports to closeListener rather than onCancel, so callers can
                // tell closing apart from the cancel button.
                cancel();
                if (closeListener != null) {
                    closeListener.onClose();
                }

            }
        });


        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        // Example: a 1920-pixel screen width with widthRatio 0.5 gives a 960-pixel root. The cast
        // drops any fraction.
        lp.width = (int) (DeviceUtils.getScreenWidth(AppPrefs.getAppContext()) * widthRatio);
        rootView.setLayoutParams(lp);
    }

    public void setIssueImage(int resId) {
        issueImageView.setImageResource(resId);
    }

    @Override
    public void setIssueText(int textId) {
        super.setIssueText(textId);

        issueTextView.setText(textId);
    }

    @Override
    public void setContentText(int textId) {
        super.setContentText(textId);

        contentTextView.setText(textId);
    }

    @Override
    public void setSureText(int textId) {
        super.setSureText(textId);

        sureButton.setText(textId);
    }

    @Override
    public void setCancelText(int textId) {
        super.setCancelText(textId);

        cancelTextView.setText(textId);
    }

    public void setCancelVisible(boolean visible) {
        // GONE takes the view out of layout, so the remaining views use its space instead of
        // leaving a gap.
        cancelTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCloseVisible(boolean visible){
        closeImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnCloseButtonClickListener(OnCloseButtonClickListener l){
        this.closeListener = l;
    }

    public interface OnCloseButtonClickListener{
        void onClose();
    }
}
