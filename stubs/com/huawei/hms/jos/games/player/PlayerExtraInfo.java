/* Stand-in for the HMS player extra info (not the HMS SDK): the local account is a real-name adult. */
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;
    private final int playerDuration;

    public PlayerExtraInfo(String playerId, int playerDuration) {
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    public int getIsRealName() {
        return 1;
    }

    public int getIsAdult() {
        return 1;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return playerDuration;
    }
}
