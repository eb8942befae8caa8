/*
 * String action names for player commands and state-change notices; each value is distinct, so a
 * receiver can tell actions apart by string equality.
 */
package com.oc.reading.ocreadingsystem.player;

public class PlayerActions {
   public static final String PLAYER_STATE_CHANGE = "PLAYER_STATE_CHANGE";
    /**
     * 播放action
     */
   public static final String PLAY = "PLAYER_PLAY";
    /**
     * 停止播放
     */
   public static final String STOP =  "PLAYER_STOP";
    /**
     * 播放器开始滑动
     */
    public static final String SEEKING_START = "PLAYER_SEEKING_START";
    /**
     * 播放器停止滑动
     */
    public static final String  SEEKING_END = "PLAYER_SEEKING_END";
}
