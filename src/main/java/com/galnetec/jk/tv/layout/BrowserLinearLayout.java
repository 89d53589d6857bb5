/*
 * Adds the same focus interception to a LinearLayout as its sibling layouts have. focusSearch and
 * onRequestFocusInDescendants consult the optional IFocusControl first and fall back to
 * LinearLayout only when the control returns null or false. requestChildFocus notifies the control
 * only after the superclass has updated focus. Every hook logs verbosely under the "focus" tag, so
 * the focus traffic through this container can be traced.
 */
package com.galnetec.jk.tv.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galnetec.jk.tv.logging.TvLog;

public class BrowserLinearLayout extends LinearLayout {
    /**
     * Stays null until setIFocusControl is called, and setting it back to null restores plain
     * LinearLayout focus handling.
     */
    private IFocusControl focusControl = null;
    public BrowserLinearLayout(Context context) {
        super(context);
    }

    public BrowserLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BrowserLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setIFocusControl(final IFocusControl focusControl) {
        this.focusControl = focusControl;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        TvLog.verbose("focus", "begin this.tag=" + this.getTag() + ";focused=" + focused +
                ((null != focused) ? (";focused tag=" + focused.getTag()) : "") + ";dir=" + direction);
        View view;
        if (null != focusControl) {
            // A non-null result ends the search here, and a null result hands the same focused
            // view and direction to the superclass.
            view = focusControl.interceptFocusSearch(focused, direction);
            if (null != view) {
                TvLog.verbose("focus", "control end view=" + view);
                return view;
            }
        }

        view = super.focusSearch(focused, direction);
        TvLog.verbose("focus", "end view=" + view);

        return view;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // The starting true never reaches the caller unchanged. It is replaced either by the
        // control's answer or, when no control is set, by the superclass result.
        boolean ret = true;
        if (null != focusControl) {
            ret = focusControl.interceptRequestFocus(direction, previouslyFocusedRect);
            TvLog.verbose("focus", "control ret=" + ret);
            // True means the control has already placed focus, so the default descendant search is
            // skipped.
            if (ret) {
                return ret;
            }
        }

        ret = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        TvLog.verbose("focus", "end ret=" + ret);

        return ret;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        TvLog.verbose("focus", "begin tag=" + this.getTag() + ";focused=" + focused +
                ((null != focused) ? (";focused tag=" + focused.getTag()) : "") + ";child=" + child);
        // Calling the superclass before the control means the control sees a hierarchy that
        // already records the focused child.
        super.requestChildFocus(child, focused);

        if (null != focusControl) {
            focusControl.onChildFocus(child, focused);
        }

        TvLog.verbose("focus", "end");
    }
}
