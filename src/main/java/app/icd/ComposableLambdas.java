/*
 * Holds three composable lambdas, each built once at class load from a numeric key, a false flag
 * and a content object; IcdSearchContent passes firstLambda to the collapsible-bar search layout.
 */
package app.icd;

import app.composable.ComposableLambda;
import app.feed.PreviewSamples;

import unnamed.ComposeScreenFactory;

public abstract class ComposableLambdas {

    public static final ComposableLambda firstLambda =
        new ComposableLambda(
            1840904381,
            false,
            new PreviewSamples(4));

    public static final ComposableLambda secondLambda =
        new ComposableLambda(
            -2141408132,
            false,
            new ComposeScreenFactory(23, (byte) 0));

    public static final ComposableLambda thirdLambda =
        new ComposableLambda(
            -1012446755,
            false,
            new PreviewSamples(5));
}
