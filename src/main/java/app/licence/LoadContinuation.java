/*
 * Resume state for BookSettings.sendRequest: invokeSuspend stores the result, sets the top bit of
 * stateBits and calls sendRequest again with a null first argument and this continuation.
 */
package app.licence;

import book.BookSettings;

public final class LoadContinuation extends mh.c_2 {
    public of.c_2 saved;
    public Object result;
    public int stateBits;
    public final BookSettings owner;

    public LoadContinuation(BookSettings owner, mh.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= 0x80000000;
        return this.owner.sendRequest(null, this);
    }
}
