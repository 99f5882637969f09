/*
 * Downloads medicine-data updates from a server in a background job and imports them into the
 * local database. onHandleWork sets up the server URL, cache directory, preferences and section
 * table, then sends an initial update request built from the stored last timestamp and a hashed
 * hardware id. It keeps sending next-sequence or CRC-retry packets for as long as each response
 * reports a payload. sendRequest posts the bytes over HTTP, keeps cookies in the shared cookie
 * field across calls, and passes the body to readResponse, which writes each section to a cache
 * file and sets the endOfUpdate and crcError flags that steer the loop. Progress is broadcast
 * throughout, and the importer runs only once endOfUpdate is set.
 */
package pl.mp.library.mpmeds.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import h.h.b.JobIntentService;
import h.r.a.LocalBroadcastManager;

import i.g.a.c;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Date;
import java.util.zip.GZIPInputStream;

import pl.mp.empendium.R;
import pl.mp.library.appbase.LocaleManager;
import pl.mp.library.appbase.Utils;
import pl.mp.library.appbase.legacy.CRC;
import pl.mp.library.appbase.legacy.HexEncoder;
import pl.mp.library.appbase.legacy.Tools;

import lib.meds.app.storage.db.MedsDatabase;
import lib.meds.app.storage.db.MedsImporter;
import lib.meds.app.storage.db.MedsSectionTable;
import lib.meds.app.storage.io.CrcInputStream;

public class MedsUpdateService extends JobIntentService {

	public MedsImporter importer;
	public String cookie = "";
	/**
	 * Set only by readResponse when the end-of-update bit arrives, and cleared on any failure, so
	 * it decides whether onHandleWork starts the import.
	 */
	public boolean endOfUpdate = false;
	/**
	 * Set by readResponse on a checksum mismatch; the next packet in onHandleWork then asks for a
	 * resend instead of the next sequence.
	 */
	public boolean crcError = false;
	/**
	 * Counts consecutive resend requests; readResponse resets it to 0 when a checksum matches.
	 */
	public int retryCount = 0;
	/**
	 * Written into NEXT and CRC_ERROR packets as is; onHandleWork increments it only after
	 * building a NEXT packet, so the first one carries 2.
	 */
	public int sequenceId = 2;
	public URL serverUrl;
	public MedsSectionTable sectionTable;
	public String cachePath;
	public SharedPreferences prefs;

	private static final int UPDATE_REQUEST = 1;
	private static final int NEXT_REQUEST = 2;
	private static final int CRC_ERROR_REQUEST = 3;

