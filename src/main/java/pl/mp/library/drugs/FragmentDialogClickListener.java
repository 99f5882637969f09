/*
 * Handles dialog button presses for four different fragment types, with mode choosing both the
 * expected type and the action. Mode 0 hands the press to ItemsListFragment's sort handler. Mode 1
 * resets account data and blanks the login and licence summaries. Mode 2 stores a new sort key on
 * SearchResultsFragment and reloads. Any other mode deletes log files and history rows for
 * EwusHistoryFragment. The constructor's fragment must match the mode, because each branch casts
 * it.
 */
package pl.mp.library.drugs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.book.BookPreferencesFragment;

import app.belvilix.EwusHistoryFragment;
import app.belvilix.SearchResultsFragment;

import app.taltania.FileLogger;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import app.licence.AccountResetTask;
import app.licence.UserAccount;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

import pl.mp.library.appbase.custom.CustomMpApplicationKt;
import pl.mp.library.ewus.data.EwusProvider;

import androidx.loader.app.LoaderManager;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Fragment fragment;

    public FragmentDialogClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        Fragment fragment = this.fragment;
        switch (mode) {
            case 0:
                ItemsListFragment.onSortSelected((ItemsListFragment) fragment, dialogInterface, i);
                return;
            case 1:
                BookPreferencesFragment bookPreferencesFragment = (BookPreferencesFragment) fragment;
                Context requireContext = bookPreferencesFragment.requireContext();
                requireContext.getClass();
                UserAccount account = CustomMpApplicationKt.getAccount(requireContext);
                try {
                    // runBlocking holds the calling thread until the account reset task finishes,
                    // so the summaries and snackbar below update only afterwards; if the wait is
                    // interrupted, the branch still goes on to update the UI.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new AccountResetTask(account, null, 1));
                } catch (InterruptedException e) {
                }
                // findPreference returns null when the key is not on this screen, so each summary
                // update is guarded.
                Preference preference = bookPreferencesFragment.findPreference("loginPref");
                if (preference != null) {
                    preference.setSummary(bookPreferencesFragment.getString(pl.mp.library.appbase.R.string.none));
                }
                Preference preference2 = bookPreferencesFragment.findPreference("licencePref");
                if (preference2 != null) {
                    preference2.setSummary(bookPreferencesFragment.getString(pl.mp.library.appbase.R.string.none));
                }
                Snackbar.make(bookPreferencesFragment.requireView(), pl.mp.library.appbase.R.string.activation_data_cleaned, Snackbar.LENGTH_SHORT).show();
                return;
            case 2:
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
                // The dialog is dismissed before the comparison, so it closes even when the choice
                // is unchanged.
                dialogInterface.dismiss();
                // The button index is stored as text; for example, picking i = 1 stores "1", and
                // picking the current mode again skips the reload.
                String selection = Integer.valueOf(i).toString();
                if (!selection.equals(searchResultsFragment.sortMode)) {
                    searchResultsFragment.sortMode = selection;
                    // drop the previous loader, if any, and start a new one for the selection
                    LoaderManager.getInstance(searchResultsFragment).restartLoader(0, null, searchResultsFragment);
                }
                return;
            default:
                EwusHistoryFragment ewusHistoryFragment = (EwusHistoryFragment) fragment;
                FileLogger.getInstance(ewusHistoryFragment.getContext()).getClass();
                try {
                    // If the directory cannot be listed, listFiles returns null and reading its
                    // length throws; the catch then shows the failure message and returns before
                    // any provider rows are deleted.
                    File[] listFiles = new File(FileLogger.logDirectory).listFiles();
                    if (listFiles.length != 0) {
                        for (int index = 0; index < listFiles.length; ++index) {
                            listFiles[index].delete();
                        }
                    }
                } catch (Exception e) {
                    Snackbar.make(ewusHistoryFragment.getView(), pl.mp.empendium.R.string.ewus_history_cleaning_failed, Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // History rows are removed only after the file loop ran without an exception; the
                // delete passes no selection or arguments.
                ewusHistoryFragment.getActivity().getContentResolver().delete(EwusProvider.CONTENT_URI, null, null);
                Snackbar.make(ewusHistoryFragment.getView(), pl.mp.empendium.R.string.ewus_history_cleaned, Snackbar.LENGTH_SHORT).show();
                return;
        }
    }
}
