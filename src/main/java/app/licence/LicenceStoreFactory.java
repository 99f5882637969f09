/*
 * Function0 whose invoke does one of two jobs chosen by kind, both using the same licenceSource.
 * Kind 0 builds the licence preferences data store and hands a kind-1 copy of itself to the path
 * callbacks. Any other kind turns licenceSource.value into the preferences file path.
 */
package app.licence;

import com.google.android.gms.internal.measurement.a4_2;

import app.tasks.r2_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

import o3.z_2;

import o5.a0_2;
import o5.x_2;

import pk.c0_2;
import pk.n0_2;
import pk.u1_2;

import app.compose.screen.FilterActionFunction;

public final class LicenceStoreFactory implements Function0 {
    /**
     * 0 selects the store builder; every other value selects the path producer.
     */
    public final int kind;
    public final ValueSupplier licenceSource;

    public LicenceStoreFactory(ValueSupplier licenceSource, int kind) {
        this.kind = kind;
        this.licenceSource = licenceSource;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ValueSupplier licenceSource = this.licenceSource;
        switch (kind) {
            case 0:
                {
                    // Preferences store backed by the legacy licence file
                    LicenceStoreFactory fileProducer = new LicenceStoreFactory(licenceSource, 1);
                    wk.e_2 dispatcher = n0_2.a;
                    wk.d_2 ioContext = wk.d_2.u;
                    // A new job joined with wk.d_2.u forms the coroutine scope passed to x_2 along
                    // with the storage, migrations and corruption handler.
                    u1_2 job = c0_2.e();
                    hg.a_2 scope = c0_2.c(so.m_2.E(ioContext, job));
                    r8.d_2 fileCallback = new r8.d_2(3, fileProducer);
                    Object storageDefault = a0_2.d;
                    FilterActionFunction pathProducer = new FilterActionFunction(10, fileCallback);
                    z_2 storageOption = new z_2(16);
                    s5.f_2 serializer = s5.f_2.a;
                    a0_2 storage = new a0_2(serializer, storageOption, pathProducer);
                    m5.b_2 corruptionHandler = new m5.b_2(3);
                    hh.r_2 emptyList = hh.r_2.s;
                    List migrations = a4_2.o0(new r2_2(emptyList, null, 22));
                    x_2 dataStore = new x_2(storage, migrations, corruptionHandler, scope);
                    s5.b_2 innerStore = new s5.b_2(dataStore);
                    return new s5.b_2(innerStore);
                }
            default:
                {
                    // Path of the legacy licence preferences file
                    String separator = km.x_2.t;
                    // Appends a backslash-separated relative path, so base C:\data gives
                    // C:\data\prefs\licences_legacy.preferences_pb, then hands the string to
                    // m8.e_2.f.
                    return m8.e_2.f(licenceSource.value + "\\prefs\\licences_legacy.preferences_pb");
                }
        }
    }
}
