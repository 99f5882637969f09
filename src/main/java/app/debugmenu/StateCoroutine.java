/*
 * A coroutine body with two arguments (the arity 2 given to mh.j_2) that passes a fixed number to
 * state.i: 0 when variant is 0, and 1 otherwise. create makes a new instance with the same state
 * and variant, bound to the given continuation. invoke builds that copy and runs its invokeSuspend
 * at once with z_2.a, so the state write happens before invoke returns.
 */
package app.debugmenu;

import gh.z_2;

import pk.a0_2;

import q1.c1_2;

/**
 * Suspend block that writes a fixed value into the state; {@code variant} selects the value.
 */
public final class StateCoroutine
        extends mh.j_2
        implements vh.n_2
{
    public final int variant;
    public final c1_2 state;

    public StateCoroutine(c1_2 state, kh.c_2 continuation, int i)
    {
        super(2, continuation);
        this.variant = i;
        this.state = state;
    }

    @Override
    public final kh.c_2 create(Object value, kh.c_2 continuation)
    {
        // Any non-zero variant becomes 1 in the copy, matching the single non-zero branch of
        // invokeSuspend.
        switch (this.variant) {
            case 0:
                return new StateCoroutine(this.state, continuation, 0);
            default:
                return new StateCoroutine(this.state, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object first, Object second)
    {
        int variant = this.variant;
        a0_2 scope = (a0_2) first;
        kh.c_2 continuation = (kh.c_2) second;
        switch (variant) {
            case 0: {
                StateCoroutine stateCoroutine = (StateCoroutine) create(scope, continuation);
                z_2 unit = z_2.a;
                stateCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                StateCoroutine stateCoroutine = (StateCoroutine) create(scope, continuation);
                z_2 unit = z_2.a;
                stateCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        int variant = this.variant;
        z_2 unit = z_2.a;
        c1_2 state = this.state;
        switch (variant) {
            case 0:
                // In both branches, gh.a_2.f receives the resumed result before the state is
                // written.
                gh.a_2.f(result);
                state.i(0);
                return unit;
            default:
                gh.a_2.f(result);
                state.i(1);
                return unit;
        }
    }
}
