/*
 * Shows the app version together with the medicines database date and the refund date, both read
 * from the MedsDatabase instance, under a toolbar carrying the screen's title.
 */
package pl.mp.library.mpmeds.ui;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.VersionActivity;
import lib.meds.app.common.data.MedsDatabase;

public class MedsVersionActivity extends VersionActivity {

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_meds_version );
        setSupportActionBar( (Toolbar) findViewById( R.id.toolbar ) );
        setTitle( R.string.title_meds_version );
        getSupportActionBar().o( true );
        getSupportActionBar().m( true );
        ( (TextView) findViewById( R.id.tv_app_version ) ).setText( getApplicationVersion() );
        // The two dates are read once here and are not refreshed while the screen stays open.
        MedsDatabase database = MedsDatabase.getInstance( this );
        ( (TextView) findViewById( R.id.actualization_date_label ) )
            .setText( database.getMedsDbDate() );
        ( (TextView) findViewById( R.id.refundation_version_label ) )
            .setText( database.getRefundDate() );
    }
}
