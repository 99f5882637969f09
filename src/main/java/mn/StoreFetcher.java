/*
 * Continuation object for a suspended emit. invokeSuspend stores the resumed value and sets the
 * top bit (0x80000000) of flags. It then calls emitter.emit(null, this) again, passing itself as
 * the continuation.
 */
package mn;

import app.eula.GatedCollector;

public final class StoreFetcher extends mh.c_2 {

    public final GatedCollector emitter;

    public Object result;

    public int flags;

    public StoreFetcher(GatedCollector gatedCollector, kh.c_2 completion) {
        super(completion);

        this.emitter = gatedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= 0x80000000;
        return emitter.emit(null, this);
    }
}
