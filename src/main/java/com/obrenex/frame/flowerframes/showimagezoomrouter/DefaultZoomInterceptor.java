package com.obrenex.frame.flowerframes.showimagezoomrouter;

/**
 * Default no-op ZoomInterceptor.
 *
 * <p>所有方法默认不拦截、放行、无副作用。外部可继承并覆写需要的方法。</p>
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
        // 默认为空
    }
}
