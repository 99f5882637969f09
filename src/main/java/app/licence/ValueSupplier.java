/*
 * Function0 over one string: kind 0 returns the string itself, and any other kind wraps it in a
 * new t_2 with two null arguments. LicenceStoreFactory reads value directly.
 */
package app.licence;

import kotlin.jvm.functions.Function0;

import o6.t_2;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final String value;

    public ValueSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                return new t_2(this.value, null, null);
        }
    }
}
