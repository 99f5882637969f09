package app.callbacks;

public final class u1_2 extends mh.c_2 {
    public long s;
    public Object t;
    public int v;
    public final v1_2 u;

    public u1_2(v1_2 owner, mh.c_2 completion) {
        super(completion);
        u = owner;
    }

    // Stores the delivered result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.t = result;
        // Setting the top bit of the label marks this frame as resumed, so the call can tell
        // re-entry from a first call.
        v |= 0x80000000;
        return twa.O(0L, 0L, this);
    }
}
