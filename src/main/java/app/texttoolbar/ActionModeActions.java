/*
 * Serves four callbacks for ActionModeToolbar, chosen by kind. Kind 0 runs a function on the
 * view's thread, kinds 1 and 2 refresh the current action mode, and kind 3 starts the toolbar's
 * state observer and returns a DisposeAction bound to the toolbar.
 */
package app.texttoolbar;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import app.ui.feed.DisposeAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uicore.RunnableAction;

import units.Unit2;

public final class ActionModeActions implements Function1 {

    public final int kind;
    public final ActionModeToolbar owner;
    public ActionModeActions(ActionModeToolbar owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) obj;
                View view = this.owner.view;
                Handler handler = view.getHandler();
                // A view with no handler gives a null looper; if the calling thread also has no
                // looper, both sides are null and the function runs inline.
                Looper looper = handler != null ? handler.getLooper() : null;
                Looper looperMyLooper = Looper.myLooper();
                if (looper == looperMyLooper) {
                    function0.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        // Otherwise the function is posted to the view's thread; when the view has
                        // no handler, it is dropped.
                        handler2.post(new RunnableAction(5, function0));
                    }
                }
                return Unit2.INSTANCE;
            case 1:
                // Kinds 1 and 2 do nothing while no action mode is showing.
                ActionMode actionMode = this.owner.actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return Unit2.INSTANCE;
            case 2:
                ActionMode actionMode2 = this.owner.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return Unit2.INSTANCE;
            default:
                ActionModeToolbar actionModeToolbar = this.owner;
                // rememberActionModeToolbar runs this as a disposable effect, so starting the
                // observer here pairs with the returned DisposeAction when the effect leaves.
                actionModeToolbar.updater.start();
                return new DisposeAction(12, actionModeToolbar);
        }
    }
}
