/*
 * The constructor wraps a kind-0 LicenceStoreFactory over licenceSource in gh.o_2, which becomes
 * the store field.
 */
package app.licence;

public final class LicenceStore {
    public static volatile LicenceStore instance;
    public static final xd.d_2 lock = new xd.d_2(28);
    public final gh.o_2 store;

    public LicenceStore(ValueSupplier licenceSource) {
        LicenceStoreFactory licenceStoreFactory = new LicenceStoreFactory(licenceSource, 0);
        this.store = new gh.o_2(licenceStoreFactory);
    }
}
