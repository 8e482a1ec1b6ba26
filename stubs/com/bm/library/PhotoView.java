/*
 * Stand-in for com.bm.library.PhotoView (bm-x PhotoView 1.4.1, not served by any registry here):
 * an ImageView that, once enable() is called, zooms with two fingers (up to 3x), pans the zoomed
 * image with one finger, toggles 2x zoom on a double tap and goes back to the scale type's fit
 * when zoomed out or given a new image. While zoomed it keeps a pager around it from taking the
 * drag, until the image edge is reached.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** The scale type the caller set; the view draws with MATRIX only while zoomed. */
    private ScaleType baseScaleType;
    private boolean zoomEnabled;
    private float scale = 1f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        if (baseScaleType == null) {
            baseScaleType = super.getScaleType();
        }
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!beginZoom()) {
                    return false;
                }
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                zoomMatrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(),
                        detector.getFocusY() - getPaddingTop());
                scale *= factor;
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scale > 1f) {
                    endZoom();
                } else if (beginZoom()) {
                    zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX() - getPaddingLeft(),
                            e.getY() - getPaddingTop());
                    scale = DOUBLE_TAP_SCALE;
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f || scaleDetector.isInProgress()) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyZoom();
                RectF rect = displayRect();
                boolean atEdge = (distanceX < 0 && rect.left >= 0)
                        || (distanceX > 0 && rect.right <= contentWidth());
                disallowParentIntercept(!atEdge);
                return true;
            }
        });
    }

    /**
     * Turns on zooming and panning by touch.
     */
    public void enable() {
        zoomEnabled = true;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        baseScaleType = scaleType;
        scale = 1f;
        super.setScaleType(scaleType);
    }

    @Override
    public ScaleType getScaleType() {
        return baseScaleType != null ? baseScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        endZoom();
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        endZoom();
        super.setImageResource(resId);
    }

    @Override
    public void setImageURI(Uri uri) {
        endZoom();
        super.setImageURI(uri);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getPointerCount() > 1) {
            disallowParentIntercept(scale > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (scale <= 1.01f) {
                endZoom();
            }
        }
        return true;
    }

    /**
     * Switches to drawing through the zoom matrix, starting from what the scale type shows now.
     * Returns false for an image without a size, which is not zoomed.
     */
    private boolean beginZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        if (super.getScaleType() != ScaleType.MATRIX) {
            baseMatrix.set(getImageMatrix());
            // FIT_XY stretches the drawable's bounds instead of using a matrix.
            Rect bounds = drawable.getBounds();
            if (bounds.width() > 0 && bounds.height() > 0) {
                baseMatrix.preScale(bounds.width() / (float) drawable.getIntrinsicWidth(),
                        bounds.height() / (float) drawable.getIntrinsicHeight());
            }
            zoomMatrix.reset();
            scale = 1f;
            super.setScaleType(ScaleType.MATRIX);
        }
        return true;
    }

    private void endZoom() {
        scale = 1f;
        if (baseScaleType != null && super.getScaleType() != baseScaleType) {
            super.setScaleType(baseScaleType);
        }
    }

    /**
     * Draws with the zoom, first moving it so the image covers the view where it is larger and is
     * centred where it is smaller.
     */
    private void applyZoom() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = displayRect();
        float dx = fit(rect.left, rect.right, contentWidth());
        float dy = fit(rect.top, rect.bottom, contentHeight());
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    private static float fit(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    private RectF displayRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
