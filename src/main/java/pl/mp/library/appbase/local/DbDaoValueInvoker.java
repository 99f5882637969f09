/*
 * Wraps two static helpers behind a one-argument function: mode 0 calls AppDbDao_Impl.runDeleteFav
 * and any other mode calls MedsDao_Impl.querySubstDescr, each given arg, value and the call's
 * argument.
 */
package pl.mp.library.appbase.local;

import kotlin.jvm.functions.Function1;

import pl.mp.library.drugs.room.MedsDao_Impl;

public final class DbDaoValueInvoker implements Function1 {
    public final int mode;
    public final int arg;
    public final int value;

    /**
     * Mode comes last here, after arg and value.
     */
    public DbDaoValueInvoker(int arg, int value, int mode) {
        this.mode = mode;
        this.arg = arg;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return AppDbDao_Impl.runDeleteFav(this.arg, this.value, (l7.a_2) obj);
            default:
                return MedsDao_Impl.querySubstDescr(this.arg, this.value, (l7.a_2) obj);
        }
    }
}
