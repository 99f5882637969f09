/*
 * Handles a dialog click in one of two ways chosen by variant. Variant 0 copies the database
 * chosen in a Spinner into the app cache and offers it through a share chooser. Any other variant
 * treats the clicked index as a position among the provider's supported languages, then saves and
 * applies that language and recreates the app. The types of owner and extra depend on variant:
 * DebugSettingsFragment and Spinner for 0, AppLanguageProvider and Context otherwise.
 */
package app.debugmenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

import java.io.File;

import pl.mp.empendium.R;
import pl.mp.library.appbase.custom.AppLanguage;
import pl.mp.library.appbase.custom.AppLanguageProvider;
import pl.mp.library.appbase.custom.ExtensionFunctionsKt;

/**
 * Dialog button handling: exporting a database or switching the app language,
 * selected by {@code variant}.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int variant;
    public final Object extra;
    public final Object owner;

    public DialogClickHandler(int variant, Object owner, Object extra) {
        this.variant = variant;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int variant = this.variant;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                DebugSettingsFragment fragment = (DebugSettingsFragment) owner;
                Spinner spinner = (Spinner) extra;
                Context context = fragment.requireContext();
                context.getClass();
                String selectedItem = spinner.getSelectedItem().toString();
                selectedItem.getClass();
                // The export keeps the database's own name; for example, the selection "notes.db"
                // becomes the cache dir followed by //databases//notes.db.
                String exportPath = context.getCacheDir().getAbsolutePath() + "//databases//" + selectedItem;
                File databasePath = context.getDatabasePath(selectedItem);
                databasePath.getClass();
                File file = new File(exportPath);
                // Creates the export folder before the copy into it; its result is not checked.
                file.getParentFile().mkdirs();
                // Overwrite is true, so a second export of the same database replaces the earlier
                // copy; 8192 is the copy buffer size.
                FilesKt.copyTo(databasePath, file, true, 8192);
                // getUriForFile throws IllegalArgumentException unless a provider with this
                // authority declares a path that covers the export folder.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(exportPath));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("application/octet-stream");
                intent.putExtra("android.intent.extra.STREAM", uri);
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
                return;
            default:
                AppLanguageProvider languageProvider = (AppLanguageProvider) owner;
                Context languageContext = (Context) extra;
                // i must be the clicked item's position in a list built in the same order as
                // getSUPPORTED_LANGUAGES.
                AppLanguage appLanguage = CollectionsKt.elementAt(languageProvider.getSUPPORTED_LANGUAGES(), i);
                languageProvider.saveAppLanguage(languageContext, appLanguage.getCode());
                LocaleListCompat locales = LocaleListCompat.forLanguageTags(appLanguage.getCode());
                locales.getClass();
                AppCompatDelegate.setApplicationLocales(locales);
                // The language is saved and set before recreateApp, so both are in place when the
                // app is rebuilt.
                ExtensionFunctionsKt.recreateApp(languageContext);
                return;
        }
    }
}
