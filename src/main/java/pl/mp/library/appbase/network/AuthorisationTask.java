/*
 * Builds a binary login request from an UpdateAuthRequest carried in an Intent, POSTs it to a
 * fixed update-service URL and turns the binary reply into a Bundle. handleRequest is the entry
 * point: it stores the request in the req field, then prepareAuthorisationRequest encodes it and
 * postData sends it, passing the response stream to processResponse. processResponse reads req
 * again for the login and book flag, so calls on one instance share that field. Failures come back
 * as a Bundle with success false and a string resource id under msg. processResponse returns null
 * when the header carries neither recognised flag.
 */
package pl.mp.library.appbase.network;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import i.g.a.c;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;

import pl.mp.library.appbase.R;
import pl.mp.library.appbase.legacy.CRC;
import pl.mp.library.appbase.legacy.Tools;
import pl.mp.library.appbase.legacy.UpdateAuthRequest;

public class AuthorisationTask {
	public static final String ERR_NO_TOKEN = "19";
	public static final String AUTH_TASK = "pl.mp.library.appbase.network.AuthorisationTask";
	public static final String PARAM_UPDATE_REQUEST = "updateRequest";
	public static final String PARAM_RENEW = "renewToken";
	public static final String PARAM_LOGIN_DATA = "loginData";
	public static final String PARAM_SUCCESS = "success";
	public static final String PARAM_MSG = "msg";
	public static final String PARAM_BOOK = "book";
	public static final String PARAM_CODE = "code";
	public static final String PARAM_APP_CODE = "appCode";
	public static final String STATUS_ERROR = "error";
	public static final String STATUS_ENDED = "ended";

	private boolean renewal;
	private UpdateAuthRequest req;

	private static final String UPDATE_URL = "https://update.example/webService1/updateService";

	public AuthorisationTask() {
		super();
	}

	/**
	 * Writes four ints through Tools.intBinaryToByteArray, then the text fields, each followed by
	 * the byte 2, and ends with an int 0. Null or empty password and token write nothing, which
	 * keeps later field positions fixed. A null in any other getter throws, and handleRequest
	 * reports that as error_login_data. Strings are encoded with the platform default charset.
	 */
	private byte[] prepareAuthorisationRequest(UpdateAuthRequest xr)
		throws Exception {
		ByteArrayOutputStream wrtr = new ByteArrayOutputStream();
		// 1024 * 1024 * 1024 = 1073741824 = 0x40000000, which still fits in an int.
		final int StartBlock = 1024 * 1024 * 1024;
		// number 1
		wrtr.write(Tools.intBinaryToByteArray(StartBlock));
		// number 2
		wrtr.write(Tools.intBinaryToByteArray(1));
		// number 3
		int currentTimestamp = (int) new Date().getTime();
		// The cast keeps only the low 32 bits of the milliseconds, so this value wraps and can be
		// negative.
		wrtr.write(Tools.intBinaryToByteArray(currentTimestamp));
		// number 4
		wrtr.write(Tools.intBinaryToByteArray(0));
		// char 1
		wrtr.write('2');
		// fields are separated by the byte 2
		wrtr.write(2);
		// char 2
		wrtr.write(xr.getAppCode().getBytes());
		// char 3
		wrtr.write(2);
		wrtr.write('1');
		wrtr.write(2);
		wrtr.write(xr.getAppVersion().getBytes());
		wrtr.write(2);
		wrtr.write(xr.getLogin().getBytes());
		wrtr.write(2);
		if (TextUtils.isEmpty(xr.getPass())) {
			// nothing here, 2x separator
		} else {
			wrtr.write(xr.getPass().getBytes());
		}
		wrtr.write(2);
		wrtr.write(xr.getHw().getBytes());
		wrtr.write(2);
		wrtr.write('1');
		wrtr.write(2);
		wrtr.write(xr.getDevice().getBytes());
		wrtr.write(2);
		wrtr.write(xr.getScreenSize().getBytes());
		wrtr.write(2);
		if (TextUtils.isEmpty(xr.getToken()))
			; // nothing here
		else
			wrtr.write(xr.getToken().getBytes());
		wrtr.write(2);
		wrtr.write(xr.getLicenceType().getBytes());
		wrtr.write(2);
		// no extra fields
		wrtr.write(Tools.intBinaryToByteArray(0));
		wrtr.close();

		return wrtr.toByteArray();
	}

