/*
 * Initialises the HMS app client on the running GameEntry, then sets hasInit; init never checks
 * the flag.
 */
package com.lorsalio.game.mahjong;

import com.huawei.hms.jos.JosApps;

/**
 * 华为游戏SDK初始化, 只做一次
 */
public class GameEntryEx {
    public static boolean hasInit = false;

    public static void init() {
        JosApps.getJosAppsClient(GameEntry.getApp()).init();
        hasInit = true;
    }
}
