/*
 * Composable body with two modes fixed by which constructor built it. Kind 0 holds five composable
 * slots and lays them out through ScreenLayout.layout, skipping when the composer allows. Kind 1
 * holds a DisposableHost, slot content, a map holder, an action handler and scoped content: it
 * remembers a DispatchLambda keyed on the host and slot content, starts it as a launched effect
 * keyed on the host, and then renders a wrapper whose body is a ContentWrapper around the scoped
 * content. The five untyped fields are shared by both modes, so their names fit neither reliably.
 */
package app.callbacks;

import actions.ActionHandler;
import app.compose.screen.DispatchLambda;
import composable.ComposableFactory;
import composable.ComposableLambda;
import core.Unit2;
import functions.ComposableFunction2;
import hosts.DisposableHost;
import kotlin.jvm.functions.Function1;
import modal.MapHolder;
import modal.ModalState;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerImpl;
import runtime.ComposerKt;
import slots.ScopeContent;
import slots.SlotContent;

public final class ScreenContentLambda implements ComposableFunction2 {
    public final int kind;
    public final Object theme;
    public final Object state;
    public final Object modifier;
    public final Object onAction;
    public final Object content;

    /**
     * Kind 1 constructor: host goes to theme, slot content to state, map holder to modifier,
     * handler to onAction and scoped content to content.
     */
    public ScreenContentLambda(final DisposableHost dresses, final SlotContent callbacks, final MapHolder isShown, final ActionHandler dispatcher, final ScopeContent presentationUi) {
        this.kind = 1;
        this.theme = dresses;
        this.state = callbacks;
        this.modifier = isShown;
        this.onAction = dispatcher;
        this.content = presentationUi;
    }

    /**
     * Kind 0 constructor: the third lambda is stored in content and the fourth in modifier; layout
     * reads them back as theme, state, content, modifier, onAction, which restores argument order.
     */
    public ScreenContentLambda(final ComposableLambda extractVideo, final ComposableLambda extractSubs, final ComposableLambda prepareVideo, final ComposableLambda extractText, final ComposableLambda packContext) {
        this.kind = 0;
        this.theme = extractVideo;
        this.state = extractSubs;
        this.content = prepareVideo;
        this.modifier = extractText;
        this.onAction = packContext;
    }

    @Override
    public final Object invoke(final Object dispatchNavigation, final Object interceptAction) {
        switch (this.kind) {
            case 0: {
                final Composer repo = (Composer) dispatchNavigation;
                final int checkRead = ((Number) interceptAction).intValue();
                // Skipping is possible only when the low two bits of the flags equal 2.
                final boolean shouldRender = (checkRead & 3) != 2;
                final int forceFlag = checkRead & 1;
                final ComposerImpl implformer = (ComposerImpl) repo;
                if (implformer.shouldExecute(forceFlag, shouldRender)) {
                    ScreenLayout.layout((ComposableFunction2) this.theme, (ComposableFunction2) this.state, (ComposableLambda) this.content, (ComposableFunction2) this.modifier, (ComposableFunction2) this.onAction, implformer, 384);
                } else {
                    implformer.skipToGroupEnd();
                }
                return Unit2.INSTANCE;
            }
            default: {
                final Composer navigate = (Composer) dispatchNavigation;
                final int textOf = ((Number) interceptAction).intValue();
                final SlotContent prepareImage = (SlotContent) this.state;
                final DisposableHost extractText = (DisposableHost) this.theme;
                final ComposerImpl implformer = (ComposerImpl) navigate;
                // In this mode skipping also needs skipping() to be true; otherwise the body runs
                // even with flags 2.
                if ((textOf & 3) == 2 && implformer.skipping()) {
                    implformer.skipToGroupEnd();
                } else {
                    // Non-short-circuit | makes both changed calls happen every time, not just the
                    // first.
                    final boolean handleLaunch = implformer.changed(extractText) | implformer.changed(prepareImage);
                    final ActionHandler dispatcher = (ActionHandler) this.onAction;
                    Object rememberedValue = implformer.rememberedValue();
                    // A new DispatchLambda is built only when nothing is remembered yet or the
                    // host or slot content changed; otherwise the remembered one is reused, so the
                    // effect receives the same callback across recompositions.
                    if (handleLaunch || rememberedValue == ComposerEmpty.EMPTY) {
                        rememberedValue = new DispatchLambda(dispatcher, extractText, prepareImage, 19);
                        implformer.updateRememberedValue(rememberedValue);
                    }
                    // The effect is keyed on the host alone.
                    ComposerKt.launchedEffect(extractText, (Function1) rememberedValue, implformer);
                    // The map holder kept in modifier is passed here cast to ModalState, and the
                    // scoped content is wrapped with the host in a ContentWrapper slot.
                    com.google.android.gms.internal.measurement.a4_2.F(extractText, (ModalState) this.modifier, ComposableFactory.composableLambda(-497631156, new ContentWrapper(10, (ScopeContent) this.content, extractText), implformer), implformer, 384);
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
