/*
 * Shows the attention note for one TNM grade in a WebView. onCreate sets up the toolbar and title,
 * reads grade_id from the intent and fetches the grade with a blocking Room call through
 * ResultMapper. It then builds an HTML page with a bold "CECHA" line naming the grade, followed by
 * the attention text as paragraphs. The up item finishes the activity.
 */
package pl.mp.library.tnm;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import bo.BackClickListener;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.room.util.DBUtil;

import app.grades.ResultMapper;
import app.grades.ClassificationGrade;
import app.grades.TnmDao;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.custom.BaseActivity;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;
import pl.mp.library.tnm.database.TnmDb;

public final class ActivityGradeAttention extends BaseActivity {
    public static final int zero;
    public WebView webView;

    public ActivityGradeAttention() {
    }

    static {
        zero = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Enabled before super.onCreate; the insets are applied once setContentView has created
        // the views.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ExtensionFunctionsKt.applyEdgeToEdgeInsets(this);
        this.webView = findViewById(R.id.webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new BackClickListener(6, this));
        toolbar.setBackgroundColor(getResources().getColor(R.color.app_tnm));
        setSupportActionBar(toolbar);
        // Needed for the hyphenate.js script loaded by the generated page.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportZoom(false);
        // The title extra is shown with its HTML tags stripped, otherwise the activity's own
        // title.
        String title = this.getIntent().getStringExtra("android.intent.extra.TITLE");
        ActionBar actionBar = this.getSupportActionBar();
        CharSequence displayTitle;
        if (title != null) {
            displayTitle = StringTools.stripHtmlTags(title);
        } else {
            displayTitle = this.getTitle();
        }

        actionBar.setTitle(displayTitle);
        ActionBar homeActionBar = this.getSupportActionBar();
        homeActionBar.setDisplayHomeAsUpEnabled(true);
        TnmDao dao = TnmDb.Companion.getInstance(this).tnmDao();
        // A missing grade_id extra falls back to 1.
        int gradeId = this.getIntent().getIntExtra("grade_id", 1);
        // Blocks the UI thread until the query yields the grade or null.
        ClassificationGrade grade = (ClassificationGrade) DBUtil.performBlocking(dao.database, false, true,
                new ResultMapper(dao, gradeId, 2));
        WebView gradeView = this.webView;
        if (grade == null) {
            return;
        }

        String attention;
        // As on the classification screen, a missing grade leaves the page blank and a
        // null attention is treated as empty.
        if (grade.attention != null && grade.attention.length() > 0) {
            // Each line of the attention text becomes its own paragraph
            attention = "<p>" + grade.attention.replace("\r\n", "</p><p>") + "</p>";
        } else {
            attention = "";
        }
        // For a grade named "T1" with attention "x\r\ny" the inner div holds "<p><b>CECHA
        // T1</b></p><p></p><p>x</p><p>y</p>"; the empty paragraph leaves a gap before the note.
        String html = "<html lang=\"pl\"><head><title></title><script src=\"file:///android_asset/hyphenate.js\" type=\"text/javascript\"></script></head><body style=\"background: #fff; margin:0px;\"><div style=\"text-align: justify; margin-top: 20px; margin-left: 24px; margin-right: 24px; margin-bottom: 20px; line-height: 1.5em;\"><div class=\"hyphenate\"><p><b>CECHA " + grade.name + "</b></p><p></p>" + attention + "</div></div></body></html>";
        // The asset folder as base URL matches the file origin of the hyphenate.js script.
        gradeView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this fixed item id finishes the activity; other items go to the superclass.
        if (item.getItemId() == 16908332) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
