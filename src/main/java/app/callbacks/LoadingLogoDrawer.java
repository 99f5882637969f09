/*
 * Draw callback with two modes chosen by kind: kind 0 draws one horizontal segment across the full
 * width of the draw area, and any other kind hands the stored size and colour to
 * LoadingLogoKt.foldableLogoDraw and returns its result.
 */
package app.callbacks;

import core.Unit2;
import draw.DrawScope;
import kotlin.jvm.functions.Function1;
import pl.mp.library.appbase.compose.mp.LoadingLogoKt;

public final class LoadingLogoDrawer implements Function1 {
    public final int kind;
    public final float size;
    public final long color;

    /**
     * The float becomes size, the middle int becomes kind and the long becomes color.
     */
    public LoadingLogoDrawer(final float elevation, final int width, final long elevation1) {
        this.kind = width;
        this.size = elevation;
        this.color = elevation1;
    }

    @Override
    public final Object invoke(final Object dp) {
        Object unit2;
        long offset$iv$iv$iv;
        switch (this.kind) {
            case 0: {
                final DrawScope buttonBackgroundColor = (DrawScope) dp;
                // Size in pixels serves both as the stroke width and, halved, as the line's y,
                // e.g. a size converting to 8 px draws at y 4.
                final float px = buttonBackgroundColor.toPx(this.size);
                final float px2 = buttonBackgroundColor.toPx(this.size);
                final float floatValue = 0.0f;
                final float floatValue2 = 2;
                // pack x into the high and y into the low 32 bits
                offset$iv$iv$iv = (long) Float.floatToRawIntBits(floatValue) << 32 | Float.floatToRawIntBits(px2 / floatValue2) & 0xffffffffL;
                // width is stored in the high 32 bits of the packed size
                final float offset = Float.intBitsToFloat((int) (buttonBackgroundColor.getSize() >> 32));
                // The end point repeats that y and takes the full draw width as x, so the segment
                // starts at x 0 and spans the whole width.
                final float backgroundColor = buttonBackgroundColor.toPx(this.size) / floatValue2;
                final long it$iv$iv$iv = Float.floatToRawIntBits(backgroundColor) & 0xffffffffL | (long) Float.floatToRawIntBits(offset) << 32;
                buttonBackgroundColor.drawSegment(this.color, offset$iv$iv$iv, it$iv$iv$iv, px);
                unit2 = Unit2.INSTANCE;
                break;
            }
            default: {
                final long color = this.color;
                // The value returned by the drawing call is passed back as this callback's result.
                unit2 = LoadingLogoKt.foldableLogoDraw(this.size, color, (DrawScope) dp);
                break;
            }
        }
        return unit2;
    }
}
