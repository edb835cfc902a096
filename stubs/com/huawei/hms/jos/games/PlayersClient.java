/* Stand-in for the HMS players client (not the HMS SDK). */
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

public interface PlayersClient {
    Task<Player> getCurrentPlayer();

    Task<String> submitPlayerEvent(String playerId, String eventId, String eventType);

    Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId);
}
