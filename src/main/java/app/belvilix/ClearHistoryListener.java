package app.belvilix;

import androidx.preference.Preference;
import androidx.preference.n_2;
import androidx.room.c0_2;

import dialogs.DialogParams;
import app.taltania.FileLogger;
import messages.BarMessage;
import app.pin.DialogClickListener;
import app.util.CommonUtils;

import pl.mp.empendium.R;
import pl.mp.library.drugs.FragmentDialogClickListener;

/**
 * Runs the same archive-then-confirm flow whatever index it was built with.
 */
public final class ClearHistoryListener implements n_2 {

    public final int index;
    public final EwusHistoryFragment fragment;

    public ClearHistoryListener(EwusHistoryFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public boolean c(Preference preference) {
        EwusHistoryFragment f = this.fragment;
        FileLogger.getInstance(f.getContext());
        // An empty result means saving failed and "0" means there was nothing to archive. Any
        // other value is shown to the user as the saved name.
        String tmp = FileLogger.archiveLogs(f.getContext());
        if (tmp.length() == 0) {
            BarMessage.make(f.getView(), R.string.ewus_history_save_failed).show();
        } else if (tmp.equals("0")) {
            BarMessage.make(f.getView(), R.string.ewus_no_history).show();
        } else {
            c0_2 builder = new c0_2(f.getContext());
            DialogParams params = (DialogParams) builder.u;
            params.message = CommonUtils.concat3("Potwierdzenia eWUŚ zostały zapisane jako: ", tmp, "\r\nCzy chcesz wyczyścić historię?");
            // The dialog can't be dismissed without choosing Tak or Nie.
            params.cancelable = false;
            builder.p("Tak", new FragmentDialogClickListener(f, 3));
            DialogClickListener negativeListener = new DialogClickListener(8);
            params.negativeText = "Nie";
            params.negativeListener = negativeListener;
            builder.d().show();
        }
        // All three branches report the click as handled.
        return true;

    }
}
