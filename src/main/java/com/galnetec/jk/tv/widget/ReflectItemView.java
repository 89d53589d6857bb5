package com.galnetec.jk.tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.galnetec.jk.tv.R;

/**
 * Focusable tile of the TV pages. The XML attributes of reflectItemView switch on its extras:
 * isShape clips the tile to rounded corners of the given radius, isShadow draws item_shadow
 * shadowpadding beyond the edges, isBorder draws focusshadowborder there while the tile has
 * focus, and isReflect mirrors the bottom reflect_height pixels below the tile, fading out. The
 * extras outside the bounds show only when the parent does not clip its children. All are off by
 * default.
 */
public class ReflectItemView extends FrameLayout {

    /**
     * Radius of each corner in pixels. 0 leaves that corner square.
     */
    public static class RadiusRect {
        public float leftTop;
        public float rightTop;
        public float rightBottom;
        public float leftBottom;

        public RadiusRect(float leftTop, float rightTop, float rightBottom, float leftBottom) {
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.rightBottom = rightBottom;
            this.leftBottom = leftBottom;
        }
    }

    private boolean isReflect;
    private boolean isShape;
    private int reflectHeight;
    private int shadowPadding;
    private RadiusRect radiusRect;
    private Drawable shadowDrawable = null;
    private Drawable borderDrawable = null;
    private Paint reflectPaint = null;

    public ReflectItemView(Context context) {
        this(context, null);
    }

    public ReflectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReflectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.reflectItemView, defStyleAttr, 0);
        isReflect = a.getBoolean(R.styleable.reflectItemView_isReflect, false);
        isShape = a.getBoolean(R.styleable.reflectItemView_isShape, false);
        boolean isShadow = a.getBoolean(R.styleable.reflectItemView_isShadow, false);
        boolean isBorder = a.getBoolean(R.styleable.reflectItemView_isBorder, false);
        reflectHeight = a.getDimensionPixelSize(R.styleable.reflectItemView_reflect_height, 0);
        float radius = a.getDimension(R.styleable.reflectItemView_radius, 0);
        shadowPadding = a.getDimensionPixelSize(R.styleable.reflectItemView_shadowpadding, 0);
        a.recycle();

        radiusRect = new RadiusRect(radius, radius, radius, radius);
        // The drawables are loaded only for the extras that are switched on.
        if (isShadow) {
            shadowDrawable = getResources().getDrawable(R.drawable.item_shadow);
        }
        if (isBorder) {
            borderDrawable = getResources().getDrawable(R.drawable.focusshadowborder);
        }

        // A tile is reached with the D-pad and pressed with the centre key.
        setFocusable(true);
        setClickable(true);
        // Without this a tile with no background would skip draw() and its extras.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isReflect && reflectHeight > 0) {
            // Keeps the reflection's alpha, from 40% at the tile's bottom edge to none.
            reflectPaint = new Paint();
            reflectPaint.setShader(new LinearGradient(0, h, 0, h + reflectHeight,
                    0x66000000, 0x00000000, Shader.TileMode.CLAMP));
            reflectPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        } else {
            reflectPaint = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        if (shadowDrawable != null) {
            shadowDrawable.setBounds(-shadowPadding, -shadowPadding, width + shadowPadding, height + shadowPadding);
            shadowDrawable.draw(canvas);
        }

        drawTile(canvas, width, height);

        if (reflectPaint != null) {
            int layer = canvas.saveLayer(0, height, width, height + reflectHeight, null);
            // Mirrors about the bottom edge: y becomes 2 * height - y.
            canvas.save();
            canvas.translate(0, 2 * height);
            canvas.scale(1, -1);
            canvas.clipRect(0, height - reflectHeight, width, height);
            drawTile(canvas, width, height);
            canvas.restore();
            canvas.drawRect(0, height, width, height + reflectHeight, reflectPaint);
            canvas.restoreToCount(layer);
        }

        if (borderDrawable != null && isFocused()) {
            borderDrawable.setBounds(-shadowPadding, -shadowPadding, width + shadowPadding, height + shadowPadding);
            borderDrawable.draw(canvas);
        }
    }

    /**
     * Background and children, clipped to the rounded outline when isShape is set.
     */
    private void drawTile(Canvas canvas, int width, int height) {
        if (isShape && radiusRect.leftTop > 0 && width > 0 && height > 0) {
            int count = canvas.save();
            canvas.clipPath(DrawUtils.createRadiusPath(width, height, radiusRect));
            super.draw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.draw(canvas);
        }
    }
}
