package app.lru;

/**
 * Cache entry that also records its access and write times and is linked into the
 * access-order and write-order lists.
 */
public final class LruEntry
        extends AbstractEntry
{
    /**
     * Both times start unset at zero; only the setters below change them, and this class never
     * reads a clock itself.
     */
    public long accessTime;
    public long writeTime;

    // double linked lists.
    public CacheNode prevLru;
    /**
     * Access-order links; null at both ends and for an entry not yet linked into the list.
     */
    public CacheNode nextLru;

    /**
     * write-order doubly linked list
     */
    public CacheNode prevWrite;
    /**
     * Kept apart from the access-order links so an entry can sit at different places in the two
     * orders.
     */
    public CacheNode nextWrite;

    /**
     * Creates a new entry.
     * @param key the entry key
     * @param hashCode the key's hash code
     * @param next the next entry in the bucket
     */
    public LruEntry(Object key, int hashCode, CacheNode next)
    {
        // The base constructor rejects a null key and sets the starting value, so every entry
        // begins with that value.
        super(key, hashCode, next);
    }

    @Override
    public final CacheNode getNextLru()
    {
        return nextLru;
    }

    @Override
    public final long getAccessTime()
    {
        return accessTime;
    }

    @Override
    public final void setWriteTime(long writeTime)
    {
        this.writeTime = writeTime;
    }

    @Override
    public final CacheNode getPrevWrite()
    {
        return prevWrite;
    }

    @Override
    public final long getWriteTime()
    {
        return writeTime;
    }

    @Override
    public final void setAccessTime(long accessTime)
    {
        this.accessTime = accessTime;
    }

    @Override
    public final void setPrevWrite(CacheNode prevWrite)
    {
        this.prevWrite = prevWrite;
    }

    @Override
    public final CacheNode getPrevLru()
    {
        return prevLru;
    }

    @Override
    public final void setPrevLru(CacheNode prevLru)
    {
        this.prevLru = prevLru;
    }

    @Override
    public final void setNextLru(CacheNode nextLru)
    {
        this.nextLru = nextLru;
    }

    @Override
    public final CacheNode getNextWrite()
    {
        return nextWrite;
    }

    @Override
    public final void setNextWrite(CacheNode nextWrite)
    {
        this.nextWrite = nextWrite;
    }
}
