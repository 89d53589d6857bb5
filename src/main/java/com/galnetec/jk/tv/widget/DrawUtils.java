/*
 * Builds android.graphics.Path shapes with rounded corners for a width×height area. The per-corner
 * radii come from ReflectItemView.RadiusRect, or from one shared radius. createRadiusPath traces a
 * whole outline, and createCornerPath builds only the pieces outside each corner's arc.
 * createRoundRectPath delegates to Path.addRoundRect.
 */
package com.galnetec.jk.tv.widget;

import android.graphics.Path;
import android.graphics.RectF;

public class DrawUtils {
    private static final int RIGHT_ANGLE = 90;

    /**
     * Each arc lies in a square with sides twice its radius, set in its corner. arcTo adds a
     * straight line from the current point to the start of each arc, and these lines form the
     * straight edges between corners.
     */
    public static Path createRadiusPath(int width, int height, ReflectItemView.RadiusRect radiusRect) {
        Path path = new Path();
        path.moveTo(radiusRect.leftTop, 0);

        //左上角
        path.arcTo(new RectF(0, 0, radiusRect.leftTop * 2, radiusRect.leftTop * 2), -RIGHT_ANGLE, -RIGHT_ANGLE);
        path.lineTo(radiusRect.leftTop, 0);

        //右上角
        path.arcTo(new RectF(width - radiusRect.rightTop * 2, 0, width, radiusRect.rightTop * 2), -RIGHT_ANGLE, RIGHT_ANGLE);
        //右下角
        path.arcTo(new RectF(width - radiusRect.rightBottom * 2, height - radiusRect.rightBottom * 2, width, height), 0, RIGHT_ANGLE);
        //左下角
        path.arcTo(new RectF(0, height - radiusRect.leftBottom * 2, radiusRect.leftBottom * 2, height), RIGHT_ANGLE, RIGHT_ANGLE);
        path.lineTo(0, radiusRect.leftTop);

        path.close();

        return path;
    }

    public static Path createCornerPath(int width, int height, ReflectItemView.RadiusRect radiusRect) {

        Path path = new Path();

        // A null rect, or a width or height of zero or less, returns an empty path instead of
        // failing.
        if (radiusRect == null || width <= 0 || height <= 0) {
            return path;
        }
        //左上角
        if (radiusRect.leftTop > 0) {
            // Each corner with a radius above zero adds a closed piece bounded by the two canvas
            // edges and the arc: the area a rounded corner cuts away. Example: a leftTop of 10
            // goes from (0,10) to (0,0) to (10,0), then back along the arc to (0,10). Corners with
            // a radius of zero or less add nothing.
            Path leftTopPath = new Path();
            leftTopPath.moveTo(0, radiusRect.leftTop);
            leftTopPath.lineTo(0, 0);
            leftTopPath.lineTo(radiusRect.leftTop, 0);
            leftTopPath.arcTo(new RectF(0, 0, radiusRect.leftTop * 2, radiusRect.leftTop * 2), -RIGHT_ANGLE, -RIGHT_ANGLE);
            leftTopPath.close();

            path.addPath(leftTopPath);
        }

        //右上角
        if (radiusRect.rightTop > 0) {
            Path rightTopPath = new Path();
            rightTopPath.moveTo(width, radiusRect.rightTop);
            rightTopPath.lineTo(width, 0);
            rightTopPath.lineTo(width - radiusRect.rightTop, 0);
            //右上角
            rightTopPath.arcTo(new RectF(width - radiusRect.rightTop * 2, 0, width, radiusRect.rightTop * 2), -RIGHT_ANGLE, RIGHT_ANGLE);
            rightTopPath.close();

            path.addPath(rightTopPath);
        }
        //左下角
        if (radiusRect.leftBottom > 0) {
            Path leftBottomPath = new Path();
            leftBottomPath.moveTo(0, height - radiusRect.leftBottom);
            leftBottomPath.lineTo(0, height);
            leftBottomPath.lineTo(radiusRect.leftBottom, height);
            //左下角
            leftBottomPath.arcTo(new RectF(0, height - radiusRect.leftBottom * 2, radiusRect.leftBottom * 2, height), RIGHT_ANGLE, RIGHT_ANGLE);
            leftBottomPath.close();

            path.addPath(leftBottomPath);
        }
        //右下角
        if (radiusRect.rightBottom > 0) {
            Path rightBottomPath = new Path();
            rightBottomPath.moveTo(width - radiusRect.rightBottom, height);
            rightBottomPath.lineTo(width, height);
            rightBottomPath.lineTo(width, height - radiusRect.rightBottom);
            //右下角
            rightBottomPath.arcTo(new RectF(width - radiusRect.rightBottom * 2, height - radiusRect.rightBottom * 2, width, height), 0, RIGHT_ANGLE);

            rightBottomPath.close();

            path.addPath(rightBottomPath);
        }

        return path;
    }

    public static Path createRoundRectPath(int width, int height, float radius) {
        Path path = new Path();
        // The same radius is used on both axes, so every corner is a circular quarter.
        // Direction.CW sets the winding.
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        return path;
    }
}
