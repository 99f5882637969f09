/*
 * A Promise created already holding its value: isDone is always true, getWeight gives 1 unless a
 * subclass overrides it, and share returns this same object rather than a copy.
 */
package app.lru;

public class ResolvedPromise
        implements Promise
{
    public final Object value;

    public ResolvedPromise(Object value)
    {
        this.value = value;
    }


    @Override
    public final boolean isDone()
    {
        return true;
    }

    @Override
    public final void complete(Object value)
    {
        // already resolved, nothing to complete
    }

    @Override
    public int getWeight()
    {
        return 1;
    }

    @Override
    public final Promise share()
    {
        return this;
    }

    @Override
    public final Object get()
    {
        return value;
    }
}
