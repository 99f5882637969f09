/*
 * Holds the resume state for BrokerClient.checkCwu, with current and stepIndex left for checkCwu,
 * since nothing here writes them.
 */
package app.garnebex;

/* Suspend state for {@link BrokerClient#checkCwu}; resuming re-enters checkCwu with this continuation. */
public final class ResolveStatusContinuation extends coroutines.Continuation {
    public CheckRequest current;
    public int stepIndex;
    public final BrokerClient owner;
    public Object result;
    public int resultFlags;

    public ResolveStatusContinuation(BrokerClient owner, coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and sets the sign bit of resultFlags, leaving the other bits as
        // they were.
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.checkCwu(null, this);
    }
}
