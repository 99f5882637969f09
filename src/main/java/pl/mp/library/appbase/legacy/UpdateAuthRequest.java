/*
 * Serializable bundle of login details sent with an update or authentication request, with a
 * description of the device added at construction. The constructor stores the caller's values and
 * then derives screen size, device name, a hashed installation id and a numeric version string,
 * none of which change later. Apart from the book flag, all fields are read-only afterwards.
 */
package pl.mp.library.appbase.legacy;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import i.g.a.c;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UpdateAuthRequest implements Serializable {

	private String login;
	private String pass;
	private String token;
	private String licence_type;
	private String app_code;
	private String hw;
	private boolean book;
	private final String appVersion;

	private final String screenSize;
	private final String device;

	public UpdateAuthRequest(Context context, String login, String pass, String token, String lic_type, String app_code, boolean book) {
		this.login = login;
		this.pass = pass;
		this.token = token;
		this.licence_type = lic_type;
		this.app_code = app_code;
		this.book = book;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width then height in pixels, for example "1080x1920".
		screenSize = metrics.widthPixels + "x" + metrics.heightPixels;
		// Build.DEVICE and Build.DISPLAY, each stripped of spaces and other filtered characters,
		// joined with "#".
		device = Tools.convertToAsciiAlphaNational(Build.DEVICE) + "#" + Tools.convertToAsciiAlphaNational(Build.DISPLAY);
		hw = generateHw(context);
		appVersion = generateAppVersion(context);
	}

	/**
	 * Turns a three-part versionName into digits by adding zeros: "2.5.3" gives "25030". Any other
	 * number of parts throws NumberFormatException, which the constructor does not catch.
	 */
	private String generateAppVersion(Context context) {
		String version = null;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			c.c(e, "");
		}
		String[] split = version.split("\\.");
		if (split.length != 3) {
			throw new NumberFormatException("Unexpected application version.");
		}
		String version_string = split[0] + split[1] + "0" + split[2] + "0";
		// fails if the version parts are not numeric
		Integer.parseInt(version_string);
		return version_string;
	}

	public String getLogin() {
		return login;
	}

	public String getPass() {
		return pass;
	}

	public String getToken() {
		return token;
	}

	public String getLicenceType() {
		return licence_type;
	}

	public String getAppCode() {
		return app_code;
	}

	public String getHw() {
		return hw;
	}

	public boolean isBook() {
		return book;
	}

	public String getScreenSize() {
		return screenSize;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setBook(boolean book) {
		this.book = book;
	}

	public String getDevice() {
		return device;
	}

	/**
	 * Hashes the Tools.getHw id with SHA-256 and hex-encodes the 32-byte result, so the raw
	 * installation id is never stored in the request. Being static, it can be called without
	 * building a request.
	 */
	public static String generateHw(Context context) {
		byte[] sha256;
		String hw = Tools.getHw(context);
		byte[] bytes = hw.getBytes();
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		digest.update(bytes);
		sha256 = digest.digest();

		return HexEncoder.encode(sha256);
	}
}
