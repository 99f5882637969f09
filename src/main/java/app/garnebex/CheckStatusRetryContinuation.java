/*
 * Holds the resume state for AuthClient.logout: the owner, the last resumed value and its flags.
 */
package app.garnebex;

/* Suspend state for {@link AuthClient#logout}; resuming re-enters logout with this continuation. */
public final class CheckStatusRetryContinuation extends coroutines.Continuation {
    public final AuthClient owner;
    public Object result;
    public int resultFlags;

    public CheckStatusRetryContinuation(AuthClient owner, coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the sign bit of resultFlags, then calls logout with null.
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.logout(null, this);
    }
}
