/*
 * Reorders child drawing so the selected child of a ViewGroup is drawn last, on top. The parent's
 * drawing-order hook calls mapIndex. The parent constructor turns off clipping so children can
 * draw beyond bounds.
 */
package com.galnetec.jk.tv.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * TV 版本中， 当选中某个界面时，控制此控件在当前父View中的最后显示
 */
public class WidgetTvViewBring {
    public WidgetTvViewBring() {
    }

    private int selectedIndex = -1;

    public WidgetTvViewBring(ViewGroup parent) {
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
    }

    public void setSelectedChild(ViewGroup parent, View selected) {
        selectedIndex = parent.indexOfChild(selected);
        if (selectedIndex != -1)
            parent.postInvalidate();
    }

    /**
     * Swaps the last slot with the selected one: with childCount 5 and selectedIndex 1, position 4
     * maps to 1 and 1 maps to 4.
     */
    public int mapIndex(int childCount, int drawingPosition) {
        if (selectedIndex != -1) {
            if (drawingPosition == childCount - 1)
                return selectedIndex;
            else if (drawingPosition == selectedIndex)
                return childCount - 1;
        }
        return drawingPosition;
    }
}
