/*
 * Holds the resume state for AuthClient.login, with attempt and stepIndex left for login to use,
 * since nothing here writes them.
 */
package app.garnebex;

/* Suspend state for {@link AuthClient#login}; resuming re-enters login with this continuation. */
public final class CheckStatusContinuation extends coroutines.Continuation {
    public AuthenticateRequest attempt;
    public int stepIndex;
    public final AuthClient owner;
    public Object result;
    public int resultFlags;

    public CheckStatusContinuation(AuthClient owner, coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and sets the sign bit of resultFlags, leaving the other bits as
        // they were.
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.login(null, this);
    }
}
