/*
 * Holds per-view state for a text action-mode toolbar: the view, the dismiss callback, the current
 * ActionMode, and a state observer that schedules its work through ActionModeActions kind 0. Kinds
 * 1 and 2 are kept as ready-made refresh callbacks. execute runs a CoroutineTask under the
 * dispatcher mutex at default priority.
 */
package app.texttoolbar;

import android.view.ActionMode;
import android.view.View;

import app.ui.feed.ActionRunner;
import app.ui.feed.CoroutineTask;
import app.ui.feed.SessionHost;

import continuations.ContinuationFrame;

import coroutines.CoroutineScopes;

import intrinsics.SuspendMarker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mutation.GuardMutex;
import mutation.Priority;

import platform.GuardedBlock;

import snapshots.StateObserver;

import units.Unit2;

public final class ActionModeToolbar implements ActionRunner {

    public final View view;
    public final Function1 onAction;
    public final Function0 onDismiss;
    public final GuardMutex dispatcher;
    public final StateObserver updater;
    public final ActionModeActions invalidateCallback;
    public final ActionModeActions invalidateContentRectCallback;
    public Runnable pendingRunnable;
    /**
     * Null while no action mode is shown; ActionModeActions checks it before refreshing.
     */
    public ActionMode actionMode;
    public androidx.fragment.app.d_2 hostFragment;

    public ActionModeToolbar(View view, Function1 onAction, Function0 onDismiss) {
        this.view = view;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.dispatcher = new GuardMutex();
        this.updater = new StateObserver(new ActionModeActions(this, 0));
        this.invalidateCallback = new ActionModeActions(this, 1);
        this.invalidateContentRectCallback = new ActionModeActions(this, 2);
    }


    @Override
    public final Object execute(SessionHost host, ContinuationFrame data) {
        CoroutineTask taskBlock = new CoroutineTask(this, host, null, 7);
        GuardMutex dispatcher = this.dispatcher;

        Object objN = CoroutineScopes.withScope(new GuardedBlock(Priority.Default, dispatcher, taskBlock, null), data);
        // Follows the suspend-function convention: the suspension marker is passed up unchanged,
        // and otherwise Unit is returned.
        return objN == SuspendMarker.COROUTINE_SUSPENDED ? objN : Unit2.INSTANCE;
    }
}
