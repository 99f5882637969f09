/*
 * Shows the progress of a medicines database update and lets the user start or retry one. Local
 * broadcasts with the service's PROGRESS action reach progressReceiver, and their "data_status"
 * extra picks how the progress bar, texts and dates change. onCreate reads the "forced" extra and
 * completes the filter before the base class is created, then setContentView hands this activity
 * to viewInjector, and f binds the views and wires the start button. The receiver is registered
 * only between onResume and onPause.
 */
package pl.mp.library.mpmeds.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

import pl.mp.empendium.R;

import lib.meds.app.common.data.MedsCache;
import lib.meds.app.common.data.MedsDatabase;
import lib.meds.app.common.ui.BaseActivity;

public class MedsUpdateActivity_ extends BaseActivity implements q.a.a.c.a, q.a.a.c.b {

  public final q.a.a.c.c viewInjector = new q.a.a.c.c();

  
  {
    new HashMap<>();
  }
  
  

  @Override
  public void f(q.a.a.c.a hasViews) {
    progressBar = (ProgressBar) hasViews.b(R.id.progressBar );
    taskText = (TextView) hasViews.b(R.id.tv_task );
    progressText = (TextView) hasViews.b(R.id.tv_progress );
    medsDbDateText = (TextView) hasViews.b(R.id.tv_medsdb_date );
    refundDateText = (TextView) hasViews.b(R.id.tv_refund_date );
    updateHeaderText = (TextView) hasViews.b(R.id.tv_update_header );
    progressLayout =  hasViews.b(R.id.progress_layout );
    updateCard =  hasViews.b(R.id.update_card );
    startButton = (Button) hasViews.b(R.id.btn_start );

    if (startButton!= null ) {
      startButton.setOnClickListener( new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          MedsUpdateActivity_.this.startUpdate();
        }
      }
      );
    }
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    //noinspection ConstantConditions
    getSupportActionBar().o(true);
    getSupportActionBar().m(true);
    setTitle(R.string.title_meds_actualization);
    // The "ended" branch of the receiver reads the fresh dates through this database reference.
    database = MedsDatabase.getInstance(this);
    medsDbDateText.setText(database.getMedsDbDate());
    refundDateText.setText(database.getRefundDate());
    // A forced update starts without waiting for a tap, and the start button is hidden so no
    // second run can be started from it.
    if (forced) {
      startUpdate();
      startButton.setVisibility(View.GONE);
    }
  }

  /**
   * Views requested through b are simply looked up in this activity with findViewById.
   */
  @Override
  public <T extends View> T b(int id) {
    return findViewById(id);
  }

  public final void setupReceiver() {
    q.a.a.c.c.b(this);
    readForcedExtra();
    progressFilter.addAction("pl.mp.library.mpmeds.data.MedsUpdateService.PROGRESS");
  }
  
  public final void readForcedExtra() {
    Bundle extras = getIntent().getExtras();
if (extras!= null && extras.containsKey("forced")) {
  forced = extras.getBoolean("forced");
}
  }
  public final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      
    // A broadcast without extras is read from an empty Bundle, so progress, max and text all come
    // out as 0.
    Bundle extras = intent.getExtras();
    if (intent.getExtras() == null) {
      extras = new Bundle();
    }
int progress = extras.getInt("data_progress");
String status = extras.getString("data_status");
int max = extras.getInt("data_max");
int text = extras.getInt("data_text");
      processIntent(progress, status, max, text);
    }
// The status is handled first, then any positive progress, max or text is applied on top; for
// example status "title" with a text id sets taskText and, because that id is above 0, also sets
// progressText to the same string.
private void processIntent(final int progress, final String status, final int max, final int text) {
    switch (status) {
      case "max":
        progressBar.setMax(max);
        break;

      case "ended":
        medsDbDateText.setText(database.getMedsDbDate());
        refundDateText.setText(database.getRefundDate());
        // The flag is written only when it is not already true, so repeated updates cause a single
        // write.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MedsUpdateActivity_.this);
        if (!prefs.getBoolean("changed_timestamp", false)) {
          prefs.edit()
              .putBoolean("changed_timestamp", true)
              .apply();
        }
        MedsCache.cache = null;
        // -1 is Snackbar.LENGTH_SHORT, and text is the string resource id carried by the
        // broadcast.
        Snackbar.make(findViewById(android.R.id.content), text, -1).show();
        progressLayout.setVisibility(View.GONE);

        startButton.setVisibility(View.VISIBLE);
        break;
      case "error":
        taskText.setText(String.format(getString(R.string.meds_update_failed), getString(text)));
        startButton.setText(R.string.try_again);
        startButton.setVisibility(View.VISIBLE);
        break;
      case "title":
        taskText.setText(text);
        break;

      case "current":
        progressBar.setProgress(progress);
        break;
      // Any other status string is shown word for word as the progress text.
      default:
        taskText.setText(R.string.processing_data);
        progressText.setText(status);
        break;
    }
    if (progress > 0) {
      progressBar.setProgress(progress);
    }
    if (max > 0) {
      progressBar.setMax(max);
    }
    if (text > 0) {
      progressText.setText(text);
    }


  }
  };
  {
    // The filter is built at construction, before onCreate calls setupReceiver to add the PROGRESS
    // action to it.
    progressFilter = new IntentFilter();
  }
  public final IntentFilter progressFilter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // the injector is made current only while the base class is created
    q.a.a.c.c previousInjector = q.a.a.c.c.b;
    q.a.a.c.c.b = viewInjector;
    // setupReceiver runs before super.onCreate, so forced and the filter are ready before
    // setContentView is called below.
    setupReceiver();
    super.onCreate( savedInstanceState);
    q.a.a.c.c.b = previousInjector;
    setContentView(R.layout.activity_meds_update);
  }

  @Override
  public void onPause() {
    // Broadcasts sent while the activity is paused are not delivered to this receiver;
    // registration comes back in onResume.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, progressFilter);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant passes this activity to viewInjector only after the layout is in
    // place.
    viewInjector.a(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads forced, but forced is only acted on in f, so this alone does not start
    // an update.
    readForcedExtra();
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.a(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.a(this);
  }

}
