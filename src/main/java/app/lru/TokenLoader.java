/*
 * Stores a long token, and on each invoke passes it through mk.m_2.a and then mk.b_2.f.
 */
package app.lru;

import kotlin.jvm.functions.Function0;

public final class TokenLoader
        implements Function0
{
    public final long token;

    public TokenLoader(long token)
    {
        this.token = token;
    }

    @Override
    public final Object invoke()
    {
        return mk.b_2.f(mk.m_2.a(token));
    }
}
