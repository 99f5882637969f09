/*
 * A WebViewForOnlineContent that writes its vertical scroll offset into the shared MutableIntState
 * on every scroll. It calls onScrolledToEnd whenever one scroll step moves far enough down.
 */
package app.banner;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import pl.mp.library.appbase.custom.WebViewForOnlineContent;

import androidx.compose.runtime.MutableIntState;

public final class ScrollNotifyingWebView extends WebViewForOnlineContent {
    public final Function0 $onScrolledToEnd;
    public final MutableIntState $scrollState;

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.$scrollState.setIntValue(t);
        // Fires when the content moved down by more than 10 pixels
        if (oldt - t < -10.0f) {
            this.$onScrolledToEnd.invoke();
        }
    }

    public ScrollNotifyingWebView(Context context, MutableIntState scrollState, Function0 onScrolledToEnd) {
        super(context);
        this.$scrollState = scrollState;
        this.$onScrolledToEnd = onScrolledToEnd;
    }
}
