/*
 * Process-wide mutable state held in static fields: the playlist with its index and flags, the
 * listening time that AudioPlayer keeps adding to, and one shared DoHomeWorkDB instance. No field
 * is synchronized, and each fails to the default value (0, false or null) until some caller writes
 * to it.
 */
package com.oc.reading.ocreadingsystem.config;

import com.oc.reading.ocreadingsystem.bean.PlayerBean;
import com.oc.reading.ocreadingsystem.db.DoHomeWorkDB;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态
 */
public class ApkConfig {

    //播放列表和当前播放的位置
    public static List<PlayerBean> playerBeans = new ArrayList<>();
    public static int playIndex;
    public static boolean isPlaying;
    public static boolean isDynamic;
    public static String contentId;
    public static int playType;
    /**
     * AudioPlayer writes this each time playback actually starts, so it holds the last address
     * that played rather than the one last set.
     */
    public static String audioUrl;
    //收听时长（毫秒）
    public static long timeLenght;

    public static boolean IS_CHOOSE_MUSIC_TRANSPARENT;
    public static int DP_WORK_TAG;
    public static int cc_sourceRecordId;
    public static int cc_contentId;
    public static boolean IS_MINE;

    //正在录制的作业
    public static DoHomeWorkDB doHomeWorkDB = new DoHomeWorkDB();
}
