/*
 * Turns a StateCoroutine start into a function with no arguments: each invoke builds a fresh
 * StateCoroutine, hands it to c0_2.B with the stored scope, then returns z_2.a.
 */
package app.debugmenu;

import gh.z_2;

import kotlin.jvm.functions.Function0;

import pk.a0_2;
import pk.c0_2;

import q1.c1_2;

/**
 * Launches a {@link StateCoroutine} in the given scope; {@code variant} selects the value it sets.
 */
public final class LaunchAction
        implements Function0
{
    public final int variant;
    public final a0_2 scope;
    public final c1_2 state;

    public LaunchAction(a0_2 scope, c1_2 state, int i)
    {
        this.variant = i;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke()
    {
        // Variant 0 yields a coroutine that passes 0 to state.i; any other variant yields one that
        // passes 1.
        switch (this.variant) {
            case 0: {
                StateCoroutine stateCoroutine = new StateCoroutine(this.state, null, 0);
                c0_2.B(this.scope, null, null, stateCoroutine, 3);
                break;
            }
            default: {
                StateCoroutine stateCoroutine = new StateCoroutine(this.state, null, 1);
                c0_2.B(this.scope, null, null, stateCoroutine, 3);
                break;
            }
        }
        return z_2.a;
    }
}
