/*
 * Shows a classification's notes as one HTML page in a WebView. onCreate reads the classification
 * id and fetches the ClassificationStore entry and the GradeNote rows through the repository's
 * data store. It then concatenates three optional sections: the store's notes under an "Uwagi:"
 * heading, a bold title note, and the "Notes" entries in note order. The result is loaded in one
 * call, and all of this work runs synchronously in onCreate.
 */
package pl.mp.empendium.tnm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import h.b.c.k_2;

import java.util.List;

import l.b.q.c0.t_2;
import l.b.q.f;
import l.b.q.u;
import l.b.q.v;
import l.b.q.z;

import pl.mp.empendium.R;
import pl.mp.library.appbase.StringTools;

import tnm.app.core.ui.ClassificationNavigationClickListener;
import tnm.app.core.ui.data.ClassificationStore;
import tnm.app.core.ui.data.GradeNote;
import tnm.app.core.ui.data.Repository;

public class ActivityClassificationDesc extends k_2
{
    public Repository repository;
    public WebView webView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_webview);
        
        repository = Repository.getInstance();
        webView = findViewById(R.id.webview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // ClassificationNavigationClickListener handles the toolbar's navigation icon, while
        // onOptionsItemSelected separately finishes on the home item.
        toolbar.setNavigationOnClickListener(new ClassificationNavigationClickListener(this));
        toolbar.setBackgroundColor(getResources().getColor(R.color.app_tnm));
        setSupportActionBar(toolbar);
            
        // JavaScript is enabled so the hyphenate.js script the page references can run on the
        // "hyphenate" div.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);

        String s = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        getSupportActionBar().r(s != null ? StringTools.stripHtmlTags(s) : getTitle());
        getSupportActionBar().m(true);
            
        Repository repository = this.repository;
        // Defaults to 1 here when the extra is missing, unlike the 0 used in ActivityCalculate.
        int classificationId = getIntent().getIntExtra("classification_id", 1);
        String title_notes = null;
        ClassificationStore store = (ClassificationStore) repository.getDataStore(this)
                .j(ClassificationStore.class, classificationId);
        z titleSelection = repository.getDataStore(this).b(GradeNote.class);
        l.b.q.j_2 classificationIdAttribute = (l.b.q.j_2) GradeNote.CLASSIFICATION_ID;
        l.b.q.n_2 titleClassificationCondition = classificationIdAttribute.T(classificationId);
        l.b.q.j_2 typeAttribute = (l.b.q.j_2) GradeNote.TYPE;
        l.b.q.c titleTypeCondition = (l.b.q.n_2) ((l.b.q.j_2.a) titleClassificationCondition)
                .b(typeAttribute.T("Title_Notes"));
        l.b.q.j_2 noteIdAttribute = (l.b.q.j_2) GradeNote.NOTE_ID;
        f titleCondition = (f) titleTypeCondition.b(noteIdAttribute.T(1));
        // The title note is looked up by the classification id, type "Title_Notes" and note id 1.
        // When nothing comes back, title_notes stays null and the bold heading is left out.
        GradeNote notesTitle = (GradeNote) ((v) ((l.b.q.c0.m_2) titleSelection)
                .C(titleCondition).get()).P();
        
        store.getId();
        String store_notes = (String) store.proxy.b(ClassificationStore.NOTES_KEY);
        if (notesTitle != null) {
            title_notes = (String) notesTitle.proxy.b(GradeNote.TEXT);
        }

        // Reuses the classification and type attributes from the title query, now with type
        // "Notes" and no note-id term.
        z notesSelection = repository.getDataStore(this).b(GradeNote.class);
        l.b.q.n_2 notesClassificationCondition = classificationIdAttribute.T(classificationId);
        f notesCondition = (f) ((l.b.q.j_2.a) notesClassificationCondition)
                .b(typeAttribute.T("Notes"));
        t_2 notesWhere = ((l.b.q.c0.m_2) notesSelection).C(notesCondition);
        // notes are listed by ascending note number
        u noteOrder = noteIdAttribute.M();
        l.b.q.c0.m_2 notes_list = notesWhere.f;
        notes_list.y(noteOrder);
        // Texts are joined with "\r\n" separators, with none before the first, so they can be
        // split back into paragraphs. Notes "A" and "B" give "A\r\nB", which is rendered later as
        // <p>A</p><p>B</p>.
        String notes = "";
        for(GradeNote note : (List<GradeNote>) ((v) notes_list.get()).R())
        {
            if(notes.length() > 0)
                notes += "\r\n";
            notes += (String) note.proxy.b(GradeNote.TEXT);
        }
        
        String source = "<html lang=\"pl\"><head><title></title>"
        + "<script src=\"file:///android_asset/hyphenate.js\" "
        + "type=\"text/javascript\"></script></head>"
        + "<body style=\"background: #fff; margin:0px;\">"
        + "<div style=\"text-align: justify; margin-top: 20px; "
        + "margin-left: 24px; margin-right: 24px; "
        + "margin-bottom: 20px; line-height: 1.5em;\">"
        + "<div class=\"hyphenate\">";

        // Each section is appended only when its string is non-null and non-empty, so an empty
        // store note adds no "Uwagi:" heading.
        if(store_notes != null) {
            source += store_notes.length() > 0 ? "<p><b>Uwagi:</b></p>"
                    + "<p>" + store_notes
                    + "</p>" : "";
        }

        if(title_notes != null) {
            source += title_notes.length() > 0 ? "<p><b>"
                    + title_notes + "</b></p>" : "";
        }

        if(notes != null) {
            source += notes.length() > 0 ? "<p>" + notes.replace("\r\n", "</p><p>")
                    + "</p>" : "";
        }

        // Closes the two divs opened in the header.
        String data = source + "</div></div></body></html>";

        webView.loadDataWithBaseURL("file:///android_asset/",
                data, "text/html", "UTF-8", null);
    }
    
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Home finishes the activity, rather than calling onBackPressed as ActivityCalculate does.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }
}
