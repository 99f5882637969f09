/*
 * Adapts one of two static AppDbDao_Impl query helpers to a one-argument function, passing the
 * stored arg and dao along with the call's argument; mode 0 picks queryFavsByType, any other mode
 * queryHistory.
 */
package pl.mp.library.appbase.local;

import kotlin.jvm.functions.Function1;

public final class AppDbDaoInvoker implements Function1 {
    public final int mode;
    public final int arg;
    public final AppDbDao_Impl dao;

    /**
     * Parameter order (arg, mode, dao) differs from the field order.
     */
    public AppDbDaoInvoker(int arg, int mode, AppDbDao_Impl dao) {
        this.mode = mode;
        this.arg = arg;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return AppDbDao_Impl.queryFavsByType(this.arg, this.dao, (l7.a_2) obj);
            default:
                return AppDbDao_Impl.queryHistory(this.arg, this.dao, (l7.a_2) obj);
        }
    }
}
