/*
 * Android view model holding its Application and one untyped, initially empty MutableLiveData for
 * UI state.
 */
package app.book.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public final class AppViewModel extends AndroidViewModel {

    public final Application application;
    public final MutableLiveData state;

    public AppViewModel(Application application) {
        super(application);
        // A null application fails here with a NullPointerException.
        application.getClass();
        this.application = application;

        this.state = new MutableLiveData();
    }
}
