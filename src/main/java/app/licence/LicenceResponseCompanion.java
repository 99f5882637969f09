/*
 * Returns the single shared LicenceResponseSerializer instance rather than building a new
 * serializer on each call.
 */
package app.licence;

public final class LicenceResponseCompanion {
    public final ll.b_2 serializer() {
        return LicenceResponseSerializer.INSTANCE;
    }
}
