/*
 * Integer player state codes, IDLE 0 through SEEKING 3, as plain constants.
 */
package com.oc.reading.ocreadingsystem.player;

public class PlayerState {
    public static final int IDLE = 0;
    public static final int PAUSE = 1;
    public static final int PLAYING = 2;
    public static final int SEEKING = 3;
}
