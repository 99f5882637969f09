/*
 * Builds FeedViewModel instances for ViewModelProvider from a held repository and feed
 * configuration. Both create overloads end in the one-argument form, which does nothing with the
 * requested class beyond a null check and always returns a FeedViewModel.
 */
package app.feeds;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import pl.mp.library.feeds.data.FeedConfig;
import pl.mp.library.feeds.data.FeedsRepositoryImpl;

public final class FeedViewModelFactory implements ViewModelProvider.Factory {
    public final FeedsRepositoryImpl repository;
    public final FeedConfig config;

    public FeedViewModelFactory(FeedsRepositoryImpl feedsRepositoryImpl, FeedConfig feedConfig) {
        this.repository = feedsRepositoryImpl;
        this.config = feedConfig;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        cls.getClass();
        // Because the cast is unchecked, asking for any other ViewModel class fails at the
        // caller's assignment, not here.
        return (T) new FeedViewModel(this.repository, this.config);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls, CreationExtras extras) {
        extras.getClass();
        return create(cls);
    }
}
