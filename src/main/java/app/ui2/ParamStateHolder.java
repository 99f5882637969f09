/*
 * One static q1.f1_2 from q1.r_2.z, starting at y2.d0_2(0), shared class-wide.
 */
package app.ui2;

public abstract class ParamStateHolder implements StateOwner {
    public static final q1.f1_2 stateHolder = q1.r_2.z(new y2.d0_2(0));
}
