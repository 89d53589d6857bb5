/*
 * Wraps a PercentFrameLayout so an optional IFocusControl can redirect focus searches, claim
 * descendant focus requests, and be told when a child takes focus. The control is always consulted
 * before the superclass: a non-null view or a true result short-circuits the default handling, and
 * null or false falls through to it. Unlike some of its siblings, this class offers only the one-,
 * two- and three-argument constructors.
 */
package com.galnetec.jk.tv.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;
import android.view.View;

import com.galnetec.jk.tv.logging.TvLog;

public class BrowserPercentFrameLayout extends PercentFrameLayout {
	/**
	 * Stays null until setIFocusControl runs, and while it is null every hook behaves as a plain
	 * PercentFrameLayout.
	 */
	private IFocusControl focusControl = null;
	public BrowserPercentFrameLayout(Context context) {
		super(context);
	}
	
	public BrowserPercentFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BrowserPercentFrameLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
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
            // A null answer here is read as "no opinion", so the control cannot use null to block
            // movement. The superclass search still runs.
            view = focusControl.interceptFocusSearch(focused, direction);
            if (null != view) {
                TvLog.verbose("focus", "control focusSearch end view=" + view);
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
    	
    	// This initial true is always overwritten before being returned, either by the control or
    	// by the superclass.
    	boolean ret = true;
    	if (null != focusControl) {
            ret = focusControl.interceptRequestFocus(direction, previouslyFocusedRect);
            TvLog.verbose("focus", "control ret=" + ret);
            // The control returning true means it took focus itself, so the default search among
            // descendants is not attempted.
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
    	// Starts as an empty string so that a null focused view logs an empty tag instead of
    	// throwing.
    	Object focusedTag = "";
    	if (null != focused) {
    		focusedTag = focused.getTag();
    	}
    	
        TvLog.verbose("focus", "begin tag=" + this.getTag() + ";focused=" + focused +
                ";focused tag=" + focusedTag + ";child=" + child);
        
        // The superclass records the new focus path first, so that the control's onChildFocus
        // observes the updated state.
        super.requestChildFocus(child, focused);

        if (null != focusControl) {
            focusControl.onChildFocus(child, focused);
        }

        TvLog.verbose("focus", "end");
    }

}
