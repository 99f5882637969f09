/*
 * Shows the descriptive notes of one TNM classification in a WebView. onCreate styles the toolbar
 * and title, reads the classification id from the intent and loads that entry with a blocking Room
 * call through ResultMapper. It then builds a hyphenated HTML page from the entry's remarks,
 * heading and text, in that order. The up item in the options menu finishes the activity.
 */
package pl.mp.library.tnm;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.util.DBUtil;

import bo.BackClickListener;

import scoring.Calculator;

import app.grades.ResultMapper;
import app.grades.TnmDao;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;
import pl.mp.library.tnm.database.TnmDb;

public final class ActivityClassificationDesc extends AppCompatActivity {
    public static final int zero;
    public WebView webView;

    public ActivityClassificationDesc() {
    }

    static {
        zero = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Edge to edge is switched on before super.onCreate, and the insets are applied only after
        // setContentView has created the views.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        this.webView = findViewById(R.id.webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new BackClickListener(5, this));
        toolbar.setBackgroundColor(getResources().getColor(R.color.app_tnm));
        setSupportActionBar(toolbar);
        // JavaScript has to be on for the hyphenate.js script in the generated page to run.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
        // The standard title extra is shown with its HTML tags stripped; without that extra the
        // activity's own title is used.
        String title = getIntent().getStringExtra("android.intent.extra.TITLE");
        ActionBar actionBar = getSupportActionBar();
        CharSequence displayTitle;
        if (title != null) {
            displayTitle = StringTools.stripHtmlTags(title);
        } else {
            displayTitle = getTitle();
        }
        actionBar.setTitle(displayTitle);
        ActionBar homeActionBar = getSupportActionBar();
        homeActionBar.setDisplayHomeAsUpEnabled(true);
        // A missing classification_id extra falls back to 1.
        int classificationId = getIntent().getIntExtra("classification_id", 1);
        TnmDao dao = TnmDb.Companion.getInstance(this).tnmDao();
        // Blocks the calling thread, here the UI thread, until the query returns the entry or
        // null.
        Calculator entry = (Calculator) DBUtil.performBlocking(dao.database, false, true,
                new ResultMapper(dao, classificationId, 1));
        // With no matching entry the WebView stays empty.
        if (entry == null) {
            return;
        }
        String html = "<html lang=\"pl\"><head><title></title><script src=\"file:///android_asset/hyphenate.js\" type=\"text/javascript\"></script></head><body style=\"background: #fff; margin:0px;\"><div style=\"text-align: justify; margin-top: 20px; margin-left: 24px; margin-right: 24px; margin-bottom: 20px; line-height: 1.5em;\"><div class=\"hyphenate\">";
        // Each part is added only when non-null and non-empty; remarks "abc" add
        // "<p><b>Uwagi:</b></p><p>abc</p>", while an empty heading adds nothing.
        if (entry.remarks != null) {
            html = html
                    + (entry.remarks.length() > 0 ? "<p><b>Uwagi:</b></p><p>" + entry.remarks + "</p>" : "");
        }
        if (entry.heading != null) {
            html = html + (entry.heading.length() > 0 ? "<p><b>" + entry.heading + "</b></p>" : "");
        }
        if (entry.text != null) {
            // Only CRLF breaks split paragraphs: "a\r\nb" becomes "<p>a</p><p>b</p>", while a bare
            // "\n" stays inside one paragraph.
            String paragraphs = "";
            if (entry.text.length() > 0) {
                // Each line of the text becomes its own paragraph
                paragraphs = "<p>" + entry.text.replace("\r\n", "</p><p>") + "</p>";
            }
            html = html + paragraphs;
        }
        // Closes the two divs and the body opened in the prefix.
        html = html + "</div></div></body></html>";

        // Using the asset folder as base URL gives the page the same file origin as the
        // hyphenate.js script it references.
        this.webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the item with this fixed id finishes the activity; every other item goes to the
        // superclass.
        if (item.getItemId() == 16908332) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
