/*
 * Turns raw touches into pan and pinch steps on one matrix that builds up over time. onTouchEvent
 * keeps the last finger position and the last two-finger distance and builds a ZoomEvent for each
 * move. route lets the interceptor veto that step before the matrix changes and the view redraws.
 * The matrix persists across gestures, so each step adds to all earlier ones.
 */
package com.obrenex.frame.flowerframes.showimagezoomrouter;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Photo view: one finger moves the picture, two fingers zoom it, through the image matrix. Each
 * step goes through the ZoomInterceptor first.
 */
public class FlowerFramesImageMapGestureView extends ImageView {

    private final Matrix matrix = new Matrix();
    private ZoomInterceptor interceptor = new DefaultZoomInterceptor();
    /**
     * State between events: the last one-finger position, and the last distance between pointers 0
     * and 1.
     */
    private float lastX, lastY, lastDistance;

    public FlowerFramesImageMapGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type the view would ignore setImageMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    public void setZoomInterceptor(ZoomInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            lastDistance = distance(event);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            // The finger left on the screen goes on moving the picture from where it is.
            int stays = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(stays);
            lastY = event.getY(stays);
            break;
        case MotionEvent.ACTION_MOVE:
            if (event.getPointerCount() > 1) {
                float distance = distance(event);
                // Scale is the ratio to the previous distance, applied around the fingers'
                // midpoint: fingers 100 px apart moving to 200 px give scale 2.
                route(new ZoomEvent(0, 0, distance / lastDistance,
                        (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2));
                lastDistance = distance;
            } else {
                // A drag step carries only the offset since the last event, and scale 1 makes the
                // following postScale change nothing.
                route(new ZoomEvent(event.getX() - lastX, event.getY() - lastY, 1, 0, 0));
                lastX = event.getX();
                lastY = event.getY();
            }
            break;
        }
        // Returning true claims every gesture, so this view keeps receiving the moves that follow
        // ACTION_DOWN.
        return true;
    }

    private void route(ZoomEvent event) {
        if (interceptor.shouldIntercept(event) || !interceptor.shouldAllow(event)) {
            return;
        }
        matrix.postTranslate(event.dx, event.dy);
        matrix.postScale(event.scale, event.scale, event.px, event.py);
        setImageMatrix(matrix);
        interceptor.onRouted(event);
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
