/*
 * Holds app-wide constant application IDs for the WeChat, QQ and Bugly integrations.
 */
package com.lorsalio.game.mahjong.define;

public class GlobalData {
	public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";// 换成自己微信的KEY
	public static final String QQ_APPID = "YOUR_QQ_APPID";// 换成自己QQ的KEY
	public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";// 换成自己BUGLY的KEY
}
