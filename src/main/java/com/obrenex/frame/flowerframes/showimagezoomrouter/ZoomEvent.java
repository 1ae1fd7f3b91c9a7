/*
 * Immutable value passed from the gesture view to the interceptor; a pure drag has scale 1, and a
 * pure pinch has dx and dy of zero.
 */
package com.obrenex.frame.flowerframes.showimagezoomrouter;

/**
 * One gesture step: a move by dx, dy, then a zoom by scale around px, py (view pixels).
 */
public class ZoomEvent {

    public final float dx;
    public final float dy;
    public final float scale;
    public final float px;
    public final float py;

    public ZoomEvent(float dx, float dy, float scale, float px, float py) {
        this.dx = dx;
        this.dy = dy;
        this.scale = scale;
        this.px = px;
        this.py = py;
    }
}
