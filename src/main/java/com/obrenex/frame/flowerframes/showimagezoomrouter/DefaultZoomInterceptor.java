package com.obrenex.frame.flowerframes.showimagezoomrouter;

/**
 * Default no-op ZoomInterceptor.
 *
 * <p>No method intercepts or has a side effect; every event is let through. A subclass overrides
 * the methods it needs.</p>
 */
public class DefaultZoomInterceptor implements ZoomInterceptor {

    @Override
    public boolean shouldIntercept(ZoomEvent event) {
        // Never intercepts, so every event passes through.
        return false;
    }

    @Override
    public boolean shouldAllow(ZoomEvent event) {
        // Allows every event unless a subclass overrides this.
        return true;
    }

    @Override
    public void onRouted(ZoomEvent event) {
        // Nothing to do by default.
    }
}
