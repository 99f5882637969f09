package app.debugmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import app.pin.DialogClickListener;
import app.tasks.FragmentTask;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import pk.a1_2;
import pk.c0_2;
import pk.n0_2;

import pl.mp.empendium.R;
import pl.mp.library.appbase.banners.BannersUpdate;
import pl.mp.library.drugs.ads.AdsUpdate;

/**
 * Click handling for the debug preferences; {@code variant} selects the action.
 */
public final class PreferenceClickHandler
        implements androidx.preference.n_2
{
    /**
     * 0 refreshes account data, 1 forces banner and ad updates, others open the database export
     * dialog.
     */
    public final int variant;
    public final DebugSettingsFragment fragment;

    public PreferenceClickHandler(DebugSettingsFragment debugSettingsFragment, int i)
    {
        this.variant = i;
        this.fragment = debugSettingsFragment;
    }

    @Override
    public final boolean c(Preference preference)
    {
        switch (this.variant) {
            case 0:
                Toast.makeText(this.fragment.requireContext(), "Aktualizowanie danych konta", 0).show();
                wk.e_2 dispatcher = n0_2.a;
                // Runs on the dispatcher in the global scope, so the work is not cancelled when
                // the fragment goes away.
                c0_2.B(a1_2.s, dispatcher, null, new FragmentTask(this.fragment, null, 2), 2);
                return true;
            case 1:
                Toast.makeText(this.fragment.requireContext(), "Wymuszanie aktualizacji", 0).show();
                BannersUpdate bannersUpdate = BannersUpdate.INSTANCE;
                Context applicationContext = this.fragment.requireActivity().getApplicationContext();
                applicationContext.getClass();
                // Uses the application context so the update does not hold on to the activity.
                bannersUpdate.update(applicationContext, true);
                new AdsUpdate(Objects.requireNonNull(this.fragment.requireContext())).update(true);
                return true;
            default:
                View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.dialog_spinner, null);
                Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
                Context context = this.fragment.requireContext();
                // Lists only the app's own databases; an empty list still shows the dialog, with
                // nothing to pick.
                String[] names = context.databaseList();
                List databaseNames = new ArrayList<>(a4_2.p0(Arrays.copyOf(names, names.length)));
                Context adapterContext = this.fragment.requireContext();
                ArrayAdapter arrayAdapter = new ArrayAdapter(adapterContext, android.R.layout.simple_spinner_item, databaseNames);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                FragmentActivity activity = this.fragment.getActivity();
                // getActivity may return null once the fragment is detached; this check throws in
                // that case.
                activity.getClass();
                j.l_2 compatActivity = (j.l_2) activity;
                androidx.room.c0_2 builder = new androidx.room.c0_2(compatActivity);
                j.g_2 params = (j.g_2) builder.u;
                params.e = "Wybierz bazę:";
                params.s = view;
                // The handler gets the spinner so it reads the choice only when "Zapisz" is
                // pressed.
                builder.p("Zapisz", new DialogClickHandler(0, this.fragment, spinner));
                builder.n(android.R.string.cancel, new DialogClickListener(1));
                builder.d().show();
                return true;
        }
    }
}
