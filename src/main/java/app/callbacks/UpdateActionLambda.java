/*
 * Single-argument callback with three modes chosen by kind. Kind 0 fills a semantics Builder with
 * a target string and, when flag is set, a payload string; kind 1 runs
 * UpdateDao_Impl.runUpdateFromFile on a database connection and returns its result; any other kind
 * registers a ListObserver on a host's owner and returns a DisposableEffectResult. target and
 * payload are untyped and must have the types the chosen kind casts to, or the casts fail.
 */
package app.callbacks;

import core.Unit2;
import db.DbConnection;
import effects.DisposableEffectResult;
import hosts.DisposableHost;
import java.util.List;
import kotlin.jvm.functions.Function1;
import pl.mp.library.drugs.room.UpdateDao_Impl;
import pl.mp.library.drugs.room.model.UpdateRoot;
import reflect.Property;
import runtime.EffectScope;
import semantics.Builder;
import semantics.Helpers;
import semantics.Key;
import semantics.Keys;
import slots.ListObserver;

public final class UpdateActionLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    /**
     * This constructor always selects kind 1, the update-from-file mode.
     */
    public UpdateActionLambda(final UpdateDao_Impl payments, final UpdateRoot weeks, final boolean destroyWithProject) {
        this.kind = 1;
        this.target = payments;
        this.payload = weeks;
        this.flag = destroyWithProject;
    }

    @Override
    public final Object invoke(final Object error) {
        switch (this.kind) {
            case 0: {
                final String statusCode = (String) this.target;
                final String string = (String) this.payload;
                final Builder enter = (Builder) error;
                Helpers.setTarget(enter, statusCode);
                // The payload entry is added only when flag is true; otherwise only the target is
                // set.
                if (this.flag) {
                    final Key onBackPressed = Keys.PAYLOAD;
                    final Property smoothScrollDown = Helpers.KEYS[0];
                    final String email = string;
                    enter.put(onBackPressed, email);
                }
                return Unit2.INSTANCE;
            }
            case 1: {
                return UpdateDao_Impl.runUpdateFromFile((UpdateDao_Impl) this.target, (UpdateRoot) this.payload, this.flag, (DbConnection) error);
            }
            default: {
                final DisposableHost host = (DisposableHost) this.target;
                final List observedList = (List) this.payload;
                final EffectScope disposable_effect = (EffectScope) error;
                final ListObserver it$iv = new ListObserver(this.flag, observedList, host);
                // The observer is added before the result is built, and the returned result
                // carries the host and that same observer.
                host.owner.observers.add(it$iv);
                return new DisposableEffectResult(10, host, it$iv);
            }
        }
    }

    /**
     * General constructor: the caller picks kind and must pass a target and payload of the types
     * that kind casts to.
     */
    public UpdateActionLambda(final int kind, final Object target, final Object payload, final boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }
}
