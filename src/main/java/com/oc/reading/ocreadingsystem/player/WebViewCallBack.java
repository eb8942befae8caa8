package com.oc.reading.ocreadingsystem.player;

/**
 * Single-method callback that hands a url string to its implementer.
 */
public interface WebViewCallBack {
    public void invoker(String url);
}
