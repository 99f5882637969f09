/*
 * Reacts to clicks on the debug preferences, with one behavior per variant, and always reports the
 * click as handled. Variant 0 shows a toast and starts a FragmentTask for the fragment on the
 * Default dispatcher. Variant 1 forces a banner refresh and, when the drugs library class can be
 * found, an ads refresh reached by reflection. Any other variant lists the app's databases in a
 * spinner dialog. Its "Zapisz" button passes the spinner to DialogClickHandler variant 0 for
 * export.
 */
package app.debugmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.tasks.FragmentTask;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import pl.mp.empendium.R;
import pl.mp.library.appbase.banners.BannersUpdate;

/**
 * Click handling for the debug preferences; {@code variant} selects the action.
 */
public final class PreferenceClickHandler
        implements Preference.OnPreferenceClickListener
{
    public final int variant;
    public final DebugSettingsFragment fragment;

    public PreferenceClickHandler(DebugSettingsFragment debugSettingsFragment, int i)
    {
        this.variant = i;
        this.fragment = debugSettingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference)
    {
        switch (this.variant) {
            case 0:
                Toast.makeText(this.fragment.requireContext(), "Aktualizowanie danych konta", 0).show();
                // GlobalScope is not tied to the fragment, so the task is not cancelled when the
                // screen closes.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new FragmentTask(this.fragment, null, 2));
                return true;
            case 1:
                Toast.makeText(this.fragment.requireContext(), "Wymuszanie aktualizacji", 0).show();
                BannersUpdate bannersUpdate = BannersUpdate.INSTANCE;
                Context applicationContext = this.fragment.requireActivity().getApplicationContext();
                applicationContext.getClass();
                bannersUpdate.update(applicationContext, true);
                // The drugs module's AdsUpdate is named by class until it is built; then this is
                // new AdsUpdate(context).update(true).
                try {
                    Object adsUpdate = Class.forName("pl.mp.library.drugs.ads.AdsUpdate").getConstructor(Context.class)
                            .newInstance(Objects.requireNonNull(this.fragment.requireContext()));
                    adsUpdate.getClass().getMethod("update", boolean.class).invoke(adsUpdate, true);
                } catch (ReflectiveOperationException e) {
                    android.util.Log.w("PreferenceClickHandler", "ads update unavailable", e);
                }
                return true;
            default:
                View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_spinner, null);
                Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
                Context context = this.fragment.requireContext();
                // databaseList gives bare database names, which DialogClickHandler later resolves
                // with getDatabasePath.
                String[] names = context.databaseList();
                // The names are copied into an ArrayList so the adapter gets a list of its own.
                List databaseNames = new ArrayList<>(Arrays.asList(Arrays.copyOf(names, names.length)));
                Context adapterContext = this.fragment.requireContext();
                ArrayAdapter arrayAdapter = new ArrayAdapter(adapterContext, android.R.layout.simple_spinner_item, databaseNames);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                FragmentActivity activity = this.fragment.getActivity();
                activity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Wybierz bazę:");
                builder.setView(view);
                // The spinner itself is passed, not its current item, so the selection is read
                // only when "Zapisz" is pressed.
                builder.setPositiveButton("Zapisz", new DialogClickHandler(0, this.fragment, spinner));
                // cancels the dialog, as app.pin.DialogClickListener kind 1 does (that class is not built yet)
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());
                builder.create().show();
                return true;
        }
    }
}
