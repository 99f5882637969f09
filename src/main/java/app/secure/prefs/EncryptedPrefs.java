package app.secure.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.messaging.Callback;

import com.google.android.gms.internal.measurement.j4_2;

import core.Dependency;

import exceptions.WrappedException;

import inject.Factory;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import keys.Key;

import layout.Coordinates;

import lazy.LazyProvider;

import pointer.DispatchState;
import pointer.EventHandler;
import pointer.InteropFilter;
import pointer.PointerChange;
import pointer.PointerDispatcher;
import pointer.PointerEvent;

import provider.Provider;

import util.ErrorUtil;

public final class EncryptedPrefs implements Factory {

	// These fields hold different objects depending on the constructor that was used.
	public Object encryptCipher;
	public Object decryptCipher;
	public Object ecbCipher;
	public Object preferences;

	public EncryptedPrefs(final Context context, final String password) {
		try {
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			initCiphers(password);
			preferences = context.getSharedPreferences("ewus-preferences",
					Context.MODE_PRIVATE);
		} catch (GeneralSecurityException e) {
			throw new WrappedException(e);
		} catch (UnsupportedEncodingException e) {
			throw new WrappedException(e);
		}
	}

	public EncryptedPrefs() {
	}

	public String getString(String key) {
		if (((SharedPreferences) preferences).contains(key)) {
			String encryptedBase64Encoded = ((SharedPreferences) preferences).getString(key, "");
			byte[] encrypted = Base64.decode(encryptedBase64Encoded, Base64.NO_WRAP);
			try {
				byte[] utf8EncryptedString = ((Cipher) decryptCipher).doFinal(encrypted);
				return new String(utf8EncryptedString, "UTF-8");
			} catch (Exception e) {
				throw new WrappedException(e);
			}
		} else {
			return null;
		}
	}

	public void putEncrypted(String key, String value) {
		if (value == null) {
			((SharedPreferences) preferences).edit().remove(key).commit();
		} else {
			byte[] bytesEncrypted;
			try {
				byte[] bytesOfMessage = value.getBytes("UTF-8");
				bytesEncrypted = ((Cipher) encryptCipher).doFinal(bytesOfMessage);
			} catch (Exception e) {
				throw new WrappedException(e);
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
		byte[] iv = new byte[cipher.getBlockSize()];
		byte[] predefinedIVBaseBytes = "fldsjfodasjifudslfjdsaofshaufihadsf".getBytes();
		System.arraycopy(predefinedIVBaseBytes, 0, iv, 0, cipher.getBlockSize());
		IvParameterSpec ivParams = new IvParameterSpec(iv);
		MessageDigest md;
		md = MessageDigest.getInstance("SHA-256");
		md.reset();
		byte[] digestOfPassword = md.digest(password.getBytes("UTF-8"));
		SecretKeySpec aesKey = new SecretKeySpec(digestOfPassword, "AES/CBC/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivParams);
		((Cipher) decryptCipher).init(Cipher.DECRYPT_MODE, aesKey, ivParams);
		((Cipher) ecbCipher).init(Cipher.ENCRYPT_MODE, aesKey);
	}

	public void dispatchEvent(PointerEvent event, boolean consume) {
		InteropFilter filter = (InteropFilter) preferences;
		List changes = (List) event.changes;
		int size = changes.size();
		for (int index = 0; index < size; index++) {
			if (((PointerChange) changes.get(index)).isConsumed()) {
				dispatchCancel(event);
				return;
			}
		}
		Coordinates coordinates = (Coordinates) encryptCipher;
		if (coordinates != null) {
			PointerDispatcher.dispatch(event, coordinates.mapToRoot(0L), new Callback(13, this, filter), false);
			if (decryptCipher == DispatchState.Dispatching) {
				if (consume) {
					int count = changes.size();
					for (int index = 0; index < count; index++) {
						((PointerChange) changes.get(index)).consume();
					}
				}
				j4_2 internalEvent = event.internalEvent;
				if (internalEvent != null) {
					internalEvent.b = !filter.disallowIntercept;
				}
			}
			return;
		}
		ErrorUtil.throwIllegalState("layoutCoordinates not set");
	}

	// Checks this key and then the chain of parents.
	public boolean matches(Key key) {
		if (!((Key) decryptCipher).equals(key)) {
			EncryptedPrefs parent = (EncryptedPrefs) encryptCipher;
			if (parent == null || !parent.matches(key)) {
				return false;
			}
		}
		return true;
	}

	public void dispatchCancel(PointerEvent event) {
		if (decryptCipher == DispatchState.Dispatching) {
			Coordinates coordinates = (Coordinates) encryptCipher;
			if (coordinates == null) {
				ErrorUtil.throwIllegalState("layoutCoordinates not set");
				return;
			}
			PointerDispatcher.dispatch(event, coordinates.mapToRoot(0L), new EventHandler((InteropFilter) preferences, 1), true);
		}
		decryptCipher = DispatchState.NotDispatching;
	}

	@Override
	public Object get() {
		Executor executor = (Executor) ((Provider) encryptCipher).get();
		Dependency first = (Dependency) ((Provider) decryptCipher).get();
		LazyProvider lazyProvider = (LazyProvider) ((LazyProvider) ecbCipher).get();
		Dependency second = (Dependency) ((Provider) preferences).get();
		return new EncryptedPrefs(executor, first, lazyProvider, second);
	}

	public EncryptedPrefs(Object first, Object second, Object third, Object fourth) {
		encryptCipher = first;
		decryptCipher = second;
		ecbCipher = third;
		preferences = fourth;
	}

}
