/*
 * Each instance holds its own q1.f1_2 from q1.r_2.z, starting at false.
 */
package app.ui2;

public final class BooleanStateHolder implements StateOwner {
    public final q1.f1_2 stateHolder = q1.r_2.z(Boolean.FALSE);
}
