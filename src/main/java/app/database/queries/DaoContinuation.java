package app.database.queries;

import m8.e_2;

import mh.c_2;

/** Continuation state for a suspending call on the owner object. */
public final class DaoContinuation extends c_2 {

    public DaoContinuation(e_2 owner, c_2 $completion) {
        super($completion);
        this.owner = owner;
    }

    public final e_2 owner;
    public int label;
    public Object result;

    /**
     * Sets the sign bit of label to mark this as a resumed call, stores the result, and re-enters
     * the owner's d method with this continuation.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return owner.d(null, this);
    }
}
