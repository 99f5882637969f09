/*
 * Pairs a FeedStorage with a FlowClient and creates its own DismissClickListener, passing itself
 * in, so each Session owns exactly one listener.
 */
package app.settings;

import app.feeds2.FeedStorage;

import app.flow2.FlowClient;

public final class Session {
   public final FeedStorage config;
   public final FlowClient client;
   public final DismissClickListener engine;

   public Session(FeedStorage config, FlowClient client) {
      this.config = config;
      this.client = client;
      // Runs last, so the listener built with this already sees config and client set.
      this.engine = new DismissClickListener(this);
   }
}
