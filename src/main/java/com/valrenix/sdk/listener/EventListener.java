package com.valrenix.sdk.listener;

public interface EventListener {
    /**
     * 0 once the server answered, -3 with no network, -4 when the request failed.
     */
    void onStatusChanged(int status);
}
