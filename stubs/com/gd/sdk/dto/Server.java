// Stand-in for the GameDreamer SDK's game server.
package com.gd.sdk.dto;

public class Server {
    private final String serverCode;

    public Server(String serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public String toString() {
        return "Server{serverCode=" + serverCode + "}";
    }
}
