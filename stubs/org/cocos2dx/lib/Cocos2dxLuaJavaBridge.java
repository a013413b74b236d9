// Stand-in for the Cocos2d-x Lua bridge. There is no Lua engine here: each call prints one line
// with the Lua global's name and the value it would be given.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        System.out.println("Lua " + luaFunctionName + " " + value);
        return 0;
    }
}
