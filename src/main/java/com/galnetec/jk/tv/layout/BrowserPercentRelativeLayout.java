/*
 * Routes the focus hooks of a PercentRelativeLayout through an optional IFocusControl before the
 * default logic. For focus searches and descendant focus requests, the control answers first, and
 * only a null view or a false result lets PercentRelativeLayout decide. When a child gains focus,
 * the superclass records it and then the control is notified. Verbose logs under the "focus" tag
 * mark the start and end of each search and request, and the end of each child-focus call.
 */
package com.galnetec.jk.tv.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;

import com.galnetec.jk.tv.logging.TvLog;

public class BrowserPercentRelativeLayout extends PercentRelativeLayout {
    /**
     * Stays null until setIFocusControl is called, and a null value means every hook uses the
     * superclass alone.
     */
    private IFocusControl focusControl = null;

    public BrowserPercentRelativeLayout(Context context) {
        super(context);
    }

    public BrowserPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserPercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
            // The control sees the currently focused view and direction first. Any non-null view
            // it returns is used as the next focus target without further checks.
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
        // Always replaced before returning, by the control's verdict or by the superclass result.
        boolean ret = true;
        TvLog.verbose("focus", "begin this.tag=" + this.getTag() + ";direction=" + direction + ";rect=" + previouslyFocusedRect);

        if (null != focusControl) {
            ret = focusControl.interceptRequestFocus(direction, previouslyFocusedRect);
            TvLog.verbose("focus", "control ret=" + ret);
            // True means the control handled the request, so PercentRelativeLayout's own
            // descendant search is skipped.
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
        Object focusedTag = "", childTag = "", parentTag = this.getTag();
        if (null != focused) {
            focusedTag = focused.getTag();
        }
        if (null != child) {
            childTag = child.getTag();
        }

        // The superclass goes first, so ancestor focus bookkeeping is done before the control
        // reacts.
        super.requestChildFocus(child, focused);

        if (null != focusControl) {
            focusControl.onChildFocus(child, focused);
        }

        TvLog.verbose("focus", "end");
    }
}
