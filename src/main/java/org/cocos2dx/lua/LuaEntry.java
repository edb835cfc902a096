/*
 * Static helpers that log a tag line and delegate to Tool, ToolEx, NetManager or GameEntry,
 * holding no state of their own. Paired start/end and login/logout methods share one GameEntry
 * call and differ only in its boolean flag.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.lorsalio.game.mahjong.GameEntry;
import com.lorsalio.game.mahjong.Tool;
import com.lorsalio.game.mahjong.ToolEx;
import com.lorsalio.game.mahjong.lib.NetManager;

public class LuaEntry {

    /**
     * 获取渠道id
     * 
     * @return String 返回渠道id
     */
    public static String getChannelID() {
        Log.d("LuaEntry", "LuaEntry::getChannelID::start");
        // Reads the CHANNEL key through Tool's manifest metadata lookup; getSource uses a separate
        // Tool lookup for SOURCE.
        return Tool.getMetaDataFromManifest("CHANNEL");
    }

    public static String getSource() {
        Log.d("LuaEntry", "LuaEntry::getSource::start");
        return Tool.getSourceFromManifest("SOURCE");
    }

    public static boolean isNetNormal() {
        Log.d("LuaEntry", "LuaEntry::isNetNormal::start");
        // Checks connectivity using the application object that GameEntry returns.
        return NetManager.getNetConnect(GameEntry.getApp());
    }

    /**
     * 调用系统的拨号
     */
    public static void callPhone(String number) {
        Log.d("LuaEntry", "LuaEntry::callPhone::start");
        Tool.doCallPhone(number);
    }
    /**
     * 获取设备ID
     * @return String 返回设备ID
     */
    public  static  String getDeviceID()
    {
        String ret = ToolEx.getDeviceID();
        // Unlike the other methods, this one logs after the call so the returned id shows in the
        // log.
        Log.d("LuaEntry", "LuaEntry::getDeviceID => " + ret);
        return ret;
    }

    public static void copyStr(String code) {
        Log.d("LuaEntry", "LuaEntry::copyStr::start::" + code);
        Tool.copyStr(code);
    }

    public static void statisticSceneStart(String name) {
        
        Log.d("LuaEntry", "LuaEntry::statisticSceneStart::name = " + name);
        // true marks the start; statisticSceneEnd sends false with the same name to close it.
        GameEntry.statisticSceneDuration(name, true);
    }

    public static void statisticSceneEnd(String name) {
        Log.d("LuaEntry", "LuaEntry::statisticSceneEnd::name = " + name);
        GameEntry.statisticSceneDuration(name, false);
    }

    public static void statisticLogin(String userType) {
        Log.d("LuaEntry", "LuaEntry::statisticLogin::account = " + userType);
        // true for login, false in statisticLogout, with the same user type.
        GameEntry.statisticAccount(userType, true);
    }

    public static void statisticLogout(String userType) {
        Log.d("LuaEntry", "LuaEntry::statisticLogout::account = " + userType);
        GameEntry.statisticAccount(userType, false);
    }

}
