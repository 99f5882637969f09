/*
 * Shows the app version and the locally installed book and image versions, read from the Pref
 * values that NetworkService's downloads write.
 */
package pl.mp.empendium.preferences;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pl.mp.empendium.R;
import pl.mp.empendium.util.Pref;
import pl.mp.library.appbase.custom.VersionActivity;

public class BookVersionActivity extends VersionActivity {

    /**
     * The three views are looked up in onCreate after setContentView and are null before then.
     */
    public TextView bookVersionView;

    public TextView appVersionView;

    public TextView imagesVersionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_version);

        appVersionView = (TextView) findViewById(R.id.tv_app_version);
        bookVersionView = (TextView) findViewById(R.id.tv_book_version);
        imagesVersionView = (TextView) findViewById(R.id.tv_images_version);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(R.string.title_book_version);

        getSupportActionBar().o(true);
        getSupportActionBar().m(true);

        appVersionView.setText(getApplicationVersion());
        // Joins the local book year and database version. For example, book year "Y" and version 5
        // give "Y (5)".
        bookVersionView.setText(Pref.INSTANCE.getBookLocalYear() + " (" + Pref.INSTANCE.getDbLocalVersion() + ")");
        int images = Pref.INSTANCE.getImgLocalVersion();
        // A local image version of 0 is shown as the none string, meaning no image pack is
        // recorded. Any other value is shown as its number.
        imagesVersionView.setText(images == 0 ? getString(R.string.none) : String.valueOf(images));
    }
}
