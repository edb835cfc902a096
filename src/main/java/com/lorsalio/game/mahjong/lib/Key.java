package com.lorsalio.game.mahjong.lib;

/**
 * The IAP public key (Base64, X.509) that purchase signatures are checked against.
 */
public class Key {
	private static final String IAP_PUBLIC_KEY = "YOUR_IAP_PUBLIC_KEY";// 换成自己华为IAP的公钥

	public static String getPublicKey() {
		return IAP_PUBLIC_KEY;
	}
}
