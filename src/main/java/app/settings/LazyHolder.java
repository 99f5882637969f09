/*
 * Keeps the FeedStorage and FlowClient needed to build a Session. It has two LazyProvider
 * instances: sessionProvider (mode 0) builds a Session on each call, and the mode-1 provider is
 * handed to a_2.c with LazyThreadSafetyMode.SYNCHRONIZED, whose result is kept in lock.
 */
package app.settings;

import gh.LazyThreadSafetyMode;
import gh.a_2;

import app.feeds2.FeedStorage;

import app.flow2.FlowClient;

public final class LazyHolder {

    public final FlowClient config;

    public final FeedStorage storage;

    public final LazyProvider sessionProvider;

    public final Object lock;

    public LazyHolder(final FeedStorage storage, final FlowClient config) {
        this.config          = config;
        this.storage         = storage;
        // config and storage are assigned first, because both providers read them back through
        // this holder.
        this.sessionProvider = new LazyProvider(this, 0);
        LazyProvider provider = new LazyProvider(this, 1);
        this.lock = a_2.c(LazyThreadSafetyMode.SYNCHRONIZED, provider);
    }
}
