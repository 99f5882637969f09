/*
 * Supplies a Session on demand for LazyHolder. Mode 0 builds a new Session from the holder's
 * storage and config on every call; any other mode delegates to the holder's mode-0 provider.
 */
package app.settings;

import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0 {

    public final LazyHolder holder;

    public final int mode;

    public LazyProvider(LazyHolder lazyHolder, int mode) {
        this.mode = mode;
        this.holder = lazyHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Session client = new Session(this.holder.storage, this.holder.config);
                return client;
            default:
                // Delegating this way means mode 1 also returns a freshly built Session each time
                // it is invoked.
                return (Session) this.holder.sessionProvider.invoke();
        }
    }
}
