/*
 * Immutable value that holds a resource path. Its equals, hashCode and toString depend only on
 * that path. Qualifiers are always Qualifiers.DEFAULT, and offset and size are always -1.
 */
package app.theme2;

import hh.Qualifiers;

public final class ResourceItem {

    public final String path;

    public ResourceItem(String str) {
        this.path = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceItem)) {
            return false;
        }
        ResourceItem resourceItem = (ResourceItem) obj;
        Qualifiers qualifiers = Qualifiers.DEFAULT;
        return qualifiers.equals(qualifiers) && this.path.equals(resourceItem.path);
    }

    @Override
    public final int hashCode() {
        int pathHash = this.path.hashCode() * 31;
        // Hash of the fixed offset and size.
        int fixedHash = (int) -4294967296L;
        // The cast keeps only the low 32 bits of -4294967296L, and these are all zero, so
        // fixedHash is 0. The result is therefore path.hashCode() * 961, and equal paths always
        // hash alike.
        return (pathHash + fixedHash) * 31 + fixedHash;
    }

    @Override
    public final String toString() {
        return "ResourceItem(qualifiers=" + Qualifiers.DEFAULT + ", path=" + this.path + ", offset=" + -1 + ", size=" + -1 + ')';
    }
}
