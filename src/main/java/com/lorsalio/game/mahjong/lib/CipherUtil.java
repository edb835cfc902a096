package com.lorsalio.game.mahjong.lib;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies IAP signed data: SHA256WithRSA, with the Base64 X.509 public key and Base64 signature.
 */
public class CipherUtil {

    /**
     * @return false on a wrong signature and on any error
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Log.e("CipherUtil", "doCheck error: " + e);
            return false;
        }
    }
}