	/**
	 * Reads the last stored timestamp from the version table, defaulting to 0 when the table has
	 * no row. The packet is four 4-byte header ints (protocol constant, control value 1, current
	 * time in milliseconds narrowed to int so only the low 32 bits remain, reserved zero), then
	 * the stored Token, then text fields each preceded by the byte 2, and a closing zero int.
	 */
	public final byte[] buildUpdateRequest(String hw, String appId) throws Exception {
		MedsDatabase dbHelper = MedsDatabase.getInstance(null);

		long timestamp;

		final int baseProtocolVersion = 0x32000000;
		final int controlByte = 0x1;
		final int zero = 0x0;

		Cursor c = dbHelper.openHelper.getReadableDatabase().query("version", new String[]{"lasttimestamp"}, null, null, null, null, null);
		try {
			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					timestamp = c.getLong(0);
				} else {
					timestamp = 0l;
				}
			} else {
				timestamp = 0l;
			}
		} finally {
			// Closing in finally releases the cursor even if reading the row throws.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}


		// The hardware id is hashed twice with SHA-256, and the second round runs over the hex
		// text of the first digest, so the raw id never goes into the packet.
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		md.update(hw.getBytes());
		byte[] tmp = md.digest();
		md = MessageDigest.getInstance("SHA-256");
		md.update(HexEncoder.encode(tmp).getBytes());
		hw = HexEncoder.encode(md.digest());

		ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();

		dataBuffer.write(Tools.intBinaryToByteArray(baseProtocolVersion));
		//controlByte
		dataBuffer.write(Tools.intBinaryToByteArray(controlByte));
		//timestamp
		dataBuffer.write(Tools.intBinaryToByteArray((int) (new Date().getTime())));
		//reserved
		dataBuffer.write(Tools.intBinaryToByteArray(zero));
		//docData
		dataBuffer.write(prefs.getString("Token", "").getBytes());

		dataBuffer.write(02);
		dataBuffer.write(appId.getBytes());
		dataBuffer.write(02);
		dataBuffer.write("2.10".getBytes());
		dataBuffer.write(02);
		dataBuffer.write("2".getBytes());
		dataBuffer.write(02);
		dataBuffer.write(hw.getBytes());
		dataBuffer.write(02);
		dataBuffer.write("1".getBytes());
		dataBuffer.write(02);

		dataBuffer.write(02);
		dataBuffer.write(Long.valueOf(timestamp).toString().getBytes());
		dataBuffer.write(02);
		dataBuffer.write(02);
		dataBuffer.write(02);
		dataBuffer.write(02);
		dataBuffer.write(Tools.intBinaryToByteArray(zero));

		dataBuffer.close();

		return dataBuffer.toByteArray();
	}


	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleManager.setLocale(base));
	}

	/**
	 * Returns an empty array for an unknown request code or when building fails. NEXT and
	 * CRC_ERROR packets share one 12-byte layout (protocol constant, sequence id, reserved zero)
	 * and differ only in the leading constant, so the server can tell a resend from a request for
	 * more.
	 */
	public final byte[] buildPacket(int request, String appId) {
		if (request == UPDATE_REQUEST) {
			try {
				return buildUpdateRequest(Tools.getHw(getApplicationContext()), appId);
			} catch (Exception e) {
				c.c(e, "Error while preparing request");
			}
		} else if (request == NEXT_REQUEST) {
			try {
				// Uses the current field value; the caller advances sequenceId after this call.
				int nextSeqId = sequenceId;

				final int baseProtocolVersion = 0x32400000;

				ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();

				dataBuffer.write(Tools.intBinaryToByteArray(baseProtocolVersion));
				//controlByte
				dataBuffer.write(Tools.intBinaryToByteArray(nextSeqId));
				//reserved
				dataBuffer.write(Tools.intBinaryToByteArray(0));

				dataBuffer.close();

				return dataBuffer.toByteArray();
			} catch (Exception e) {
				c.c(e, "Error while preparing request");
			}

		} else if (request == CRC_ERROR_REQUEST) {
			try {
				int nextSeqId = sequenceId;

				final int baseProtocolVersion = 0x33400000;

				ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();

				dataBuffer.write(Tools.intBinaryToByteArray(baseProtocolVersion));
				//controlByte
				dataBuffer.write(Tools.intBinaryToByteArray(nextSeqId));
				//reserved
				dataBuffer.write(Tools.intBinaryToByteArray(0));

				dataBuffer.close();

				return dataBuffer.toByteArray();
			} catch (Exception e) {
				c.c(e, "Error while preparing request");
			}

		}
		return new byte[]{};
	}

	/**
	 * @param dataToPost Array with data to be posted
	 * @return whether the response carried a payload
	 * @throws Exception On connection error
	 */
	public boolean sendRequest(byte[] dataToPost) throws Exception {
		OutputStream out = null;
		boolean ret = false;

		HttpURLConnection urlCon = null;
		try {
			try {
				// Encode the request
				urlCon =
						(HttpURLConnection) serverUrl.openConnection();
				urlCon.setRequestMethod("POST");
				urlCon.setDoOutput(true);
				urlCon.setDoInput(true);
				urlCon.setUseCaches(false);
				urlCon.setAllowUserInteraction(false);
				urlCon.setRequestProperty
						("Content-type", "application/octet-stream; charset=UTF-8");
				// Cookies gathered from earlier responses are sent back so the server can link the
				// packets of one update session.
				if (cookie.length() > 0) {
					urlCon.setRequestProperty("Cookie", cookie);
				}
				out = urlCon.getOutputStream();

				// Write out the bytes of the content string to the stream.
				try {
					out.write(dataToPost);
				} catch (IOException e) {
					throw new Exception("IOException while posting data", e);
				}
				finally {
					out.close();
				}

				c.a("Response code: %s %s", urlCon.getResponseCode(), urlCon.getResponseMessage());
				InputStream inGetStream = urlCon.getInputStream();

				int idx = 1;
				String key;
				// Walks the response headers until the first null key and appends every Set-Cookie
				// value, joined with "; ", to the shared cookie string.
				while ((key = urlCon
						.getHeaderFieldKey(idx)) != null) {
					if (key.equals("Set-Cookie") || key.equals("set-cookie")) {
						if (cookie.length() > 0) {
							cookie += "; ";
						}
						cookie += urlCon
								.getHeaderField(idx);
					}
					idx++;
				}

				try {
					ret = readResponse(inGetStream);
				} catch (Exception e) {
					throw new Exception("IOException while reading response", e);
				} finally {
					if (inGetStream != null) {
						inGetStream.close();
					}
				}

			} catch (IOException e) {
				// Only IOExceptions are rewrapped here; the exceptions thrown inside for posting
				// and reading already carry their own message and pass through unchanged.
				throw new Exception("Connection error (is server running?): " + e);
			}
		} finally {

			// Disconnecting in finally frees the connection on both success and failure.
			if (urlCon != null) {
				urlCon.disconnect();
			}
		}
		return ret;
	}

	/**
	 * Reads an 8-byte header: bytes 0–3 give the control value and bytes 4–7 the sequence id. If
	 * both bits of 0x03000000 are set, an error is broadcast and false is returned. Otherwise the
	 * body goes to cachePath/update<N>.dat, where N is the value taken from the first two header
	 * bytes (for example 5 gives update5.dat). Returns true only when the payload bit is set, and
	 * that result keeps the request loop in onHandleWork going.
	 */
	public final boolean readResponse(InputStream inGetStream) throws IOException {
		byte[] dataHeader = new byte[8];
		inGetStream.read(dataHeader);
		int sectionId = (dataHeader[1] & 0xFF) << 8 | (dataHeader[0] & 0xFF);
		int controlByte = Tools.byteArrayToIntBinary(dataHeader, 0);
		int seqId = Tools.byteArrayToIntBinary(dataHeader, 4);

		String sectionName = getString(R.string.downloading_data).toLowerCase();
		int updateStatus = sectionId;
		// A zero value reports progress under 11 and keeps the generic downloading title; a value
		// found in sectionTable uses that section's name instead.
		if (sectionId == 0) {
			sectionId = 11;
		} else {
			if (sectionTable.find(sectionId) != null) {
				sectionName = sectionTable.find(sectionId).name;
			}
		}

		broadcastProgress("current", sectionId, 0,0);

		final int BUFFER_SIZE = 4 * 1024;
		byte[] buff = new byte[BUFFER_SIZE];
		c.a("SeqId: %s", seqId);
		if ((controlByte & 0x03000000) == 0x03000000) {
			c.b("ERROR, type: %s", updateStatus);
			broadcastProgress("error", 0,0, Tools.getErrorForCode(updateStatus));
			return false;
		}
		if ((controlByte & 0x01000000) == 0x01000000) {
			//OK - payload
			c.a("OK - payload, progress: %s", updateStatus);
		}
		if ((controlByte & 0x02000000) == 0x02000000) {
			//end of update
			c.a("EOUPDATE - payload: %s", updateStatus);
			endOfUpdate = true;
		}

		FileOutputStream fos = new FileOutputStream(cachePath + "/update" + updateStatus + ".dat");
		if ((controlByte & 0x00400000) == 0x00400000) {
			// The checksum is seeded with the 8 header bytes, and CrcInputStream then adds each
			// body byte as it is read, so the final value covers header and body together.
			CRC crc = new CRC();

			for (int i = 0; i < 8; i++) {
				crc.updateCRC(dataHeader[i]);
			}

			CrcInputStream crcinput = new CrcInputStream(inGetStream, crc);
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			int byteRead;
			long lastBytesRead = 0;
			while ((byteRead = crcinput.read(buff, 0, BUFFER_SIZE)) != -1) {
				// Progress is broadcast on the first chunk and then only after more than 5 KiB has
				// arrived since the last broadcast, counted in KiB: 12,288 bytes read reports 12.
				if (lastBytesRead == 0 || ((crcinput.bytesRead - lastBytesRead) > 5 * 1024)) {
					broadcastProgress(sectionName, (int) ((long) ((long) crcinput.bytesRead / (long) 1024)), 0, 0);

					lastBytesRead = crcinput.bytesRead;
				}
				ba.write(buff, 0, byteRead);
			}
			ba.flush();
			broadcastProgress(sectionName, (int) ((long) ((long) crcinput.bytesRead / (long) 1024)), 0, 0);

			byte[] byteArray = ba.toByteArray();
			// The expected checksum sits in the last 4 bytes of the buffered body.
			int fileCRC = Tools.byteArrayToIntBinary(byteArray, byteArray.length - 4);

			if (fileCRC == crcinput.crc.getFinalCRC()) {
				c.a.a("CRC: OK");

				crcError = false;
				retryCount = 0;
			} else {
				c.b("ERROR CRC: %s z pakietu %s", fileCRC, crcinput.crc.getFinalCRC());
				crcError = true;
			}
			broadcastProgress(sectionName, 0, 0, 0);

			ByteArrayInputStream bais = new ByteArrayInputStream(byteArray);

			// The buffered body is gunzipped and the output is written to the cache file.
			final GZIPInputStream zis = new GZIPInputStream(bais);

			int readed = 0;
			while ((readed = zis.read(buff)) > 0) {
				fos.write(buff, 0, readed);
			}

			bais.close();
		} else {
			CRC crc = new CRC();

			for (int i = 0; i < 8; i++) {
				crc.updateCRC(dataHeader[i]);
			}

			int size;
			// This branch writes the body as it arrives, without decompressing it.
			while ((size = inGetStream.read(buff)) > 0) {
				for (int i = 0; i < (size - 4); i++) {
					crc.updateCRC(buff[i]);
				}
				fos.write(buff, 0, size);
			}
			// CRC jest teraz
			int fileCRC = Tools.byteArrayToIntBinary(buff, 28);
			if (fileCRC == crc.getFinalCRC()) {
				c.a.a("CRC: OK");
			} else {
				c.b("ERROR CRC: %s z pakietu %s", fileCRC, crc.getFinalCRC());
			}

		}
		fos.flush();
		fos.close();
		return (controlByte & 0x01000000) == 0x01000000;
	}

	/**
	 * status carries a string resource id or an error code, and title names the phase or section.
	 * The same intent is also sent as a system-wide broadcast.
	 */
	public void broadcastProgress(String title, int progress, int max, int status) {
		Intent intent = new Intent("pl.mp.library.mpmeds.data.MedsUpdateService.PROGRESS").putExtra

				("data_progress", progress).putExtra
				("data_status", title).putExtra
				("data_max", max).putExtra
				("data_text", status);
		LocalBroadcastManager.getInstance(this).c(intent);
		sendBroadcast(intent);
	}

	@Override
	public void onCreate() {
		// The importer is created once per service instance and is reused by onHandleWork after
		// the download.
		importer = new MedsImporter(this);

		super.onCreate();
	}

	@Override
	public void onHandleWork(Intent intent) {
		// Only the "updateMeds" action is handled; appCode becomes the application id in the first
		// packet.
		if (intent.getAction().equals("updateMeds")) {

			String appId = intent.getStringExtra("appCode");
			try {
				serverUrl = new URL("https://update.provider.example/webService1/updateService");
			} catch (Exception e) {
				c.c(e, "Error generating request");
			}

			// Falls back to internal cache storage when external storage is unavailable.
			File cacheDir = getExternalCacheDir();
			if (cacheDir == null) {
				cacheDir = getCacheDir();
			}
			prefs = PreferenceManager.getDefaultSharedPreferences(this);

			cachePath = cacheDir.getAbsolutePath();
			sectionTable = new MedsSectionTable();
			// Keep-alive is off during the exchange and is restored to true in finally, even when
			// an exception occurs.
			System.setProperty("http.keepAlive", "false");
			try {
				if (sendRequest(buildPacket(UPDATE_REQUEST, appId))) {
					byte[] packet;
					do {
						// Generate proper request package
						if (crcError && retryCount >= 3) {
							// Too many CRC errors, give up
							endOfUpdate = false;
							packet = null;
						} else if (crcError && retryCount < 3) {
							// Request again mode
							packet = buildPacket(CRC_ERROR_REQUEST, null);
							retryCount++;
						} else {
							// Regular mode
							packet = buildPacket(NEXT_REQUEST, null);
							sequenceId++;
						}
					} while (sendRequest(packet));
				}

			} catch (Exception e) {
				// Clearing the flag after any failure keeps a partial download from being
				// imported.
				endOfUpdate = false;
				c.c(e, "Error while updating meds");

			} finally {
				System.setProperty("http.keepAlive", "true");
			}
			// The "ended" broadcast and the implicit broadcast are sent even if importData throws,
			// so listeners always see the process finish.
			if (endOfUpdate) {
				importer.service.broadcastProgress("titile", 0, 0, R.string.processing_data);
				try {
					importer.database = MedsDatabase.getInstance(null);
					importer.importData();
				} catch (Exception e) {
					c.c(e, "");
				}
				importer.service.broadcastProgress("ended", 0, 0, R.string.processing_data_finished);
				Utils.sendImplicitBroadcast(importer.service, new Intent("pl.mp.library.mpmeds.data.MedsUpdateService"));
			}
		}
	}
}
