/*
 * Returns the single shared LicenceSerializer instance from serializer() instead of creating one
 * per call.
 */
package app.licence;

public final class LicenceCompanion {
    public final ll.b_2 serializer() {
        return LicenceSerializer.INSTANCE;
    }
}
