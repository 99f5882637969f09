/*
 * Composable lambda body that draws a ContentState as a card. Every kind, including the default,
 * calls Card.renderState(content, null, null, composer, 6) when the composer asks for execution
 * and otherwise skips to the group end. Every path returns Unit2.INSTANCE.
 */
package app.feed;

import lang.Unit2;

import app.callbacks.Card;
import app.callbacks.ContentState;

import pl.mp.empendium.feed.PodcastsActivity;

import runtime.ComposerImpl;

public final class ContentWrapper implements functions.Function2 {
    public final int kind;
    /**
     * The state that every kind passes unchanged to Card.renderState.
     */
    public final ContentState content;
    public ContentWrapper(final ContentState contentState, int i) {
        this.kind = i;
        this.content = contentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // obj must be the composer and obj2 the boxed Integer changed mask; any other type throws
        // ClassCastException before kind is checked.
        ComposerImpl composer = (ComposerImpl) obj;
        int changed = (Integer) obj2;

        switch(kind) {
            default:
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Card.renderState(content, null, null, composer, 6);
                }
                else {
                    composer.skipToGroupEnd();
                }

                return Unit2.INSTANCE;
            case 1:
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Card.renderState(content, null, null, composer, 6);
                }
                else{
                    composer.skipToGroupEnd();
                }

                return Unit2.INSTANCE;
            case 0: {
                int defaultValue = PodcastsActivity.DEFAULT_VALUE;
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Card.renderState(content, null, null, composer, 6);
                }
                else {
                    composer.skipToGroupEnd();
                }

                return Unit2.INSTANCE;
            }
            case 2:
                if(composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Card.renderState(content, null, null, composer, 6);
                }
                else{
                    composer.skipToGroupEnd();
                }

                return Unit2.INSTANCE;
        }
    }
}
