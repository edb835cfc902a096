/*
 * Declares native entry points for reporting channel, share and login results, each as a package
 * name, a type, a state and an integer code.
 */
package com.lorsalio.game.mahjong.lib;

public class CustomerLuaJavaBridge {

    public static native void onChannelResult(String jpackagename, String jtypeStr, String jstateStr, int jcode);

    public static native void onShareResult(String jpackagename, String jtypeStr, String jstateStr, int jcode);

    public static native void onLoginResult(String jpackagename, String jtypeStr, String jstateStr, int jcode);

}
