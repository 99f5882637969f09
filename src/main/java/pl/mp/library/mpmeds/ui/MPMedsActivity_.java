/*
 * Extends the meds list screen with view binding, a progress listener and thread routing. During
 * onCreate this instance's notifier is made current so that initBroadcast can register the
 * activity as its listener. Every setContentView variant then fires that notifier, and
 * onViewChanged caches the detail container. The receiver is registered only between onResume and
 * onPause and feeds progress broadcasts into the inherited progress dialog. updateData runs the
 * parent work on a background thread, while updateUi and finishUpdate run the parent work on the
 * UI thread.
 */
package pl.mp.library.mpmeds.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import lib.meds.base.common.ui.MPMedsActivity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.mp.empendium.R;

public class MPMedsActivity_ extends MPMedsActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier fired by setContentView. It has this activity as a listener only because
     * initBroadcast registers while this notifier is the current one.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public static final int DEFAULT_VALUE = 0;

    public MPMedsActivity_() {
        new HashMap<>();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current for the span of the parent onCreate, then
        // restores the previous one so later registrations elsewhere do not land on it.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initBroadcast();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Missing extras become an empty Bundle, so every key reads as 0. Progress is always applied,
     * while max and message are applied only when above 0. Example: data_progress 30 with data_max
     * 0 sets progress to 30 and keeps the old max. Nothing happens while progressDialog is null.
     */
    public final BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data;
            if (intent.getExtras() != null) {
                data = intent.getExtras();
            } else {
                data = new Bundle();
            }
            int progress = data.getInt("data_progress");
            int max = data.getInt("data_max");
            int msgid = data.getInt("data_text");

            if (progressDialog != null) {
                progressDialog.setProgress(progress);
                if (max > 0) {
                    progressDialog.setMax(max);
                }
                if (msgid > 0) {
                    progressDialog.setMessage(getString(msgid));
                }
            }
        }
    };

    public final IntentFilter intentFilter = new IntentFilter();

    public final void initBroadcast() {
        // Must run while injector is current, that is before the parent onCreate sets a layout, or
        // onViewChanged would never be called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        intentFilter.addAction("pl.mp.empendium.NetworkService.BROADCAST_PROGRESS");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so progress updates reach the dialog only while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        super.onPause();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the current layout has no detailed_fragment view, findViewById returns null and the
        // field becomes null.
        detailedFragmentContainer = (FrameLayout) hasViews.internalFindViewById(R.id.detailed_fragment);
    }

    @Override
    public void updateUi() {
        // Posts the parent updateUi to the UI thread with no delay, so it can be called from the
        // background work in updateData.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MPMedsActivity_.super.updateUi();
            }
        }, 0L);
    }

    @Override
    public void updateData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Any Throwable from the parent work is passed to the default uncaught handler
                    // instead of ending silently on the executor thread.
                    MPMedsActivity_.super.updateData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 513 is handled here. A result code of 1 rebuilds the activity, and any
        // other code causes no further action.
        if (requestCode == 513) {
            i.g.a.c.a("Result %d", resultCode);
            if (resultCode == 1) {
                recreate();
            }
        }
    }

    @Override
    public void finishUpdate() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MPMedsActivity_.super.finishUpdate();
            }
        }, 0L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are inflated before the parent call so the parent already sees them in the menu.
        // True is returned whatever the parent returns.
        getMenuInflater().inflate(R.menu.medslist_menu_items, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }
}
