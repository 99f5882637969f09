/*
 * Places up to three items through b3.g1_2.j and returns gh.z_2.a. The optional start item goes at
 * x 0 and the required center item at centerOffset. The optional end item goes right after the
 * center, at centerOffset plus centerItem.s, and a missing side item is skipped.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;

public final class u0_2 implements Function1 {
    public final b3.h1_2 s;
    public final int t;
    public final int u;
    public final b3.h1_2 v;
    public final int w;
    public final b3.h1_2 x;
    public final int y;

    public u0_2(b3.h1_2 startItem, int startWidth, int containerWidth, b3.h1_2 centerItem, int centerOffset,
            b3.h1_2 endItem, int endWidth) {
        this.s = startItem;
        this.t = startWidth;
        this.u = containerWidth;
        this.v = centerItem;
        this.w = centerOffset;
        this.x = endItem;
        this.y = endWidth;
    }

    @Override
    public final Object invoke(Object arg) {
        b3.g1_2 scope = (b3.g1_2) arg;
        b3.h1_2 startItem = this.s;
        int containerWidth = this.u;
        if (startItem != null) {
            // The second coordinate is ha.g_2.z applied to half of u minus t; u 100 and t 40 give
            // 30.0. The end item computes it the same way from y.
            b3.g1_2.j(scope, startItem, 0, ha.g_2.z(1, 0.0F, (containerWidth - t) / 2.0F));
        }
        b3.h1_2 centerItem = this.v;
        int centerOffset = this.w;
        b3.g1_2.j(scope, centerItem, centerOffset, 0);
        b3.h1_2 endItem = this.x;
        if (endItem != null) {
            b3.g1_2.j(scope, endItem, centerOffset + centerItem.s, ha.g_2.z(1, 0.0F, (containerWidth - y) / 2.0F));
        }
        return gh.z_2.a;
    }
}
