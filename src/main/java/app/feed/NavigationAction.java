/*
 * Function0 keyed by kind that performs one action from a Context: opening activities through
 * explicit or action intents, finishing the activity or going back, or resolving data-store files
 * and a font family. Navigation kinds return Unit2.INSTANCE, kinds 12 and 13 return the File, and
 * the default returns whatever FontFamilyFactory.create yields. Kinds that cast the context need
 * it to be an Activity or a BaseComponentActivity, or they throw ClassCastException.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import kotlin.jvm.functions.Function0;

import lang.Unit2;

import pl.mp.empendium.feed.PodcastsActivity;
import pl.mp.empendium.gabinet.GabinetActivity;
import pl.mp.empendium.preferences.DebugActivity;
import pl.mp.empendium.ui.EmpendiumFavActivity;
import pl.mp.empendium.ui.testing.MpComposablesActivity;
import pl.mp.library.ewus.ui.EwusHistoryActivity;

import storage.FileStore;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final Context context;
    public NavigationAction(Context context, int index) {
        this.kind = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit2 unit2 = Unit2.INSTANCE;
        switch(kind) {
            case 0: {
                Context context = this.context;
                int i = PodcastsActivity.DEFAULT_VALUE;
                Intent intent = new Intent(context, EmpendiumFavActivity.class);
                // Unlike kind 7, which opens the same activity, this adds the showTab extra.
                intent.putExtra("showTab", 9);
                context.startActivity(intent);
                break;
            }
            case 1: {
                Intent ewusPreferences = new Intent("pl.mp.empendium.preferences.PreferencesEwus");
                // setPackage limits the implicit action intent so that it resolves only to
                // components in this app's own package.
                ewusPreferences.setPackage(this.context.getPackageName());
                this.context.startActivity(ewusPreferences);
                return unit2;
            }
            case 2:
                (((components.BaseComponentActivity) this.context)).getOnBackPressedDispatcher().backHandler.handle();
                return unit2;
            case 3:
                this.context.startActivity(new Intent(this.context, EwusHistoryActivity.class));
                break;
            case 4: {
                // Same as kind 1, just as kinds 5, 10 and 11 all simply finish the activity.
                Intent ewusPreferences = new Intent("pl.mp.empendium.preferences.PreferencesEwus");
                ewusPreferences.setPackage(this.context.getPackageName());
                this.context.startActivity(ewusPreferences);
                return unit2;
            }
            case 5:
                (((Activity) this.context)).finish();
                return unit2;
            case 6:
                this.context.startActivity(new Intent(this.context, DebugActivity.class));
                break;
            case 7:
                this.context.startActivity(new Intent(this.context, EmpendiumFavActivity.class));
                break;
            case 8:
                this.context.startActivity(new Intent(this.context, GabinetActivity.class));
                break;
            case 9:
                this.context.startActivity(new Intent(this.context, MpComposablesActivity.class));
                break;
            case 10:
                (((Activity) this.context)).finish();
                return unit2;
            case 11:
                (((Activity) this.context)).finish();
                return unit2;
            case 12: {
                // Resolves the session config file through FileStore, runs FileUtils.check on it
                // and returns the File instead of Unit2.
                File firebaseSessionConfigDataStore = FileStore.getFile(this.context, "firebaseSessions/sessionConfigsDataStore.data");
                files.FileUtils.check(firebaseSessionConfigDataStore);
                return firebaseSessionConfigDataStore;
            }
            case 13: {
                File firebaseSessionDataStore = FileStore.getFile(this.context, "firebaseSessions/sessionDataStore.data");
                files.FileUtils.check(firebaseSessionDataStore);
                return firebaseSessionDataStore;
            }
            default: return fonts.FontFamilyFactory.create(this.context);
        }
        // Reached only by kinds 0, 3, 6, 7, 8 and 9, each of which breaks after starting an
        // activity.
        return unit2;
    }
}
