/*
 * Pairs a SessionHost with a scope created by a.a_2.a(0, 7, null). close sends z_2.a to scope.k.
 */
package app.ui.feed;

import gh.z_2;

public final class ResourceScope implements x0.g_2 {
    public final SessionHost host;
    public final rk.i_2 scope = a.a_2.a(0, 7, null);

    public ResourceScope(SessionHost host) {
        this.host = host;
    }

    @Override
    public void close() {
        this.scope.k(z_2.a);
    }
}
