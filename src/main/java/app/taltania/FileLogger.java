/*
 * Writes text logs into an app-private directory and later packs extracts of them into a zip in
 * the cache directory. The constructor sets the shared static logDirectory and creates the
 * directory, and getInstance builds the single instance under a lock. writeLog and archiveLogs
 * both build paths from logDirectory, so an instance must exist before either is called.
 * archiveLogs reads each log, keeps only its status_cwu_odp element and stores that as a .xml
 * entry.
 */
package app.taltania;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class FileLogger
{
	
	/**
	 * Null until the constructor runs; it is then the absolute path of the log folder, ending in a
	 * slash.
	 */
	public static String logDirectory = null;
    public static FileLogger instance = null;
    public static final Object lock = new Object();

	static
	{
		Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	
	public FileLogger(Context context)
	{
		// The trailing slash lets writeLog and archiveLogs append file names directly.
		logDirectory = (String) (context.getFilesDir().getAbsolutePath() + "/ewuslogs/");

		File dir = new File(logDirectory);
		if (!dir.exists())
			dir.mkdirs();
	}


	public static void writeLog(log.LogEntry log_entry, String data) 
    {
		String filedate;

        try
        {
			// The stamp only goes down to the second, so writes in the same second land in the
			// same file.
			filedate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("pl_PL")).format(new Date());
            // The name is pesel, an underscore, the timestamp and ".log".
            String filename = logDirectory + (String) log_entry.pesel  + "_" + filedate + ".log";

            // Passing true opens the file in append mode, so existing content is kept.
            FileOutputStream os = new FileOutputStream(filename, true);
            OutputStreamWriter out = new OutputStreamWriter(os);
            out.write(data);
            out.flush();
            out.close();
        }
        catch (IOException e)
        {

        }

    }
	
	
    public static FileLogger getInstance(Context context) 
    {
        synchronized(lock)
        {
            if(instance == null) 
			{
                // Stores the application context rather than the caller's context.
                instance = new FileLogger(context.getApplicationContext());
            }
        }
        return instance;
    }	
	

	public static String archiveLogs(Context context)
	{
		String filedate;
		String zipFileName = "";
		
		// Hyphens replace colons in the time part, so the zip name contains no colons.
		filedate = new SimpleDateFormat("'EMPEWUS'-yyyy-MM-dd'T'HH-mm-ss", new Locale("pl_PL")).format(new Date());

		zipFileName = context.getCacheDir().getAbsolutePath() + "//ewus_log" ; 
			
        zipFileName += File.separator + filedate  + ".zip";

		File dir = new File(context.getCacheDir().getAbsolutePath() + "//ewus_log" );
		if (!dir.exists())
			dir.mkdirs();
		
		File[] files = new File(logDirectory).listFiles();
		
		// Returns "0" for an empty folder, "" if an exception is caught, otherwise the full zip
		// path.
		if (files.length == 0)
			return "0";
		
		try
		{
			FileOutputStream dest = new FileOutputStream(zipFileName);
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(dest));

			for (File file : files)
			{
				BufferedReader br = new BufferedReader(new FileReader(file));
				StringBuilder sb = new StringBuilder(3000);
				String line = "";													

				String STATUS_CWU_ODP_TAG = "<ns2:status_cwu_odp";				
				String STATUS_CWU_ODP_ENDTAG = "</ns2:status_cwu_odp>";				
				int iStart = -1;
				int iEnd = -1;
				int iXMLLength = 21;
                String logEntry = null;

				// readLine drops line breaks, so an element split across lines is still found in
				// the joined text.
				while ((line = br.readLine()) != null) 
				{
					sb.append(line);
				}
				br.close();

				// Only the status_cwu_odp element of each log goes into the archive
				iStart = sb.indexOf(STATUS_CWU_ODP_TAG);
				if (iStart >= 0) {
                    iEnd = sb.indexOf(STATUS_CWU_ODP_ENDTAG, iStart);
                    if (iEnd >= 0) {
                        // 21 is the length of "</ns2:status_cwu_odp>", so the substring includes
                        // the closing tag.
                        iEnd += iXMLLength;
                        logEntry = sb.substring(iStart, iEnd);
                    }
                }

                // Logs without a complete element get no entry in the zip.
                if (logEntry != null && logEntry.length() > 0)
                {
                    // Uses the base name with colons turned into hyphens, e.g. "x_T12:30:05.log"
                    // becomes "x_T12-30-05.xml".
                    ZipEntry zEntry = new ZipEntry(file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1).replace(":","-").replace(".log",".xml"));
                    out.putNextEntry(zEntry);

                    // getBytes() encodes with the platform default charset.
                    byte[] data = logEntry.getBytes();
                    out.write(data, 0, data.length);
                    out.closeEntry();
                }
			}
			out.close();
			
			return zipFileName;
		}
		catch(Exception e)
		{
		}
		
		return "";		
	}
	

}
