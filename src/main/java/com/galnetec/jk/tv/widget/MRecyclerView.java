/*
 * Extends RecyclerView with an optional focus controller that can redirect focus moves. Child
 * drawing order is run by a WidgetTvViewBring helper, so a chosen child can be drawn at another
 * place in the order without being moved in the child list. Exceptions thrown while drawing
 * children are printed and not rethrown.
 */
package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.galnetec.jk.tv.layout.IFocusControl;

public class MRecyclerView extends RecyclerView {
    WidgetTvViewBring drawOrderHelper;

    public MRecyclerView(Context context) {
        super(context);
        initChildOrder(context, null);
    }

    public MRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initChildOrder(context, attrs);
    }

    public MRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initChildOrder(context, attrs);
    }

    private IFocusControl focusController = null;

    /**
     * 设置焦点管理器
     *
     * @param focusControl 焦点管理器
     */
    public void setIFocusControl(IFocusControl focusControl) {
        focusController = focusControl;
    }

    public View findViewByTag(String tag) {
        return findViewWithTag(tag);
    }


    @Override
    public View focusSearch(View focused, int direction) {
        // The controller is asked first. If it returns null, the default RecyclerView search runs.
        if (focusController != null) {
            View intercepted = focusController.interceptFocusSearch(focused, direction);

            if (intercepted != null) {
                return intercepted;
            }
        }

        return super.focusSearch(focused, direction);
    }

    public View findViewByTagObject(Object object) {
        return super.findViewWithTag(object);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initChildOrder(Context context, AttributeSet attr) {
        // Without this flag the framework never calls getChildDrawingOrder, and the helper's
        // mapping would have no effect.
        setChildrenDrawingOrderEnabled(true);
        drawOrderHelper = new WidgetTvViewBring(this);
    }

    @Override
    public void bringChildToFront(View child) {
        // The children are not reordered. The child is recorded in the helper, which changes only
        // the order in which children are drawn.
        drawOrderHelper.setSelectedChild(this, child);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return drawOrderHelper.mapIndex(childCount, i);
    }
}
