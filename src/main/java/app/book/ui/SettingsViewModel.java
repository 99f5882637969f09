package app.book.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.k0_2;

/**
 * Holds the application and an initially empty settings container.
 */
public final class SettingsViewModel extends AndroidViewModel {

    public final Application application;
    public final k0_2 settings;

    public SettingsViewModel(Application application) {
        super(application);
        application.getClass();
        this.application = application;

        this.settings = new k0_2();
    }
}
