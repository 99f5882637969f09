/*
 * Holds the resume state for LoadClient.loadWithOptions: the owner, the last resumed value and its
 * flags.
 */
package app.garnebex;

/* Suspend state for {@link LoadClient#loadWithOptions}; resuming re-enters loadWithOptions with this continuation. */
public final class LoadStatusAltContinuation extends coroutines.Continuation {
    public final LoadClient owner;
    public Object result;
    public int resultFlags;

    public LoadStatusAltContinuation(LoadClient owner, coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the sign bit of resultFlags, then calls loadWithOptions
        // with four nulls.
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.loadWithOptions(null, null, null, null, this);
    }
}