	/**
	 * Sorts the comma list numerically and prefixes it by kind. For example, spec "12, 3" gives
	 * ",900,3,12," for kind "0" and ",3,12," for any other kind. An empty spec gives ",900," or
	 * ",0,". A non-numeric entry throws NumberFormatException, which postData reports as
	 * error_no_connection.
	 */
	private String prepareSpecString(String spec, String kind) {
		boolean book = kind.equals("0");
		String allAdditionalSpec = "";
		if (!TextUtils.isEmpty(spec)) {
			String addSpec[] = spec.split(",");
			// sort according to numeric value, not ordinal
			int sInt[] = new int[addSpec.length];
			for (int a = 0; a < addSpec.length; a++)
				sInt[a] = Integer.parseInt(addSpec[a].trim());
			Arrays.sort(sInt);
			StringBuilder sb = new StringBuilder();
			for (int a : sInt) {
				sb.append(String.valueOf(a));
				sb.append(",");
			}
			allAdditionalSpec = sb.toString();
		}
		if (book) {
			return ",900," + allAdditionalSpec;
		} else {
			if (TextUtils.isEmpty(allAdditionalSpec)) {
				return ",0,";
			} else {
				return "," + allAdditionalSpec;
			}
		}
	}

	private Bundle processResponse(InputStream rdr) throws IOException {
		// we got response
		byte[] header = new byte[8];
		rdr.read(header);
		// Reads the first two header bytes as a little-endian code, for example 0x13, 0x00 gives
		// 19.
		int errorCode = ((header[1] & 0xFF) << 8) | (header[0] & 0xFF);
		int xConfig = Tools.byteArrayToIntBinary(header, 0);
		int xErrorType = Tools.byteArrayToIntBinary(header, 4);
		byte[] content = new byte[1024];
		// Both bits 0x03000000 must be set. This test runs first, so an error header wins even if
		// 0x40000000 is also set.
		if ((xConfig & 0x03000000) == 0x03000000) {
			Bundle retBundle = new Bundle();
			retBundle.putBoolean(PARAM_SUCCESS, false);
			retBundle.putInt(PARAM_MSG, Tools.getErrorForCode(errorCode));
			retBundle.putString(PARAM_CODE, String.valueOf(errorCode));
			return retBundle;
		} else if ((xConfig & 0x40000000) == 0x40000000) {
			// Reads until end of stream or until at least 1023 bytes are held, so content never
			// overflows its 1024 bytes.
			int read = 0;
			while (true) {
				int bytes = rdr.read(content, read, 1024 - read);
				if (bytes <= 0)
					break;
				if (bytes < 0)
					break;
				read += bytes;
				if ((read + 1) >= 1024)
					break;
			}
			// response body read
			CRC crc = new CRC();
			// crc of header
			for (int a = 0; a < 8; a++)
				crc.updateCRC(header[a]);
			// crc of data
			for (int a = 0; a < (read - 4); a++)
				crc.updateCRC(content[a]);
			// crc at the end
			int sCrcRead = Tools.byteArrayToIntBinary(content, read - 4);
			int sCrc = crc.getFinalCRC();
			if (sCrcRead != sCrc) {
				// we have crc mismatch = error
				Bundle retBundle = new Bundle();
				retBundle.putBoolean(PARAM_SUCCESS, false);
				retBundle.putInt(PARAM_MSG, R.string.error_bad_checksum);
				return retBundle;
			} else {
				// A one-element array lets Tools.getField advance a shared cursor, so the ten
				// fields must be read in this exact order.
				int[] pos = { 0 };
				byte[] logo = Tools.getField(content, pos);
				byte[] cname = Tools.getField(content, pos);
				byte[] branchType = Tools.getField(content, pos);
				byte[] title = Tools.getField(content, pos);
				byte[] secret = Tools.getField(content, pos);
				byte[] userName = Tools.getField(content, pos);
				byte[] dataUrl = Tools.getField(content, pos);
				byte[] validityToDate = Tools.getField(content, pos);
				byte[] urlPass = Tools.getField(content, pos);
				byte[] spec = Tools.getField(content, pos);
				String kind = new String(branchType);
				String specString = prepareSpecString(new String(spec), kind);
				String validity = new String(validityToDate);
				String licenseType = "zakupiona";
				// Any validity text containing "tymczasowa" marks a temporary licence; otherwise
				// the default type stays. The replacements strip two prefixes and turn every "do"
				// into "-", so "X do Y" becomes "X - Y".
				if (validity.contains("tymczasowa")) {
					licenseType = "tymczasowa";
				}
				validity = validity
						.replace("od daty aktywacji tj ", "")
						.replace("Licencja tymczasowa ważna do ", "")
						.replace("do", "-");
				Bundle retBundle = new Bundle();
				retBundle.putBoolean(PARAM_SUCCESS, true);
				retBundle.putBoolean(PARAM_BOOK, req.isBook());
				// Consumers read this array by position. The login comes from the stored request,
				// not from the response.
				retBundle.putStringArray(PARAM_LOGIN_DATA, new String[] {
						new String(logo), new String(cname),
						req.getLogin(), kind, new String(title),
						new String(secret), new String(userName),
						new String(dataUrl), validity,
						new String(urlPass), licenseType, specString });
				c.d("Login OK");
				return retBundle;
			}
		} else {
			return null;
		}
	}

