/*
 * Android view model holding its Application and one untyped, initially empty MutableLiveData for
 * settings.
 */
package app.book.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class SettingsViewModel extends AndroidViewModel {

    public final Application application;
    public final MutableLiveData settings;

    public SettingsViewModel(Application application) {
        super(application);
        // A null application fails here with a NullPointerException.
        application.getClass();
        this.application = application;

        this.settings = new MutableLiveData();
    }
}
