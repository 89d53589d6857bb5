/*
 * Lets an optional IFocusControl override keypad focus handling in a FrameLayout before the
 * standard framework logic runs. Each focus hook asks the control first and calls the superclass
 * only when the control declines, that is, when interceptFocusSearch returns null or
 * interceptRequestFocus returns false. After a child gains focus, the control is notified. With no
 * control set, the layout behaves as a plain FrameLayout that also writes verbose logs under the
 * "focus" tag.
 */
package com.galnetec.jk.tv.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.galnetec.jk.tv.logging.TvLog;

public class BrowserFrameLayout extends FrameLayout {
    /**
     * Stays null until setIFocusControl is called, and passing null there brings back the default
     * behaviour.
     */
    private IFocusControl focusControl = null;
    public BrowserFrameLayout(Context context) {
        super(context);
    }

    public BrowserFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BrowserFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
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
        // A non-null view from the control wins outright. For example, if the control returns a
        // view for FOCUS_RIGHT, the framework's own search in that direction never runs.
        if (null != focusControl) {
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
        TvLog.verbose("focus", "begin this.tag=" + this.getTag() + ";direction=" + direction + ";rect=" + previouslyFocusedRect);

        boolean ret = false;
        // If the control returns true, focus counts as taken and the superclass is skipped. The
        // "end" log line is written only when the superclass actually runs.
        if (null != focusControl) {
            ret = focusControl.interceptRequestFocus(direction, previouslyFocusedRect);
        }

        if (!ret) {
            ret = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            TvLog.verbose("focus", "end ret=" + ret);
        }

        return ret;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The superclass runs first, so the focus chain already records the new child by the time
        // the control is notified.
        super.requestChildFocus(child, focused);

        if (null != focusControl) {
            focusControl.onChildFocus(child, focused);
        }

        TvLog.verbose("focus", "end");
    }
}
