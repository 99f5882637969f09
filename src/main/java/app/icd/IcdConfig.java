/*
 * Immutable value whose equality, hash and string form all come from its single IcdType field.
 */
package app.icd;

/**
 * Selects which ICD classification a screen works with.
 */
public final class IcdConfig {
    public final IcdType type;

    public IcdConfig(IcdType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IcdConfig(type=" + this.type + ')';
    }

    @Override
    public int hashCode() {
        // A null type makes hashCode throw NullPointerException, although equals and toString
        // accept it.
        return this.type.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Enum constants are singletons, so comparing the types with == gives the same answer as
        // equals.
        if (this != other) {
            if (other instanceof IcdConfig) {
                IcdConfig config = (IcdConfig)other;
                if (this.type == config.type) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
