/*
 * Android view model holding its Application, a k0_2 state holder and a scope object from
 * c0_2.d(), from which the dispatcher field is derived. onCleared passes null to the scope's l
 * method after the base cleanup.
 */
package app.book.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.k0_2;

import pk.c0_2;
import pk.h1_2;
import pk.n0_2;

public final class ScopedViewModel extends AndroidViewModel {

    public final Application application;
    public final k0_2 state;

    public final hg.a_2 dispatcher;
    public final h1_2 scope;

    public ScopedViewModel(Application application) {
        super(application);
        // A null application fails here with a NullPointerException.
        application.getClass();
        this.application = application;

        h1_2 scope = c0_2.d();
        this.scope = scope;

        wk.e_2 main = n0_2.a;

        qk.c_2 dispatcher = uk.m_2.a;

        dispatcher.getClass();

        this.dispatcher = c0_2.c(so.m_2.E(dispatcher, scope));
        this.state = new k0_2();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.scope.l(null);
    }
}
