package com.lorsalio.game.mahjong.lib.callback;

/**
 * 环境检测的回调
 */
public interface IsEnvReadyCallback {
    /**
     * 成功回调
     */
    void onSuccess();
    /**
     * 失败回调
     */
    void onFail(Exception apiException);
}
