/*
 * Holds the eWUŚ login fields. setMfaSecret fills mfaTotp with the code for the current 30-second
 * step.
 */
package model;

import org.apache.commons.codec.binary.Base32;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The eWUŚ login data sent by AuthSoap.buildLoginRequest: NFZ branch (domain), operator type,
 * provider/staff identifier, login, password and the MFA one-time code made from the stored
 * secret.
 */
public class LoginRequest {
    public String domain;
    public String type;
    public String identifier;
    public String login;
    public String password;
    public String mfaTotp;

    public LoginRequest(int size) {
    }

    /** Makes the current one-time code (TOTP: HMAC-SHA1, 30 s steps, 6 digits) from the Base32 secret. */
    public void setMfaSecret(String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(new Base32().decode(secret.replace(" ", "").toUpperCase()), "HmacSHA1"));
            // The counter is whole 30 s steps since the epoch, written as an 8-byte big-endian
            // long; at 90,000 ms it is 3.
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 1000 / 30).array());
            int offset = hash[hash.length - 1] & 0xf;
            // The last byte's low four bits give an offset from 0 to 15, so the four bytes read
            // stay within SHA-1's 20. Masking the sign bit and taking the remainder gives 0 to
            // 999999, and %06d pads 4821 to "004821".
            int code = (ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff) % 1000000;
            mfaTotp = String.format("%06d", code);
        } catch (Exception e) {
            // Any failure while decoding or hashing leaves mfaTotp empty.
            mfaTotp = "";
        }
    }
}
