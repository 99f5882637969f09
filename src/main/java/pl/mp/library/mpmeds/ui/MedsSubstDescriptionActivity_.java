/*
 * Fills the inherited substance field from the subst extra of the launching intent before the
 * parent onCreate runs, and again whenever setIntent swaps the intent. This instance's notifier is
 * current only during the parent onCreate and is fired after each setContentView variant.
 */
package pl.mp.library.mpmeds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import lib.meds.base.common.model.Substance;
import lib.meds.base.common.ui.MedsSubstDescriptionActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MedsSubstDescriptionActivity_ extends MedsSubstDescriptionActivity 
    implements HasViews {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap is undone after the parent onCreate. Any listener registered in
        // between stays attached to injector.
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

    public MedsSubstDescriptionActivity_() {
        new HashMap<>();
    }

    public final void initParams() {
        readSubstance();
    }

    /**
     * Reads the key subst, not substance. Absent extras or an absent key leave the field
     * unchanged, and a stored value of another type fails the cast.
     */
    public final void readSubstance() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("subst")) {
                this.substance = (Substance) args.getSerializable("subst");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Called after the superclass stores the intent, because readSubstance reads it back
        // through getIntent().
        super.setIntent(newIntent);
        readSubstance();
    }
}
