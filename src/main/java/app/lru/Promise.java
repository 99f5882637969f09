/*
 * Contract for a value holder that can be done, weighted and shared.
 */
package app.lru;

public interface Promise
{
    boolean isDone();

    void complete(Object value);

    int getWeight();

    Promise share();

    Object get();
}
