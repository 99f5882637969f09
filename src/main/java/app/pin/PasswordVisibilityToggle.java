/*
 * Provides two unrelated Compose callbacks over one shared MutableState, picked by variant.
 * Variant 0 is an icon button that shows one of two vector icons and a matching content
 * description, depending on the Boolean in the state, with a click handler remembered on first
 * composition. The default variant takes two Bounds rectangles, computes a fractional origin point
 * inside the second one, and writes it into the same state as an Origin. The casts differ per
 * variant, so each variant must be paired with a state holding the matching value type.
 */
package app.pin;

import content.Content;

import fn.Function2;

import geometry.Bounds;

import graphics.Colors;
import graphics.Origin;
import graphics.Packing;
import graphics.SolidFill;

import icons.VisibilityOffIcon;

import kotlin.jvm.functions.Function0;

import lambdas.Lambdas;

import lang.Unit2;

import material.IconButtons;
import material.PopupDefaults;

import path.PathBuilder;

import pl.mp.empendium.R;

import res.ResourceStrings;

import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.MutableState;

import shared.SharedValues;

import ui.Handler;

import vector.ImageVector;
import vector.VectorBuilder;
import vector.VectorDefaults;

public final class PasswordVisibilityToggle implements Function2 {

    public final int variant;
    /**
     * Holds a Boolean for variant 0, where true selects the visibility icon, and receives an
     * Origin from the default variant.
     */
    public final MutableState visibleState;

