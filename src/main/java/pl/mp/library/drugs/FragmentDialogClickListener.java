package pl.mp.library.drugs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.book.BookPreferencesFragment;

import ewus.EwusHistoryFragment;
import ewus.SearchResultsFragment;

import app.taltania.FileLogger;

import fc.j_2;

import java.io.File;

import app.licence.AccountResetTask;
import app.licence.UserAccount;

import pk.c0_2;

import pl.mp.library.appbase.custom.CustomMpApplicationKt;
import pl.mp.library.ewus.data.EwusProvider;

import util.ErrorUtil;

/**
 * Dialog listener shared by four fragments; mode decides both the cast of the fragment and the
 * action, so they must be paired when the listener is built.
 */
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
                // Clears the account through a background task, then shows "none" for login and
                // licence without waiting for the task to finish.
                BookPreferencesFragment bookPreferencesFragment = (BookPreferencesFragment) fragment;
                Context requireContext = bookPreferencesFragment.requireContext();
                requireContext.getClass();
                UserAccount account = CustomMpApplicationKt.getAccount(requireContext);
                c0_2.G(new AccountResetTask(account, null, 1));
                // Either preference may be missing from this screen, so each is updated only when
                // found.
                Preference preference = bookPreferencesFragment.findPreference("loginPref");
                if (preference != null) {
                    preference.w(bookPreferencesFragment.getString(pl.mp.library.appbase.R.string.none));
                }
                Preference preference2 = bookPreferencesFragment.findPreference("licencePref");
                if (preference2 != null) {
                    preference2.w(bookPreferencesFragment.getString(pl.mp.library.appbase.R.string.none));
                }
                j_2.g(bookPreferencesFragment.requireView(), pl.mp.library.appbase.R.string.activation_data_cleaned).i();
                return;
            case 2:
                SearchResultsFragment searchResultsFragment = (SearchResultsFragment) fragment;
                dialogInterface.dismiss();
                // The chosen index is kept as a string, so choosing the current selection again
                // neither reloads nor restarts anything.
                String selection = Integer.valueOf(i).toString();
                if (!selection.equals(searchResultsFragment.currentSelection)) {
                    searchResultsFragment.currentSelection = selection;
                    l6.e_2 loaderManager = (l6.e_2) searchResultsFragment.getLoaderManager();
                    l6.d_2 loaderViewModel = loaderManager.b;
                    // The loader can only be restarted on the main thread and not while a loader
                    // is being created; otherwise this fails instead.
                    if (!loaderViewModel.b) {
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            // drop the previous loader, if any, and start a new one for the selection
                            l6.b_2 loaderInfo = (l6.b_2) loaderViewModel.a.c(0);
                            loaderManager.b(loaderInfo != null ? loaderInfo.m(false) : null, searchResultsFragment);
                        } else {
                            ErrorUtil.fail("restartLoader must be called on the main thread");
                        }
                    } else {
                        ErrorUtil.fail("Called while creating a loader");
                    }
                }
                return;
            default:
                EwusHistoryFragment ewusHistoryFragment = (EwusHistoryFragment) fragment;
                // The logger is fetched for its side effects only; its log directory is read
                // statically below.
                FileLogger.getInstance(ewusHistoryFragment.getContext()).getClass();
                try {
                    // listFiles returns null when the directory is missing; that exception is
                    // caught and reported as a cleaning failure.
                    File[] listFiles = new File(FileLogger.logDirectory).listFiles();
                    if (listFiles.length != 0) {
                        for (int index = 0; index < listFiles.length; ++index) {
                            listFiles[index].delete();
                        }
                    }
                } catch (Exception e) {
                    // On failure the provider rows are left untouched, so files and history stay
                    // consistent.
                    j_2.g(ewusHistoryFragment.getView(), pl.mp.empendium.R.string.ewus_history_cleaning_failed).i();
                    return;
                }
                // Rows are deleted only after all log files were handled, with no selection, so
                // every history entry goes.
                ewusHistoryFragment.getActivity().getContentResolver().delete(EwusProvider.CONTENT_URI, null, null);
                j_2.g(ewusHistoryFragment.getView(), pl.mp.empendium.R.string.ewus_history_cleaned).i();
                return;
        }
    }
}
