/*
 * Static composable lambdas used as slots in the podcasts UI, each wrapping a factory under a
 * fixed integer key; appBarLambda supplies the content of the app-bar button that PodcastsContent
 * builds.
 */
package app.feed;

import lambdas.ComposableLambda;

public abstract class PodcastsComposables{
    public static final ComposableLambda appBarLambda = new ComposableLambda(-1554935604, false, new unnamed.ComposeScreenFactory(10, (byte) 0));
    public static final ComposableLambda contentLambda = new ComposableLambda(-1292142273, false, new unnamed.ComposeScreenFactory(11, (byte) 0));
    public static final ComposableLambda fabLambda = new ComposableLambda(90438390, false, new unnamed.ComposeScreenFactory(12, (byte) 0));
    public static final ComposableLambda emptyLambda = new ComposableLambda(838810961, false, new PreviewSamples(0));
    public static final ComposableLambda dialogLambda = new ComposableLambda(934305138, false, new unnamed.ComposeScreenFactory(13, (byte) 0));
}
