/* Stand-in for the Cocos2d-x Lua-Java bridge (not the engine): no Lua runs, each call is logged. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
        return 0;
    }
}
