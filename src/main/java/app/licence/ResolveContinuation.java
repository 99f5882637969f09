/*
 * Resume state for UserAccount.resolve: invokeSuspend stores the result, sets the top bit of
 * stateBits and re-enters resolve with null and this continuation.
 */
package app.licence;

public final class ResolveContinuation extends mh.c_2 {
    public s5.c_2 saved;
    public Object result;
    public int stateBits;
    public final UserAccount owner;

    public ResolveContinuation(UserAccount owner, mh.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return this.owner.resolve(null, this);
    }
}