	public Bundle handleRequest(Intent i) {
		// A null Intent or a missing request extra gives error_internal_error without any network
		// call.
		if (i != null && i.hasExtra(PARAM_UPDATE_REQUEST)) {
			// login required parameters
			renewal = i.getBooleanExtra(PARAM_RENEW, false);
			req = (UpdateAuthRequest) i.getSerializableExtra(PARAM_UPDATE_REQUEST);
			try {
				return postData(
					prepareAuthorisationRequest(req));
			} catch (Exception e) {
				c.c(e, "Exception thrown during background operation");
				// exception
				Bundle retBundle = new Bundle();
				retBundle.putBoolean(PARAM_SUCCESS, false);
				retBundle.putInt(PARAM_MSG, R.string.error_login_data);
				return retBundle;
			}
		} else {
			// internal error
			Bundle retBundle = new Bundle();
			retBundle.putBoolean(PARAM_SUCCESS, false);
			retBundle.putInt(PARAM_MSG, R.string.error_internal_error);
			return retBundle;
		}

	}

	/**
	 * Any exception here, including an HTTP error status raised by getInputStream or a parse
	 * failure, becomes error_no_connection. The method otherwise returns processResponse's result,
	 * which may be null. The finally block disconnects on every path.
	 */
	@SuppressWarnings("deprecation")
	private Bundle postData(byte[] data) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(UPDATE_URL)
					.openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setAllowUserInteraction(false);
			con.setRequestProperty("Content-type",
					"text/xml; charset=UTF-8");
			// writing message
			OutputStream os = con.getOutputStream();
			try {
				os.write(data);
			} finally {
				if (os != null)
					os.close();
			}
			os.close();
			// reading response
			Bundle retBundle = null;
			InputStream is = con.getInputStream();
			try {
				retBundle = processResponse(is);
			} finally {
				if (is != null)
					is.close();
			}
			con.disconnect();
			return retBundle;
		} catch (Exception e) {
			c.c(e, "Error during authorization request");
			Bundle retBundle = new Bundle();
			retBundle.putBoolean(PARAM_SUCCESS, false);
			retBundle.putInt(PARAM_MSG, R.string.error_no_connection);
			return retBundle;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}
}
