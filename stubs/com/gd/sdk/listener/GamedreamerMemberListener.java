// Stand-in for the GameDreamer SDK's listener of the same name.
package com.gd.sdk.listener;

public interface GamedreamerMemberListener {
    void onLogout();
}
