/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and IV given
 * as Base64 text at construction. encryptString turns UTF-8 text into Base64 ciphertext, and
 * decryptString reverses that. Both decode key and iv on every call, so the same pair must be used
 * for encrypting and decrypting. A PBKDF2 hash helper with a random salt and hex formatting sits
 * alongside them.
 */
package pl.mp.library.appbase.custom

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class CryptUtils(val key: String, val iv: String) {

    @Throws(Exception::class)
    private fun decrypt(iv:ByteArray, key:ByteArray, textBytes:ByteArray):ByteArray{
        val ivParameterSpec = IvParameterSpec(iv);
        val secretKeySpec = SecretKeySpec(key, "AES");

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The decoded key must have a length AES accepts (16, 24 or 32 bytes) and the IV must be
        // 16 bytes, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);


        return cipher.doFinal(textBytes);
    }

    @Throws(Exception::class)
    private fun encrypt(plaintext:ByteArray, key:SecretKey, IV:ByteArray):ByteArray{

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Only the key's raw bytes are used, rewrapped as an AES key, so the algorithm name set in
        // getKeySpec has no effect here.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.encoded, "AES"), IvParameterSpec(IV))
        return cipher.doFinal(plaintext)
    }


    fun encryptString(data:String):String{
        val stringBytes = data.toByteArray(Charsets.UTF_8)
        val ivDecoded = Base64.decode(iv, Base64.NO_WRAP)
        val encodedPassword = Base64.encodeToString(encrypt(stringBytes, getKeySpec(), ivDecoded), Base64.NO_WRAP)
        return encodedPassword
    }

    fun decryptString(data:String):String{
        // Input must be Base64 without line breaks, as produced by encryptString; a wrong key or
        // altered data can make doFinal throw on padding.
        val stringBytes = Base64.decode(data, Base64.NO_WRAP)
        val ivDecoded = Base64.decode(iv, Base64.NO_WRAP)
        val keyType =getKeySpec();
        val decryptedString = decrypt(ivDecoded, keyType.encoded, stringBytes)
        return String(decryptedString, Charsets.UTF_8)
    }

    private fun generatePasswordHash(password: String): String {
        try {
            val iterations = 5000
            val chars = password.toCharArray()
            val salt = this.salt

            val spec = PBEKeySpec(chars, salt, iterations, 20)
            val skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val hash = skf.generateSecret(spec).encoded
            // Gives hex salt and hex hash joined by ":"; any exception yields "" instead.
            return salt.toHex() + ":" + hash.toHex()
        } catch (e: Exception) {
            println("Exception: Error in generating password$e")
            return ""
        }
    }

    @get:Throws(Exception::class) private val salt: ByteArray
        get() {
            // Every access of salt draws 256 new random bytes, so two reads never share a salt.
            val sr = SecureRandom.getInstance("SHA1PRNG")
            val salt = ByteArray(256)
            sr.nextBytes(salt)
            return salt
        }

    /**
     * Formats each byte as two lowercase hex digits; negative bytes come out unsigned, e.g. -1
     * gives "ff".
     */
    fun ByteArray.toHex(): String = joinToString("") { String.format("%02x", it) }

    private fun getKeySpec(): SecretKeySpec {

        val keyStringDecoded = Base64.decode(key, Base64.NO_WRAP)
        val keySpec = SecretKeySpec(keyStringDecoded, "PBKDF2WithHmacSHA1")
        return keySpec;

    }

}
