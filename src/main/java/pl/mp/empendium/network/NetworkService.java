/*
 * Runs data downloads and a remote book-update check as background work, chosen by the intent
 * action in onHandleWork. The two update actions pass a numeric mode to runDataUpdate, which calls
 * downloadData and then builds a status intent with success true or false. The book check parses
 * an XML file from a configured URL and copies the attributes of the first update element under
 * the first book element into Pref. It then records the check time. Downloads move the advertised
 * versions into the local ones in Pref, which BookVersionActivity reads back for display.
 */
package pl.mp.empendium.network;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.net.URL;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.mp.empendium.R;
import pl.mp.empendium.util.Pref;
import pl.mp.library.appbase.LocaleManager;
import pl.mp.library.appbase.network.Download;

public class NetworkService extends JobIntentService {

    /**
     * Only modes 1 and 4 write to Pref, and only after their download returns without throwing. An
     * unlisted mode, including the default 0 that onHandleWork uses when "mode" is absent,
     * downloads nothing and returns normally.
     */
    public void downloadData(int type, String databasePath) throws IOException {
        // 1: book database, 2: ICD-9, 3: ICD-10, 4: images pack, 5: TNM data
        switch (type) {
            case 1:
                Download.downloadZip(getBaseContext(), "book_data.db", Pref.INSTANCE.getDbUrl(), true, getDatabasePath("book_data.db").getParent());
                // Copies the remote version stored by the book check into the local one, so the
                // advertised dbVersion becomes the installed version once the download completes.
                Pref.INSTANCE.setDbLocalVersion(Pref.INSTANCE.getDbVersion());
                Pref.INSTANCE.setBookLocalYear(Pref.INSTANCE.getBookYear());
                break;
            case 2:
                Download.downloadGz(getBaseContext(), "icd9_data", getString(R.string.url_data_icd9));
                break;
            case 3:
                Download.downloadGz(getBaseContext(), "icd10_data", getString(R.string.url_data_icd10));
                break;
            case 4:
                // databasePath comes from the "path" extra of an updateData intent. The stored
                // images path appends an images folder and a trailing slash to it.
                Download.downloadZip(getBaseContext(), "images", Pref.INSTANCE.getImgUrl2() + "/" + "pack.zip", false, databasePath);
                Pref.INSTANCE.setBookImagesPath(databasePath + "/" + "images" + "/");
                Pref.INSTANCE.setImgLocalVersion(Pref.INSTANCE.getImgVersion2());
                break;
            case 5:
                Download.downloadGz(getBaseContext(), "tnm_data", getString(R.string.url_data_tnm));
                break;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context with LocaleManager, so resource strings such as the download URLs
        // are looked up through the context it returns.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    /**
     * Builds the status intent on the service's broadcast action. data_status carries success and
     * data_text carries the numeric update type, which both calls in runDataUpdate pass as 0.
     */
    public final void sendStatusBroadcast(boolean finished, int update_type) {
        Intent intent = new Intent("pl.mp.empendium.NetworkService.BROADCAST")
                .putExtra("data_status", finished)
                .putExtra("data_text", update_type);
        LocalBroadcastManager.getInstance(this).c(intent);
    }

    /**
     * Only IOException is caught. Any other exception from downloadData leaves the job without a
     * status intent.
     */
    public void runDataUpdate(int type, String databasePath) {
        try {
            downloadData(type, databasePath);
            sendStatusBroadcast(true, 0);
        } catch (IOException e) {
            i.g.a.c.c(e, "");
            sendStatusBroadcast(false,0);
        }
    }

    @Override
    public void onHandleWork(Intent intent) {
        Intent broadcastIntent;
        // Switching on a null action throws NullPointerException, so callers must set an action.
        // Unknown actions match no case and do nothing.
        switch (intent.getAction()) {
            case "updateData":
                runDataUpdate(intent.getIntExtra("mode",0), intent.getStringExtra("path"));
                break;
            case "updateDataInternal":
                // Same as updateData but with a null path, which matters only for mode 4, the one
                // mode that reads databasePath.
                runDataUpdate(intent.getIntExtra("mode",0), null);
                break;
            case "checkBookUpdate":
                Node ns = null;
                i.g.a.c.a.a("Checking book actualization");
                try {
                    URL url = new URL(getString(R.string.url_book_update));
                    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                    DocumentBuilder db = dbf.newDocumentBuilder();
                    // Reads the whole document from the network on this worker thread. Any failure
                    // from here on, such as a missing book element making item(0) null, is caught
                    // by the catch-all below.
                    Document doc = db.parse(new InputSource(url.openStream()));
                    doc.getDocumentElement().normalize();

                    NodeList nodeList = doc.getElementsByTagName("book");
                    Node firstNode = nodeList.item(0);

                    NodeList g = firstNode.getChildNodes();
                    // Scans only the direct children of the first book element and keeps the first
                    // one named update.
                    for (int i = 0; i < g.getLength(); i++) {
                        Node node = g.item(i);
                        if(node.getNodeName().equals("update")) {
                            ns = node;
                            break;
                        }
                    }
                    // Without an update element the job ends quietly, with no Pref writes, no
                    // check timestamp and no broadcast.
                    if(ns == null)
                        return;

                    // getNamedItem returns null for a missing attribute, so all seven attributes
                    // must be present. Otherwise getNodeValue throws before any Pref value is
                    // written.
                    NamedNodeMap atts = ns.getAttributes();
                    String newDbVersion = atts.getNamedItem("dbVersion").getNodeValue();
                    String newDbUrl = atts.getNamedItem("dbURL").getNodeValue();
                    String newImgVersion = atts.getNamedItem("imgsVersion").getNodeValue();
                    String newImgUrl = atts.getNamedItem("imgsURL").getNodeValue();
                    String newAppVersion = atts.getNamedItem("minAppVersionAndroid").getNodeValue();
                    String newBookYear = atts.getNamedItem("bookYear").getNodeValue();
                    String newContentUpdated = atts.getNamedItem("contentUpdated").getNodeValue();

                    // Integer.valueOf throws NumberFormatException for a non-numeric version.
                    // Because the writes run in order, a bad imgsVersion leaves the new dbVersion
                    // and dbURL already stored.
                    Pref.INSTANCE.setDbVersion(Integer.valueOf(newDbVersion));
                    Pref.INSTANCE.setDbUrl(newDbUrl);
                    Pref.INSTANCE.setImgVersion(Integer.valueOf(newImgVersion));
                    Pref.INSTANCE.setImgUrl(newImgUrl);
                    Pref.INSTANCE.setAppVersion(newAppVersion);
                    Pref.INSTANCE.setBookYear(newBookYear);
                    Pref.INSTANCE.setContentUpdated(newContentUpdated);
                    // Stores the check time in milliseconds since the epoch. It is reached only
                    // after every attribute has been read and stored.
                    Pref.INSTANCE.setBookUpdateCheck(new Date().getTime());

                    // Carries data_book_check instead of the data_text extra used by
                    // runDataUpdate, so a finished check can be told apart from a finished
                    // download by its extras.
                    broadcastIntent = new Intent("pl.mp.empendium.NetworkService.BROADCAST")
                            .putExtra("data_status", true)
                            .putExtra("data_book_check", true);
                    LocalBroadcastManager.getInstance(this).c(broadcastIntent);

                } catch (Exception e) {
                    i.g.a.c.c(e, "XML Pasing Excpetion");
                }
                break;
        }
    }

}