    public PasswordVisibilityToggle(MutableState mutableState, int i) {
        this.variant = i;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Unit2 unit = Unit2.INSTANCE;
        MutableState mutableState = this.visibleState;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // Compose skip test: when the low two bits equal 2 the body may be skipped,
                    // and shouldExecute decides together with the low bit.
                    boolean shouldCompose = (changed & 3) != 2;
                    int skipFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(skipFlag, shouldCompose)) {
                        ImageVector imageVector;
                        // The icon and the description below are both chosen from this Boolean.
                        // True gives the visibility icon with the hide_password text; false gives
                        // the visibility-off icon with the show_password text.
                        if ((Boolean) mutableState.getValue()) {
                            imageVector = SharedValues.visibilityIcon;
                            // The vector is built lazily, only while the shared static field is
                            // still null, and then stored there. Later compositions reuse the same
                            // ImageVector instead of rebuilding the path.
                            if (imageVector == null) {
                                // The four 24 values give the icon's size and viewport, so the
                                // path coordinates below lie in a 0 to 24 space.
                                VectorBuilder builder = new VectorBuilder("Filled.Visibility", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                        96);
                                int fillType = VectorDefaults.defaultFillType;
                                // Every contour in this icon is filled with the same solid black
                                // brush.
                                SolidFill fill = new SolidFill(Colors.black);
                                PathBuilder path = new PathBuilder(3, false);
                                // Three closed contours follow, each started by moveTo and ended
                                // by close. The relative commands are offsets from the current
                                // point.
                                path.moveTo(12.0f, 4.5f);
                                path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f);
                                path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                                path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f);
                                path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                                path.close();
                                path.moveTo(12.0f, 17.0f);
                                path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                                path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f);
                                path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f);
                                path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f);
                                path.close();
                                path.moveTo(12.0f, 9.0f);
                                path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
                                path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                                path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f);
                                path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
                                path.close();
                                // Adds all accumulated nodes as a single path with the black fill
                                // before the vector is built.
                                VectorBuilder.addPath(builder, path.nodes, fill);
                                imageVector = builder.build();
                                SharedValues.visibilityIcon = imageVector;
                            }
                        } else {
                            // Uses the same lazy caching, but in VisibilityOffIcon.cached, so each
                            // of the two icons is built at most once while its field stays set.
                            imageVector = VisibilityOffIcon.cached;
                            if (imageVector == null) {
                                VectorBuilder builder = new VectorBuilder("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false,
                                        96);
                                int fillType = VectorDefaults.defaultFillType;
                                SolidFill fill = new SolidFill(Colors.black);
                                PathBuilder path = new PathBuilder(3, false);
                                // Four closed contours follow, mixing absolute commands such as
                                // lineTo and curveTo with relative ones.
                                path.moveTo(12.0f, 7.0f);
                                path.curveToRelative(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f);
                                path.curveToRelative(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f);
                                path.lineToRelative(2.92f, 2.92f);
                                path.curveToRelative(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f);
                                path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f);
                                path.curveToRelative(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f);
                                path.lineToRelative(2.16f, 2.16f);
                                path.curveTo(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f);
                                path.close();
                                path.moveTo(2.0f, 4.27f);
                                path.lineToRelative(2.28f, 2.28f);
                                path.lineToRelative(0.46f, 0.46f);
                                path.curveTo(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f);
                                path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f);
                                path.curveToRelative(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f);
                                path.lineToRelative(0.42f, 0.42f);
                                path.lineTo(19.73f, 22.0f);
                                path.lineTo(21.0f, 20.73f);
                                path.lineTo(3.27f, 3.0f);
                                path.lineTo(2.0f, 4.27f);
                                path.close();
                                path.moveTo(7.53f, 9.8f);
                                path.lineToRelative(1.55f, 1.55f);
                                path.curveToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
                                path.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f);
                                path.curveToRelative(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f);
                                path.lineToRelative(1.55f, 1.55f);
                                path.curveToRelative(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f);
                                path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f);
                                path.curveToRelative(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f);
                                path.close();
                                path.moveTo(11.84f, 9.02f);
                                path.lineToRelative(3.15f, 3.15f);
                                path.lineToRelative(0.02f, -0.16f);
                                path.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f);
                                path.lineToRelative(-0.17f, 0.01f);
                                path.close();
                                VectorBuilder.addPath(builder, path.nodes, fill);
                                imageVector = builder.build();
                                VisibilityOffIcon.cached = imageVector;
                            }
                        }
                        // The description string comes from the same flag that chose the icon, so
                        // a screen reader hears the action the button performs for the icon shown.
                        String description = ResourceStrings.stringResource(composerImpl,
                                ((Boolean) mutableState.getValue()).booleanValue() ? R.string.hide_password
                                : R.string.show_password);
                        Object onClick = composerImpl.rememberedValue();
                        // Remembered with no keys, so the Handler is created once, on first
                        // composition, and keeps the state it captured then.
                        if (onClick == ComposerCompanion.EMPTY) {
                            onClick = new Handler(mutableState, 7);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // Wraps the chosen icon and description in a remembered composable lambda
                        // that the icon button renders as its content.
                        IconButtons.iconButton((Function0) onClick, null, false, null, null,
                                Lambdas.rememberLambda(-727985064, new Content(2, imageVector, description), composerImpl), composerImpl, 1572870, 62);
                    } else {
                        // When skipped, the previously composed button is kept as it was.
                        composerImpl.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Origin at the centre of the part of the second rectangle that overlaps the first
                    Bounds anchor = (Bounds) obj;
                    // obj is treated as the anchor and obj2 as the popup whose origin is computed;
                    // both must be Bounds or the casts throw.
                    Bounds popup = (Bounds) obj2;
                    float offset = PopupDefaults.offset;
                    int left = popup.left;
                    int bottom = popup.bottom;
                    int right = popup.right;
                    int top = popup.top;
                    int anchorRight = anchor.right;
                    int anchorTop = anchor.top;
                    int anchorBottom = anchor.bottom;
                    int anchorLeft = anchor.left;
                    float originY = 1.0f;
                    float originX;
                    // Horizontal cases: a popup lying wholly right of the anchor gives 0, one
                    // lying wholly left gives 1, and a zero-width popup gives 0 so there is no
                    // division by zero. Otherwise the result is the midpoint of the overlap,
                    // relative to the popup's width.
                    if (left < anchorRight) {
                        if (right <= anchorLeft) {
                            originX = 1.0f;
                        } else if (popup.width() != 0) {
                            int max = Math.max(anchorLeft, left);
                            // Example: anchor 100 to 200, popup 150 to 350. The overlap is 150 to
                            // 200; (200+150)/2 = 175 by integer division, 175-150 = 25, and 25/200
                            // = 0.125. The midpoint is truncated before the float division.
                            originX = (float) ((Math.min(anchor.right, right) + max) / 2 - left) / popup.width();
                        } else {
                            originX = 0.0f;
                        }
                    } else {
                        originX = 0.0f;
                    }
                    // The vertical cases mirror the horizontal ones, except that a popup wholly
                    // above the anchor keeps the initial 1 and one wholly below gets 0.
                    if (top < anchorBottom) {
                        if (bottom > anchorTop) {
                            if (popup.height() != 0) {
                                int max = Math.max(anchorTop, top);
                                // Example: anchor 0 to 50, popup 40 to 240. The overlap is 40 to
                                // 50; (50+40)/2 = 45, 45-40 = 5, and 5/200 = 0.025. With the
                                // horizontal example, the origin is (0.125, 0.025).
                                originY = (float) ((Math.min(anchorBottom, bottom) + max) / 2 - top) / popup.height();
                            } else {
                                originY = 0.0f;
                            }
                        }
                    } else {
                        originY = 0.0f;
                    }
                    // Both fractions are packed into one long and wrapped in an Origin before
                    // being written, replacing whatever the state held.
                    long packed = Packing.pack(originX, originY);
                    mutableState.setValue(new Origin(packed));
                    return unit;
                }
        }
    }
}
