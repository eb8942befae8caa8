package com.oc.reading.ocreadingsystem.player;

/**
 * In-process player event listener; unlike IPlayerStateListener, its methods carry no url and
 * cannot throw RemoteException.
 */
public interface OnPlayerStateListener {
    void onComplete();

    void onProgressChange(int progress, int currentPosition);

    void onPlayerStarted();

    void onPlayerPaused();

    void onPlayerChange();
}
