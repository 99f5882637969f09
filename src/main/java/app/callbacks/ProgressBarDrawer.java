/*
 * Callback with two unrelated modes chosen by kind: kind 0 draws an arc whose sweep follows a
 * progress FloatState, and any other kind runs HighlightedDao_Impl.runGetAll on a database
 * connection and returns its result. The single source field holds either the FloatState or the
 * DAO, and its type must match kind or the cast fails. The long field is passed first to the draw
 * call or the query.
 */
package app.callbacks;

import core.Unit2;
import db.DbConnection;
import draw.DrawScope;
import app.util.CommonUtils;
import kotlin.jvm.functions.Function1;
import math.MathUtils;
import pl.mp.library.appbase.kotlin.HighlightedDao_Impl;
import runtime.FloatState;

public final class ProgressBarDrawer implements Function1 {
    public final int kind;
    public final long strokeWidth;
    public final Object source;

    public ProgressBarDrawer(final int checkRead, final long strokeWidth, final Object needsScroll) {
        this.kind = checkRead;
        this.strokeWidth = strokeWidth;
        this.source = needsScroll;
    }

    @Override
    public final Object invoke(final Object floatValue) {
        switch (this.kind) {
            case 0: {
                final FloatState progress = (FloatState) this.source;
                final DrawScope this$toSemantics = (DrawScope) floatValue;
                // Progress is clamped to 0..1 before drawing, so 1.4 draws as 1 and -0.2 as 0.
                final float clamped = MathUtils.clamp(((Number) progress.getValue()).floatValue(), 0.0F, 1.0F);
                CommonUtils.drawArc(this$toSemantics, this.strokeWidth, 0L, 0L, clamped, 118);
                return Unit2.INSTANCE;
            }
            default: {
                final HighlightedDao_Impl dao = (HighlightedDao_Impl) this.source;
                final DbConnection connection = (DbConnection) floatValue;
                return HighlightedDao_Impl.runGetAll(this.strokeWidth, dao, connection);
            }
        }
    }
}
