package app.feeds;

import android.os.Bundle;

import androidx.lifecycle.z0_2;
import androidx.room.o0_2;

import app.lambda.LazyFactory;

import app.section.Section;

import pk.c0_2;

import q1.f1_2;

public abstract class BannersActivity extends BaseActivity {
    public final f1_2 stateHolder = q1.r_2.z(null);
    public final Object lazyModel;

    public BannersActivity() {
        LazyFactory lazyFactory = new LazyFactory(9, this);
        // NONE means the lazy model is not synchronized, so it must be first read from a single
        // thread.
        this.lazyModel = gh.a_2.c(gh.i_2.NONE, lazyFactory);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        e4.a_2.i(getWindow());
        // The coroutine is tied to the activity lifecycle scope, so it is cancelled when the
        // activity is destroyed. Content is set only after the window setup.
        c0_2.B(z0_2.f(this), null, null, new o0_2(this, null), 3);
        d.f_2.a(this, new y1.c_2(-1736344432, true, new BannersHostContent(this, 0)));
    }

    public abstract Section getBannerItems();
}
