/*
 * Overrides FrameLayout's child measuring so each child's size is worked out from padding and used
 * space only, with its margins left out. This gives a MATCH_PARENT child the full inner width even
 * when it has margins.
 */
package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that measures its children without taking their margins into account.
 */
public class BrowseRowsFrameLayout extends FrameLayout {

	public BrowseRowsFrameLayout(Context context) {
		this(context, null);
	}

	public BrowseRowsFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BrowseRowsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
			int parentHeightMeasureSpec, int heightUsed) {
		// The cast works for children carrying FrameLayout's own layout params, since those extend
		// MarginLayoutParams; any other params type throws ClassCastException.
		MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

		// Margins are left out of the used space: for an exact 1000 px width with 20 px padding on
		// each side and 30 px child margins, a MATCH_PARENT child gets 960 px rather than 900.
		int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
				getPaddingLeft() + getPaddingRight() + widthUsed, lp.width);
		int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
				getPaddingTop() + getPaddingBottom() + heightUsed, lp.height);

		child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
	}

}
