// Stand-in for the GameDreamer SDK's listener of the same name.
package com.gd.sdk.listener;

import com.gd.sdk.dto.User;
import com.gd.sdk.dto.Server;

public interface GamedreamerLoginListener {
    void onLogin(User user, Server server);
}
