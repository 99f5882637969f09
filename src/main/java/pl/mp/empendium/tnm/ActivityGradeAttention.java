/*
 * Shows the description of one grade as an HTML page in a WebView. The GradeDescription is loaded
 * in the background through the repository's GradeLoadable, and the page is built in the b
 * callback from its label and note. Errors are only passed to t.a.a.d.b, which leaves the WebView
 * blank.
 */
package pl.mp.empendium.tnm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import l.a.h_2;
import l.a.p.e.b.g_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;
import pl.mp.library.appbase.custom.BaseActivity;

import tnm.app.core.ui.GradeNavigationClickListener;
import tnm.app.core.ui.data.GradeDescription;
import tnm.app.core.ui.data.GradeLoadable;
import tnm.app.core.ui.data.Repository;

public class ActivityGradeAttention extends BaseActivity
{
    public WebView webView;
    public Repository repository;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.webview);
        repository = Repository.getInstance();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // GradeNavigationClickListener handles the toolbar's navigation icon, while the home menu
        // item finishes the activity.
        toolbar.setNavigationOnClickListener(new GradeNavigationClickListener(this));
        toolbar.setBackgroundColor(getResources().getColor(R.color.app_tnm));
        setSupportActionBar(toolbar);

        // JavaScript is enabled so the page's hyphenate.js script can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);

        String s = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        getSupportActionBar().r(s != null ? StringTools.stripHtmlTags(s) : getTitle());
        getSupportActionBar().m(true);

        // The grade_id extra defaults to 1 when it is missing.
        GradeLoadable operation = repository.getGradeLoadable(this,
                getIntent().getIntExtra("grade_id", 1));
        new g_2<>(operation).e(l.a.r.a.a_4)
                .c(l.a.l.a.a.a())
                .a(new h_2() {
                    @Override
                    public void b(Object result) {
                        // The page is rendered only once the description arrives. A null note is
                        // treated as empty.
                        GradeDescription description = (GradeDescription) result;
                        // The heading always gets the "CECHA " prefix, whatever the label's
                        // length, unlike the one-character rule for buttons in ActivityCalculate.
                        // Each "\r\n" in the note becomes a paragraph boundary, so "x\r\ny"
                        // renders as <p>x</p><p>y</p>.
                        webView.loadDataWithBaseURL("file:///android_asset/",
                                "<html lang=\"pl\"><head><title></title>"
                                        + "<script src=\"file:///android_asset/hyphenate.js\" "
                                        + "type=\"text/javascript\"></script></head>"
                                        + "<body style=\"background: #fff; margin:0px;\">"
                                        + "<div style=\"text-align: justify; margin-top: 20px; "
                                        + "margin-left: 24px; margin-right: 24px; "
                                        + "margin-bottom: 20px; line-height: 1.5em;\">"
                                        + "<div class=\"hyphenate\">"
                                        + "<p><b>CECHA " + description.label + "</b></p>"
                                        + "<p></p>" + (description.note != null && description.note.length() > 0 ?
                                        "<p>" + description.note.replace("\r\n", "</p><p>")
                                                + "</p>" : "")
                                        + "</div></div></body></html>", "text/html", "UTF-8", null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only handed to t.a.a.d.b, and no page is loaded.
                        t.a.a.d.b(e);
                    }

                    // Nothing is done on completion or on subscription. The disposable is not
                    // kept, so nothing in this activity cancels the load.
                    @Override
                    public void a() {
                    }

                    @Override
                    public void onSubscribe(l.a.m.b disposable) {
                    }
                });
    }
    
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item finishes the activity, and returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
}
