/*
 * Static helpers for a framed binary protocol and for device identity. getHw produces a
 * per-installation id that is cached for the process and kept in a file between runs. The numeric
 * constants name server error codes, which getErrorForCode maps to string resources, plus command
 * and flag words. The byte and integer helpers pack four-byte little-endian values. The getField
 * overloads split records on FIELD_SEPARATOR, using a one-element offset array as a cursor that
 * each call moves forward.
 */
package pl.mp.library.appbase.legacy;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import i.g.a.c;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import pl.mp.library.appbase.R;

public class Tools {

	private static String uuidHw;
	/**
	 * Synchronized and cached, so within a process every caller gets the same id. On the first
	 * call a random UUID is made; if no install file exists in external storage the UUID is
	 * written there, and otherwise the file's whole content becomes the id. If any step throws, a
	 * toast is shown and the fresh random UUID is still cached and returned.
	 */
	public static synchronized String getHw(Context context) {
		if (uuidHw != null) return uuidHw;
		String sID = UUID.randomUUID().toString();

		try {
			File root = Environment.getExternalStorageDirectory();
			File installation = new File(root, INSTALLATION);
			if (!installation.exists()) {
				c.d("Creating install file");
				FileOutputStream f;
				try {
					f = new FileOutputStream(installation);
				} catch (FileNotFoundException e) {
					c.c(e, "");
					// fall back to the app's private data directory
					final File filesDir;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						filesDir = context.getDataDir();
					} else {
						String dataDir = context.getApplicationInfo().dataDir;
						if (dataDir != null) {
							filesDir = new File(dataDir);
						} else {
							filesDir = null;
						}
					}
					// This path is reached only when the external file could not be opened for
					// writing.
					f = new FileOutputStream(new File(filesDir, INSTALLATION));
				}
				f.write(sID.getBytes());
				f.close();
			} else {
				c.d("Install file exists - reading");
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				// The whole file is read as the id; the cast to int assumes the file is shorter
				// than 2 GB.
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				sID = new String(bytes);
			}
		} catch (Exception e) {
			Toast.makeText(context, R.string.external_read_error, Toast.LENGTH_SHORT).show();
			c.c(e, "");
		}

