/*
 * Turns a predictive back gesture into a stream of BackEvent values fed to a coroutine.
 * onBackStarted clears any earlier gesture and, if enabled, opens a new channel and launches a
 * collector in scope. onBackProgressed pushes each event into that channel, and onBackCompleted
 * closes it. onBackCancelled cancels both the channel and the job and resets the state;
 * setEnabled(false) calls it when a job is still running while the handler is enabled.
 */
package app.backhandler;

import app.activity.BackEvent;
import app.activity.BackPressCallback;

import backevents.BackEventHandler;
import backevents.EventInput;

import channels.EventChannel;
import channels.EventSink;
import channels.Overflow;

import coroutines.CoroutineDelays;
import coroutines.CoroutineScope;
import coroutines.LaunchedTask;
import coroutines.Task;

import functions.Function2;

import java.util.concurrent.CancellationException;

import queues.SqlExecutor;

public final class PredictiveBackCallback extends BackEventHandler {
   public final CoroutineScope scope;
   /**
    * Starts as a kind 0 SuspendTaskLambda, whose body only returns Unit.
    */
   public Function2 handler;
   public EventChannel backJob;
   public LaunchedTask dispatchJob;
   /**
    * True from onBackStarted until the next completion or cancellation.
    */
   public boolean pending;

   public PredictiveBackCallback(CoroutineScope scope, PredictiveBackHandlerInfo key) {
      super(key);
      this.scope = scope;
      this.handler = new SuspendTaskLambda(2, 0, null);
   }

   @Override
   public final void onBackCancelled() {
      // Works with nothing in progress: each reference is null-checked, and all three fields are
      // reset so the next gesture starts fresh.
      EventChannel channel = this.backJob;
      if (channel != null) {
         channel.cancel(new CancellationException("onBack cancelled"), true);
      }

      Task task = this.dispatchJob;
      if (task != null) {
         task.cancel(null);
      }

      this.backJob = null;
      this.dispatchJob = null;
      this.pending = false;
   }

   @Override
   public final void onBackCompleted() {
      // A channel left over from an earlier completion (pending already false) is cancelled first,
      // so a completion without a start never reuses a closed channel.
      if (this.backJob != null && !this.pending) {
         this.onBackCancelled();
      }

      // No gesture in progress: start a fresh channel and collector for this back event
      if (this.backJob == null) {
         this.pending = false;
         this.backJob = SqlExecutor.create(-2, 4, Overflow.SUSPEND);
         androidx.lifecycle.k collector = new androidx.lifecycle.k(this, null, 2);
         this.dispatchJob = CoroutineDelays.launch(this.scope, null, null, collector, 3);
      }

      EventChannel channel = this.backJob;
      if (channel != null) {
         // Closing marks the end of this gesture's events for the collector, whether the channel
         // came from onBackStarted or was opened just above.
         channel.close(null);
      }

      this.pending = false;
   }

   @Override
   public final void onBackProgressed(BackEvent event) {
      EventSink sink = this.backJob;
      if (sink != null) {
         // Events that arrive with no open channel, such as after a disabled start, are dropped.
         sink.trySend(event);
      }
   }

   @Override
   public final void onBackStarted() {
      // Any unfinished earlier gesture is cleared first. When disabled, no channel is opened, so
      // later progress events are ignored.
      this.onBackCancelled();
      if (super.isEnabled()) {
         this.pending = true;
         this.backJob = SqlExecutor.create(-2, 4, Overflow.SUSPEND);
         androidx.lifecycle.k collector = new androidx.lifecycle.k(this, null, 2);
         this.dispatchJob = CoroutineDelays.launch(this.scope, null, null, collector, 3);
      }
   }

   public final void setEnabled(boolean enabled) {
      // Cancels only on a switch from enabled to disabled, and only when the job has not finished
      // yet.
      if (!enabled && super.isEnabled()) {
         Task task = this.dispatchJob;
         if (task != null && !task.isDone()) {
            this.onBackCancelled();
         }
      }

      ((BackPressCallback) backCallback).setEnabled(enabled);
      ((EventInput) eventCallback).setEnabled(enabled);
   }
}
