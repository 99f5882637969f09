package app.lru;

import ci.g0_2;

/**
 * Base cache entry holding the key, hash, bucket link and value; the time and list links
 * are only supported by subclasses.
 */
public class AbstractEntry
        implements CacheNode
{
    /**
     * The entry's key.
     */
    public final Object key;

    /**
     * The entry's hash code.
     */
    public final int hash;

    /**
     * The next entry in the hash chain.
     */
    public final CacheNode next;

    /**
     * The entry's value.
     */
    public Promise value;


    /**
     * Constructor.
     *
     * @param key     the entry key
     * @param hash    the key's hash code
     * @param nextRef the next entry in the linked list
     */
    public AbstractEntry(Object key, int hash, CacheNode nextRef)
    {
        // A null key is refused here, so getKey never returns null for any entry.
        if (key == null)
            throw new NullPointerException();

        this.key = key;
        this.hash = hash;
        // The bucket link is final: removing an entry from a chain means rebuilding the entries
        // before it, not relinking.
        this.next = nextRef;
        // Every new entry starts with the same shared value from SegmentedCache.unitListener until
        // setValue replaces it.
        this.value = (Promise) g0_2.j(SegmentedCache.unitListener).a;
    }


    /**
     * Plain entries carry no list links or times; any code that reaches these on a base entry
     * fails with UnsupportedOperationException.
     */
    @Override
    public CacheNode getNextLru()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getAccessTime()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWriteTime(long writeTime)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getPrevWrite()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getWriteTime()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setValue(Promise v)
    {
        value = v;
    }

    @Override
    public void setAccessTime(long accessTime)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object getKey()
    {
        return key;
    }

    @Override
    public final CacheNode getNext()
    {
        return next;
    }

    @Override
    public final Promise getValue()
    {
        return value;
    }

    @Override
    public void setPrevWrite(CacheNode prevWrite)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getPrevLru()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPrevLru(CacheNode prevLru)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextLru(CacheNode nextLru)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getNextWrite()
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextWrite(CacheNode nextWrite)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getHash()
    {
        return hash;
    }
}
