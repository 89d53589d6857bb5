/*
 * A FrameLayout using the same WidgetTvViewBring helper. bringChildToFront records the child in
 * the helper instead of reordering children, and getChildDrawingOrder maps each draw index through
 * the helper. This works because init enables custom drawing order.
 */
package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MainLayout extends FrameLayout {
    WidgetTvViewBring drawOrderHelper;

    public MainLayout(Context context) {
        super(context);
        init(context);
    }

    public MainLayout(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        setChildrenDrawingOrderEnabled(true);
        drawOrderHelper = new WidgetTvViewBring(this);
    }

    @Override
    public void bringChildToFront(View child) {
        drawOrderHelper.setSelectedChild(this, child);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return drawOrderHelper.mapIndex(childCount, i);
    }

}
