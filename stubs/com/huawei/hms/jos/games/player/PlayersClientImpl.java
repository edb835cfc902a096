/*
 * Stand-in for the HMS players client (not the HMS SDK): the player of the signed-in account.
 * GAMEBEGIN opens a session under a new transactionId; its extra info gives the minutes since.
 */
package com.huawei.hms.jos.games.player;

import android.os.SystemClock;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.util.HashMap;
import java.util.UUID;

public class PlayersClientImpl implements PlayersClient {
    private static final HashMap<String, Long> sessionStarts = new HashMap<>();

    private static <T> Task<T> failed(int statusCode) {
        return new Task<>(null, new ApiException(new Status(statusCode, null)));
    }

    public Task<Player> getCurrentPlayer() {
        AuthHuaweiId account = HuaweiIdAuthService.signedIn;
        if (account == null) {
            return failed(7400);
        }
        return new Task<>(new Player(account.getOpenId(), account.getDisplayName()), null);
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        String transactionId = eventId;
        if ("GAMEBEGIN".equals(eventType)) {
            transactionId = UUID.randomUUID().toString();
            sessionStarts.put(transactionId, SystemClock.elapsedRealtime());
        } else if (sessionStarts.remove(eventId) == null) {
            return failed(7006);
        }
        Log.i("PlayersClient", eventType + " " + playerId + " " + transactionId);
        return new Task<>("{\"transactionId\":\"" + transactionId + "\"}", null);
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        Long start = sessionStarts.get(transactionId);
        if (start == null || HuaweiIdAuthService.signedIn == null) {
            return failed(7006);
        }
        int minutes = (int) ((SystemClock.elapsedRealtime() - start) / 60000);
        return new Task<>(new PlayerExtraInfo(HuaweiIdAuthService.signedIn.getOpenId(), minutes), null);
    }
}
