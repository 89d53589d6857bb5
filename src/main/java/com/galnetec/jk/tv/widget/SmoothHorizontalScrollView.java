package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view for D-pad pages. Left and right keys are left to the normal focus search,
 * so the focus rules of the layouts inside (IFocusControl) decide where focus goes; when the newly
 * focused view is not fully in view, the page scrolls to it with an animation instead of a jump.
 */
public class SmoothHorizontalScrollView extends HorizontalScrollView {

    public SmoothHorizontalScrollView(Context context) {
        super(context);
    }

    public SmoothHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false for left and right hands those keys on to the focus search, which runs the
     * parents' focusSearch. The other keys keep the default handling.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        return super.executeKeyEvent(event);
    }

    /**
     * The default scrolls to the focused view at once. That scroll is undone before anything is
     * drawn and replayed as a smooth scroll to the same position.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        int oldX = getScrollX();
        super.requestChildFocus(child, focused);
        int newX = getScrollX();
        if (newX != oldX) {
            scrollTo(oldX, getScrollY());
            smoothScrollTo(newX, getScrollY());
        }
    }
}
