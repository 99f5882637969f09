/*
 * A ResolvedPromise whose getWeight returns the weight given at construction instead of 1.
 */
package app.lru;

public final class WeightedPromise
        extends ResolvedPromise
{
    public final int weight;

    public WeightedPromise(int weight, Object value)
    {
        super(value);
        this.weight = weight;
    }

    @Override
    public final int getWeight()
    {
        return weight;
    }
}
