/*
 * Stores strings in a private SharedPreferences file, encrypting each value with AES/CBC and
 * Base64-encoding it without line wraps. The key is the SHA-256 digest of the password. The
 * encrypt and decrypt ciphers share key and IV, so values written by putEncrypted read back
 * through getString with the same password. The password constructor sets everything up; the
 * no-argument one leaves every field null until assigned.
 */
package app.secure.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.belvilix.WrappedRuntimeException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class EncryptedPrefs {

	// These fields hold different objects depending on the constructor that was used.
	public Object encryptCipher;
	public Object decryptCipher;
	public Object ecbCipher;
	public Object preferences;

	/**
	 * All crypto setup failures are rethrown as WrappedRuntimeException, so callers see no checked
	 * exceptions.
	 */
	public EncryptedPrefs(final Context context, final String password) {
		try {
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			initCiphers(password);
			preferences = context.getSharedPreferences("ewus-preferences",
					Context.MODE_PRIVATE);
		} catch (GeneralSecurityException e) {
			throw new WrappedRuntimeException(e);
		} catch (UnsupportedEncodingException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public EncryptedPrefs() {
	}

	/**
	 * An absent key gives null. A stored value that does not decrypt, for example after a password
	 * change, throws WrappedRuntimeException.
	 */
	public String getString(String key) {
		if (((SharedPreferences) preferences).contains(key)) {
			String encryptedBase64Encoded = ((SharedPreferences) preferences).getString(key, "");
			byte[] encrypted = Base64.decode(encryptedBase64Encoded, Base64.NO_WRAP);
			try {
				byte[] utf8EncryptedString = ((Cipher) decryptCipher).doFinal(encrypted);
				return new String(utf8EncryptedString, "UTF-8");
			} catch (Exception e) {
				throw new WrappedRuntimeException(e);
			}
		} else {
			return null;
		}
	}

	public void putEncrypted(String key, String value) {
		// A null value removes the key; commit writes synchronously before returning.
		if (value == null) {
			((SharedPreferences) preferences).edit().remove(key).commit();
		} else {
			byte[] bytesEncrypted;
			try {
				byte[] bytesOfMessage = value.getBytes("UTF-8");
				// doFinal resets the cipher to its initialized state, so the same Cipher serves
				// every call with the same IV.
				bytesEncrypted = ((Cipher) encryptCipher).doFinal(bytesOfMessage);
			} catch (Exception e) {
				throw new WrappedRuntimeException(e);
			}
			String encryptedString = Base64.encodeToString(bytesEncrypted,
					Base64.NO_WRAP);
			((SharedPreferences) preferences).edit().putString(key, encryptedString).commit();
		}
	}

	public void initCiphers(String password)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException {
		Cipher cipher = (Cipher) encryptCipher;
		// The IV length equals the cipher block size, 16 bytes for AES, taken from the start of a
		// fixed string's bytes.
		byte[] iv = new byte[cipher.getBlockSize()];
		byte[] predefinedIVBaseBytes = "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes();
		System.arraycopy(predefinedIVBaseBytes, 0, iv, 0, cipher.getBlockSize());
		IvParameterSpec ivParams = new IvParameterSpec(iv);
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-256");
		md.reset();
		// SHA-256 yields 32 bytes, so the key is always a 256-bit AES key whatever the password
		// length.
		byte[] digestOfPassword = md.digest(password.getBytes("UTF-8"));
		SecretKeySpec aesKey = new SecretKeySpec(digestOfPassword, "AES/CBC/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParams);
		((Cipher) decryptCipher).init(Cipher.DECRYPT_MODE, aesKey, ivParams);
		((Cipher) ecbCipher).init(Cipher.ENCRYPT_MODE, aesKey);
	}

}
