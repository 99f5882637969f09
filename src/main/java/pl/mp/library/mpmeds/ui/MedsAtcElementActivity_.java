/*
 * Fills atcElement from the launching intent's extras before the parent onCreate runs, and
 * refreshes it whenever setIntent replaces the intent. This instance's notifier is made current
 * during onCreate and is fired by each setContentView variant. No listener is registered in this
 * class itself.
 */
package pl.mp.library.mpmeds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lib.meds.base.common.ui.MedsAtcElementActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.mp.library.appbase.model.BaseElement;

public class MedsAtcElementActivity_ extends MedsAtcElementActivity
    implements HasViews {

    public static final int DEFAULT_VALUE = 0;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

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
        // The previous notifier is restored after the parent onCreate, so only registrations made
        // during that call go to injector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initArguments();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public MedsAtcElementActivity_() {
        new HashMap<>();
    }

    public final void initArguments() {
        readAtcElement();
    }

    /**
     * Leaves atcElement unchanged when there are no extras or the atcElement key is absent. A
     * stored value of another type fails the cast with a ClassCastException.
     */
    public final void readAtcElement() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("atcElement")) {
                this.atcElement = (BaseElement) args.getSerializable("atcElement");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after the new intent is stored, because readAtcElement reads it back through
        // getIntent().
        readAtcElement();
    }
}
