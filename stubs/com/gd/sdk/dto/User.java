// Stand-in for the GameDreamer SDK's signed-in user.
package com.gd.sdk.dto;

public class User {
    private final String userId;
    private final String token;
    private final String sessionId;

    public User(String userId, String token, String sessionId) {
        this.userId = userId;
        this.token = token;
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        return "User{userId=" + userId + ", token=" + token + ", sessionId=" + sessionId + "}";
    }
}
