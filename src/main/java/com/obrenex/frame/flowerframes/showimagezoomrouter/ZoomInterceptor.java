/*
 * Lets outside code veto or observe gesture steps without subclassing the view; setZoomInterceptor
 * can swap the implementation at any time.
 */
package com.obrenex.frame.flowerframes.showimagezoomrouter;

/**
 * Decides over each gesture step of FlowerFramesImageMapGestureView. A step is applied only when
 * it is not intercepted and is allowed; onRouted follows an applied step.
 */
public interface ZoomInterceptor {

    boolean shouldIntercept(ZoomEvent event);

    boolean shouldAllow(ZoomEvent event);

    void onRouted(ZoomEvent event);
}
