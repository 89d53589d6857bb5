/*
 * Callback base that the Browser layouts consult on every focus hook. Only interceptFocusSearch
 * must be implemented, and the other two methods do nothing or return false, so by default they
 * leave the framework's handling in place.
 */
package com.galnetec.jk.tv.layout;

import android.graphics.Rect;
import android.view.View;

///////////////////////////////////////////////////////////////////////////
// 这个类用于控制焦点的转移
///////////////////////////////////////////////////////////////////////////

public abstract class IFocusControl {
    public void onChildFocus(View child, View focused) {}
    public boolean interceptRequestFocus(int direction, Rect previouslyFocusedRect) { return false; }
    /**
     * Returning null lets the layout fall back to its default search.
     */
    public abstract View interceptFocusSearch(View focused, int direction);
}
