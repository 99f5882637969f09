/*
 * Reads name and itemId from the intent, then builds the description screen once the layout is
 * set. initActivity runs while this instance's notifier is current, so this activity is registered
 * as its listener. After the parent onCreate, the layout is set explicitly. That fires
 * onViewChanged, which installs the toolbar and title and places a DescriptionFragment carrying
 * name and itemId into root_container.
 */
package pl.mp.library.mpmeds.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import lib.meds.base.common.ui.DescriptionFragment;
import lib.meds.base.common.ui.MedsDescriptionActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import pl.mp.empendium.R;

public class MedsDescriptionActivity_ extends MedsDescriptionActivity
    implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initActivity();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Called after the notifier is restored. onViewChanged still runs, because the listener
        // was registered on injector and this override fires injector.
        setContentView(R.layout.activity_ad_frame_details);
    }

    @Override
    public void setContentView(int resId)
    {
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
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    /**
     * Runs on every setContentView call, and each call creates another DescriptionFragment for
     * root_container.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().m(true);
        setTitle(R.string.drug_description);
        FragmentManager mFragManager = getSupportFragmentManager();
        h.m.b.a oBuilder = new h.m.b.a(mFragManager);
        int containerId = R.id.root_container;
        Fragment mFrag = new DescriptionFragment();
        Bundle args = new Bundle();
        // The fragment gets the values from readArguments under the same keys. When a key was
        // absent, it gets whatever the field already held.
        args.putInt("itemId", itemId);
        args.putString("name", name);
        mFrag.setArguments(args);
        oBuilder.i(containerId, mFrag);
        oBuilder.e();
    }

    public MedsDescriptionActivity_() {
        new HashMap<>();
    }

    public final void initActivity() {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void readArguments() {
        Bundle bundle = getIntent().getExtras();
        // No extras leaves both fields as they were. Each key is read only when present, so a
        // missing itemId does not reset it to 0.
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("name")) {
            name = bundle.getString("name");
        }
        if (bundle.containsKey("itemId")) {
            itemId = bundle.getInt("itemId");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readArguments();
    }
}
