/*
 * Holds the resume state for LoadClient.load: the owner, the last resumed value and its flags.
 */
package app.garnebex;

/* Suspend state for {@link LoadClient#load}; resuming re-enters load with this continuation. */
public final class LoadStatusContinuation extends coroutines.Continuation {
    public final LoadClient owner;
    public Object result;
    public int resultFlags;

    public LoadStatusContinuation(LoadClient owner, coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the sign bit of resultFlags, then calls load with three
        // nulls.
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.load(null, null, null, this);
    }
}
