package app.feeds;

import androidx.lifecycle.f1_2;
import androidx.lifecycle.h1_2;

import ci.d_2;

import i6.c_2;

import pl.mp.library.feeds.data.FeedConfig;
import pl.mp.library.feeds.data.FeedsRepositoryImpl;

public final class FeedViewModelFactory implements h1_2 {
    public final FeedsRepositoryImpl repository;
    public final FeedConfig config;

    public FeedViewModelFactory(FeedsRepositoryImpl feedsRepositoryImpl, FeedConfig feedConfig) {
        this.repository = feedsRepositoryImpl;
        this.config = feedConfig;
    }

    @Override // androidx.lifecycle.h1_2
    public final f1_2 create(Class cls) {
        cls.getClass();
        return new FeedViewModel(this.repository, this.config);
    }

    @Override // androidx.lifecycle.h1_2
    public final f1_2 create(d_2 kClass, c_2 extras) {
        return y6.a_2.f(this, kClass, extras);
    }

    @Override // androidx.lifecycle.h1_2
    public final f1_2 create(Class cls, c_2 extras) {
        // Extras only get a null check and are otherwise ignored; creation falls through to the
        // single-argument overload.
        extras.getClass();
        return create(cls);
    }
}
