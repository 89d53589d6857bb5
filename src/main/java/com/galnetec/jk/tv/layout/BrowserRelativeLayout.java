/*
 * Gives a RelativeLayout an optional IFocusControl that gets the first say on focus searches and
 * descendant focus requests, with RelativeLayout handling any case the control declines by
 * returning null or false. After the superclass records a newly focused child, the control is
 * notified. Only requestChildFocus logs here, so searches and focus requests through this
 * container leave no "focus" log entries.
 */
package com.galnetec.jk.tv.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnetec.jk.tv.logging.TvLog;

public class BrowserRelativeLayout extends RelativeLayout {
    /**
     * Stays null until setIFocusControl is called, and resetting it to null returns the layout to
     * stock RelativeLayout focus behaviour.
     */
    private IFocusControl focusControl = null;

    public BrowserRelativeLayout(Context context) {
        super(context);
    }

    public BrowserRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BrowserRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setIFocusControl(final IFocusControl focusControl) {
        this.focusControl = focusControl;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view;
        if (null != focusControl) {
            // A non-null view is returned as the next focus target, while null falls through to
            // RelativeLayout's own search with the same arguments.
            view = focusControl.interceptFocusSearch(focused, direction);
            if (null != view) {
                return view;
            }
        }

        view = super.focusSearch(focused, direction);

        return view;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (null != focusControl) {
            // When the control answers true, focus is treated as placed and the default descendant
            // search is not run.
            boolean ret = focusControl.interceptRequestFocus(direction, previouslyFocusedRect);
            if (ret) {
                return true;
            }
        }

        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        TvLog.verbose("focus", "begin tag=" + this.getTag() + ";focused=" + focused +
                ((null != focused) ? (";focused tag=" + focused.getTag()) : "") + ";child=" + child);
        // The superclass runs before the control, so the control observes the focus path already
        // updated.
        super.requestChildFocus(child, focused);

        if (null != focusControl) {
            focusControl.onChildFocus(child, focused);
        }

        TvLog.verbose("focus", "end");
    }
}
