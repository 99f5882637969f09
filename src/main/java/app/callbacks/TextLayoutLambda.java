/*
 * Captures every argument of one TextFieldKt.outlinedTextSpan call and replays it with the
 * composer given to invoke. The two stored flag words are refreshed through updateChangedFlags
 * before each call, with bit 0 forced on the first, and every other stored value is forwarded
 * unchanged.
 */
package app.callbacks;

import core.Unit2;
import functions.ComposableFunction2;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import modifiers.Modifier;
import runtime.Composer;
import runtime.ComposerKt;
import typography.TextDefaults;
import typography.TextLayoutSpec;

public final class TextLayoutLambda implements ComposableFunction2 {
    public final TextLayoutSpec layout;
    public final Modifier style;
    public final long x;
    public final long y;
    public final long z;
    public final long w;
    public final int kind;
    public final boolean clip;
    public final int maxLines;
    public final int overflow;
    public final Map spans;
    public final Function1 onLayout;
    public final TextDefaults color;
    public final int flags;
    public final int mask;

    /**
     * Constructor order differs from the field list: the five ints come first (kind, maxLines,
     * overflow, flags, mask), then the four longs x to w, the modifier, map, callback, layout
     * spec, text defaults and finally clip.
     */
    public TextLayoutLambda(
        final int err,
        final int serialNumber,
        final int languagePrefix,
        final int contact,
        final int type,
        final long field$records,
        final long field$iv,
        final long buttonColor,
        final long copiedLink,
        final Modifier limit,
        final Map isVip,
        final Function1 isReadOnly,
        final TextLayoutSpec onChange,
        final TextDefaults onBackPressed,
        final boolean color
    ) {
        this.layout = onChange;
        this.style = limit;
        this.x = field$records;
        this.y = field$iv;
        this.z = buttonColor;
        this.w = copiedLink;
        this.kind = err;
        this.clip = color;
        this.maxLines = serialNumber;
        this.overflow = languagePrefix;
        this.spans = isVip;
        this.onLayout = isReadOnly;
        this.color = onBackPressed;
        this.flags = contact;
        this.mask = type;
    }

    @Override
    public final Object invoke(final Object composer, final Object interactionSource) {
        final Composer pushTerm = (Composer) composer;
        final int emotionalState = (int) interactionSource;
        // Bit 0 is forced on the first word, e.g. stored 4 enters as 5; mask is updated without
        // that bit.
        final int changedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        final int code = ComposerKt.updateChangedFlags(this.mask);
        final TextLayoutSpec userBase = this.layout;
        final Modifier context = this.style;
        final long hashcode = this.x;
        final long agent = this.y;
        final long apiKey = this.z;
        final long name = this.w;
        final int mode = this.kind;
        final boolean mute = this.clip;
        final int rateNumerator = this.maxLines;
        final int parseInt = this.overflow;
        final Map firstKey = this.spans;
        final Function1 datesInRange = this.onLayout;
        final TextDefaults versionString = this.color;
        final int rate = changedFlags;
        // Call order is layout, style, x, y, z, w, kind, clip, maxLines, overflow, spans,
        // onLayout, color, then the composer and the two refreshed words.
        TextFieldKt.outlinedTextSpan(userBase, context, hashcode, agent, apiKey, name, mode, mute, rateNumerator, parseInt, firstKey, datesInRange, versionString, pushTerm, rate, code);
        return Unit2.INSTANCE;
    }
}
