/*
 * Loads an ItemsParams from the launching intent's extras into the inherited params field before
 * the parent onCreate runs, and reloads it whenever setIntent replaces the intent. This instance's
 * notifier is current only during the parent onCreate and is fired by each setContentView variant.
 */
package pl.mp.library.mpmeds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lib.meds.base.common.model.ItemsParams;
import lib.meds.base.common.ui.MedsItemsActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MedsItemsActivity_ extends MedsItemsActivity
    implements HasViews {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // params is set before the parent onCreate runs, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initParams();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public MedsItemsActivity_() {
        new HashMap<>();
    }

    public final void initParams() {
        readParams();
    }

    /**
     * Without extras or the params key, params keeps its previous value. An extra of another type
     * fails the cast.
     */
    public final void readParams() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("params")) {
                this.params = (ItemsParams) args.getSerializable("params");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Runs after the new intent is stored, because readParams reads it back through
        // getIntent().
        super.setIntent(newIntent);
        readParams();
    }
}
