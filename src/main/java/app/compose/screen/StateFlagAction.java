/*
 * Performs one action on a single captured MutableValue, chosen by kind. Many kinds write
 * Boolean.TRUE or Boolean.FALSE and kind 7 toggles; these return UnitValue.INSTANCE. The rest read
 * the value and return it or something built from it: a Coordinates object, lazy list or grid
 * interval content around a stored callback, a banner flag, a List, or the Callback produced by a
 * stored function.
 */
package app.compose.screen;

import app.callback.Callback;

import checks.Checks;

import faults.CastErrors;

import geometry.Coordinates;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import lazygrid.GridIntervalContent;

import lazylist.LazyIntervalContent;

import pl.mp.empendium.gabinet.GabinetActivity;
import pl.mp.library.appbase.banners.BannersUiKt;
import pl.mp.library.ewus.ui.EwusHistoryActivity;

import results.UnitValue;

import runtime.MutableValue;

public final class StateFlagAction implements Function0 {
    /**
     * Holds a Boolean for the writing kinds. Kinds 3, 13, 20 and the default expect Coordinates,
     * kinds 14 and 15 a Function1, kind 17 a Function0 and kind 18 a List, so each instance works
     * only with the kind that matches its stored type.
     */
    public final MutableValue state;
    public final int kind;

    public StateFlagAction(MutableValue state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 3: {
                Coordinates value = (Coordinates) this.state.getValue();
                // A null value calls Checks.illegalState with a message and then CastErrors.fail
                // before the return. Kind 20 and the default branch repeat this, while kind 13
                // returns the value without a null check.
                if (value == null) {
                    Checks.illegalState("Required value was null.");
                    CastErrors.fail();
                }
                return value;
            }
            case 4:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 5:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 7:
                // Toggles by reading and negating, so TRUE becomes FALSE. A null or non-Boolean
                // value fails at the cast or the unboxing.
                this.state.setValue(!((Boolean) this.state.getValue()));
                return UnitValue.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 9:
                int stability = EwusHistoryActivity.stability;
                this.state.setValue(Boolean.FALSE);
                return UnitValue.INSTANCE;
            case 10:
                stability = EwusHistoryActivity.stability;
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 11:
                stability = GabinetActivity.initialValue;
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 13: {
                return (Coordinates) this.state.getValue();
            }
            case 14: {
                Function1 callback = (Function1) this.state.getValue();
                // Builds a new content object on each call, wrapping the callback stored at that
                // moment. A later change to the state is picked up only by the next call; kind 15
                // does the same for a grid.
                return new LazyIntervalContent(callback);
            }
            case 15: {
                Function1 callback = (Function1) this.state.getValue();
                return new GridIntervalContent(callback);
            }
            case 16:
                return BannersUiKt.showBannerFlag(this.state);
            case 17: {
                Function0 doubleTap = (Function0) this.state.getValue();
                // Calls the stored function and casts its result, so the function must return a
                // Callback or null.
                return (Callback) doubleTap.invoke();
            }
            case 18: {
                // The only kind that checks the state field itself for null, returning null
                // instead of failing.
                return this.state != null ? (List) this.state.getValue() : null;
            }
            case 19: {
                Boolean value = (Boolean) this.state.getValue();
                // The unboxing makes a null value fail here rather than at the caller; the boxed
                // value itself is returned.
                value.booleanValue();
                return value;
            }
            case 20: {
                Coordinates value = (Coordinates) this.state.getValue();
                if (value == null) {
                    Checks.illegalState("Required value was null.");
                    CastErrors.fail();
                }
                return value;
            }
            default: {
                Coordinates value = (Coordinates) this.state.getValue();
                if (value == null) {
                    Checks.illegalState("Required value was null.");
                    CastErrors.fail();
                }
                return value;
            }
        }
    }
}