		uuidHw = sID;
		return sID;
	}
	private static final String INSTALLATION = ".installation.mp";

	public static final byte FIELD_SEPARATOR = (byte) 0x02;

	public static final String EMPENDIUM_CODE = "PHONE";
	public static final String HEALTH_CODE    = "MOJEZDROWIE";

	public static final int ERR_NOERROR                 = 0;
	public static final int ERR_NOVAIDCDKEY             = 1;
	public static final int ERR_TOMANYCDKEYS            = 2;
	public static final int ERR_PHONENO_DIFF            = 3;
	public static final int ERR_INVALIDUSER             = 4;
	public static final int ERR_UNKNOWN                 = 5;
	public static final int ERR_INVALIDPHONENO          = 6;
	public static final int ERR_LICENCEEXPIRED          = 7;
	public static final int ERR_INVALIDLOCALTIME        = 8;
	public static final int ERR_INVALIDREGISTRATIONFORM = 9;
	public static final int ERR_INVALIDLASTUPDATEDATE   = 10;
	public static final int ERR_NONCONTINOUSUPDATE      = 11;
	public static final int ERR_SYNCHRONIZATION         = 12;
	public static final int ERR_FIXFORVISTA             = 14;
	public static final int ERR_TOMANYREGPERDAY         = 15;
	public static final int ERR_UNKNOWINVALID_LIC       = 16;
	public static final int ERR_WRONG_ITEMREQ_CD        = 17;
	public static final int ERR_NOHWFOUND               = 18;
	public static final int ERR_NOTOKEN                 = 19;
	public static final int ERR_LOGIN                   = 20;
	public static final int ERR_PRGTOOOLD               = 21;


	// response codes
	public static final int RES_CMD_MASK			= 0xff000000;

	public static final int RES_CMD_REGISTERREQ		= 0x08000000;
	public static final int RES_CMD_CONTINUE		= 0x01000000;
	public static final int RES_CMD_INITREQ		    = 0x09000000;
	public static final int RES_CMD_UPDATEREQ		= 0x0a000000;
	public static final int RES_CMD_UPDATEREP		= 0x0c000000;
	public static final int RES_CMD_AUTHPHONE		= 0x38000000;
	public static final int RES_CMD_CHECKSMS		= 0x0e000000;
	public static final int RES_CMD_GETPHARMA		= 0x32000000;
	public static final int RES_CMD_GETPHARMARETR	= 0x33000000;
	public static final int RES_CMD_GETGABINET		= 0x35000000;
	public static final int RES_CMD_GETGABINETRETR	= 0x36000000;
	public static final int RES_CMD_SHORTMSGS		= 0x37000000;
	public static final int RES_CMD_AUTHPHONE2		= 0x39000000;
	public static final int RES_CMD_AUTHPHONE2WITHSPECS		= 0x40000000;
	public static final int RES_CMD_ERROR			= 0x03000000;
	public static final int RES_CMD_XML		        = 0x34000000;
	public static final int RES_CMD_REGISTERUPD     = 0x0d000000;
	public static final int RES_CMD_UPDATENEXT      = 0x0b000000;
	public static final int RES_CMD_EOUPDATE        = 0x02000000;

	public static final int RES_FLAG_NOBZIP		    = 0x00000000;
	public static final int RES_FLAG_BZIP		    = 0x00010000;
	public static final int RES_FLAG_VALIDMD5		= 0x00020000;
	public static final int RES_FLAG_VALIDTIME		= 0x00040000;
	public static final int RES_FLAG_SUMMARY		= 0x00080000;
	public static final int RES_FLAG_FILECONTINUE   = 0x00100000;
	public static final int RES_FLAG_FILEEND        = 0x00200000;
	public static final int RES_FLAG_ZIP		    = 0x00400000;
	public static final int RES_FLAG_DES		    = 0x00800000;

	/**
	 * Returns the digest as lowercase hex, two digits per byte (0x0a gives "0a"), so 32
	 * characters; returns an empty string if MD5 is unavailable.
	 */
	public static String md5(byte[] bytes) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(bytes);
			bytes = digest.digest();

			StringBuilder hexString = new StringBuilder();
			for (byte aData : bytes) {
				String hex = Integer.toHexString(0xFF & aData);
				while (hex.length() < 2) hex = "0" + hex;
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Reads four bytes little-endian from offset: {0x01,0x02,0x03,0x04} gives 0x04030201. The loop
	 * starts at offset+3 and shifts the result left before adding each lower byte; the array must
	 * hold offset+4 bytes.
	 */
	public static int byteArrayToIntBinary(final byte[] array, int offset) {
		int ret = 0;
		for (int i = 0; i < 4; ++i) {
			ret = ret << 8;
			ret |= (array[offset+3 - i] & 0xff);
		}
		return ret;
	}

	/**
	 * Inverse of byteArrayToIntBinary: 0x04030201 gives {0x01,0x02,0x03,0x04}, low byte first.
	 */
	public static byte[] intBinaryToByteArray(int val) {
		byte res[] = new byte[4];
		res[0] = (byte) (val & 0xff);
		res[1] = (byte) ((val >> 8) & 0xff);
		res[2] = (byte) ((val >> 16) & 0xff);
		res[3] = (byte) ((val >> 24) & 0xff);
		return res;
	}

	/**
	 * Keeps only characters above 32 and below 250, so spaces, control characters and higher code
	 * points are dropped: "Nexus 5" becomes "Nexus5".
	 */
	public static String convertToAsciiAlphaNational(String natstr) {
		String retstr = "";
		for (int i = 0; i < natstr.length(); i++) {
			if (natstr.charAt(i) <= 32) continue;
			if (natstr.charAt(i) < 250) {
				retstr += natstr.charAt(i);
			}
		}
		return retstr;
	}

	/**
	 * Maps a server error code to a string resource id. ERR_NOERROR, ERR_FIXFORVISTA and any code
	 * without a case fall to error_internal_error.
	 */
	public static int getErrorForCode(int errCode) {
		int errorText;

		switch (errCode) {
		case ERR_NOVAIDCDKEY:
			errorText = R.string.error_novalidcdkey;
			break;
		case ERR_TOMANYCDKEYS:
			errorText = R.string.error_tomanycdkeys;
			break;
		case ERR_PHONENO_DIFF:
			errorText = R.string.error_phoneno_diff;
			break;
		case ERR_INVALIDUSER:
			errorText = R.string.error_invalid_user;
			break;
		case ERR_UNKNOWN:
			errorText = R.string.error_unknown;
			break;
		case ERR_INVALIDPHONENO:
			errorText = R.string.error_invalid_phoneno;
			break;
		case ERR_LICENCEEXPIRED:
			errorText = R.string.error_license_expired;
			break;
		case ERR_INVALIDLOCALTIME:
			errorText = R.string.error_invalid_localtime;
			break;
		case ERR_INVALIDREGISTRATIONFORM:
			errorText = R.string.error_invalid_registration_form;
			break;
		case ERR_INVALIDLASTUPDATEDATE:
			errorText = R.string.error_invalid_last_update_date;
			break;
		case ERR_NONCONTINOUSUPDATE:
			errorText = R.string.error_no_continos_update;
			break;
		case ERR_SYNCHRONIZATION:
			errorText = R.string.error_synchronization;
			break;
		case ERR_TOMANYREGPERDAY:
			errorText = R.string.error_too_many_regperday;
			break;
		case ERR_UNKNOWINVALID_LIC:
			errorText = R.string.error_unknown_invalidlic;
			break;
		case ERR_NOHWFOUND:
			errorText = R.string.error_nohw_found;
			break;
		case ERR_NOTOKEN:
			errorText = R.string.error_notoken;
			break;
		case ERR_LOGIN:
			errorText = R.string.error_login;
			break;
		case ERR_PRGTOOOLD:
			errorText = R.string.error_too_old_app;
			break;
		case ERR_WRONG_ITEMREQ_CD:
			errorText = R.string.error_wrong_itemreq_cd;
			break;

		default:
			errorText = R.string.error_internal_error;
			break;
		}
		return errorText;
	}

	/**
	 * Copies everything from offset[0] to the end and leaves the cursor unchanged, so it is meant
	 * for the last field of a record.
	 */
	public static byte[] getLastField(byte fields[], int offset[]) {
		byte b[] = new byte[fields.length - offset[0]];
		System.arraycopy(fields, offset[0], b, 0, fields.length - offset[0]);
		return b;
	}

	/**
	 * Returns bytes from offset[0] up to the next separator and moves the cursor past it. For
	 * "ab",0x02,"cd": the first call gives "ab" with cursor 3; the second reaches the last byte,
	 * which is not a separator, steps one past it to include it, returns "cd" and sets the cursor
	 * to 6. A trailing separator is excluded. At or past the end it returns an empty array and
	 * leaves the cursor alone.
	 */
	public static byte[] getField(byte fields[], int offset[]) {
		int i = offset[0];
		while (i < fields.length) {
			if (fields[i] == FIELD_SEPARATOR || i == fields.length - 1) {
				if (i == fields.length - 1 && fields[i] != FIELD_SEPARATOR) i++;
				byte b[] = new byte[i - offset[0]];
				System.arraycopy(fields, offset[0], b, 0, i - offset[0]);
				offset[0] = i + 1;
				return b;
			}
			i++;
		}
		return new byte[0];
	}

	/**
	 * Same cursor rules as the byte version, working on a String; each char is cast to byte before
	 * comparing with the separator.
	 */
	public static String getField(String fields, int offset[]) {
		int i = offset[0];
		while (i < fields.length()) {
			if ((byte) fields.charAt(i) == FIELD_SEPARATOR || i == fields.length() - 1) {
				if (i == fields.length() - 1 && (byte) fields.charAt(i) != FIELD_SEPARATOR)
					i++;
				CharBuffer b = CharBuffer.allocate(i - offset[0]);
				b.append(fields.subSequence(offset[0], i));
				offset[0] = i + 1;
				b.rewind();
				return b.toString();
			}
			i++;
		}
		return "";
	}

	/**
	 * Type 1 returns the text unchanged, 0 an Integer and 2 a Float; any other type gives null.
	 * Text that does not parse throws NumberFormatException.
	 */
	public static Object convertFieldToType(String value, int type) {
		if (type == 1) return value;
		if (type == 0) {
			return Integer.parseInt(value);
		}
		if (type == 2) {
			return Float.parseFloat(value);
		}
		return null;
	}
}
