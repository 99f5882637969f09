package app.banner;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import pl.mp.library.appbase.custom.WebViewForOnlineContent;

import q1.c1_2;

/**
 * Web view that records its vertical offset and reports downward scrolling.
 */
public final class ScrollNotifyingWebView extends WebViewForOnlineContent {
    public final Function0 $onScrolledToEnd;
    public final c1_2 $scrollState;

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset is stored before the callback runs, so a listener reading the holder sees the
        // new value.
        this.$scrollState.i(t);
        // Fires when the content moved down by more than 10 pixels
        if (oldt - t < -10.0f) {
            this.$onScrolledToEnd.invoke();
        }
    }

    public ScrollNotifyingWebView(Context context, c1_2 scrollState, Function0 onScrolledToEnd) {
        this.$scrollState = scrollState;
        this.$onScrolledToEnd = onScrolledToEnd;
        // Fields are set before the super constructor so they exist if it triggers a scroll
        // callback.
        super(context);
    }
}
