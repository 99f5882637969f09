package app.lru;

public abstract class LoaderHolder
{
    public static final TokenLoader loader;

    static
    {
        // the mark is taken once, when this class is initialised
        long start = mk.l_2.b();
        // One shared loader, built when this class is first used; all users share its single start
        // mark.
        loader = new TokenLoader(start);
    }
}
