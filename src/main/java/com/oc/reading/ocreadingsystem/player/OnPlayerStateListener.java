package com.oc.reading.ocreadingsystem.player;

public interface OnPlayerStateListener {
    void onComplete();

    void onProgressChange(int progress, int total);

    void onPlayerStarted();

    void onPlayerPaused();

    void onPlayerChange();
}
