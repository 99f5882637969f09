/*
 * Composable content for Calculators2Activity, in which kind selects one stage of a nested layout.
 * Kind 0 renders the screen and then shows the PODCASTS section, whose body is a kind-1 lambda
 * wrapping a Scaffold, whose content is a kind-3 lambda. Kind 2 re-enters renderScreen with
 * updateChangedFlags(1). Stages 0, 1 and 3 compose only when shouldExecute agrees and otherwise
 * skip to the end of their group.
 */
package app.feed;

import lang.Unit2;

import app.callbacks.Scaffold;

import pl.mp.empendium.feed.Calculators2Activity;

import runtime.Composer;
import runtime.ComposerImpl;

import app.section.Section;
import app.section.SectionScreen;

public final class CalculatorsContent implements functions.Function2 {
    public final int kind;
    public final Calculators2Activity activity;

    /**
     * Ignores i and always sets kind 2, the renderScreen re-entry; the other stages are built with
     * the three-argument constructor.
     */
    public CalculatorsContent(Calculators2Activity activity, int i) {
        this.kind = 2;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit2 unit = Unit2.INSTANCE;
        Calculators2Activity activity = this.activity;
        switch(kind) {
            case 0: {
                int changed = (Integer) obj2;
                int defaultValue = Calculators2Activity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                // shouldExecute receives bit 0 of changed and whether the low two bits are
                // anything but 2; for example, changed = 2 passes false as the second argument.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    activity.renderScreen(composer, 0);
                    SectionScreen.ShowSection(Section.PODCASTS, lambdas.ComposableLambdas.composable(-1789925950, new CalculatorsContent(activity, 1, (byte) 0), composer), composer, 3456);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                int changed = (Integer) obj2;
                int defaultValue = Calculators2Activity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Scaffold.render(null, null, 0L, 0L, 0.0F, 0.0F, lambdas.ComposableLambdas.composable(-433382201, new CalculatorsContent(activity, 3, (byte) 0), composer), composer,
                            12582912, 127);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Unlike the other stages, this one never reads obj2 and never skips.
                Composer composer = (Composer) obj;
                int defaultValue = Calculators2Activity.DEFAULT_VALUE;
                activity.renderScreen(composer, runtime.ComposerKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                int changed = (Integer) obj2;
                int defaultValue = Calculators2Activity.DEFAULT_VALUE;
                ComposerImpl composer = (ComposerImpl) obj;
                if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    composer.skipToGroupEnd();
                } else {
                    activity.viewModel.getValue();
                    stubs.Stubs.fail();
                    unit = null;
                }
                return unit;
            }
        }
    }

    public CalculatorsContent(Calculators2Activity activity, int kind, byte marker) {
        this.kind = kind;
        this.activity = activity;
    }
}
