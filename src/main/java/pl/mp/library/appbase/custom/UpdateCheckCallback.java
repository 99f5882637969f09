/*
 * Captures a coroutine scope, an update entry, a helper and a callback so that a later result can
 * be cast and handed, with all four, to UpdatableApp$checkUpdate$1.handleUpdateRequest, whose
 * return value is passed back.
 */
package pl.mp.library.appbase.custom;

import kotlin.jvm.functions.Function1;

import pk.a0_2;

import pl.mp.library.appbase.kotlin.AppConfig;

public final class UpdateCheckCallback implements Function1 {
	public final a0_2 scope;
	public final AppConfig.Update update;
	public final lc.b_2 updateHelper;
	public final g.c_2 callback;

	public UpdateCheckCallback(a0_2 coroutineScope, AppConfig.Update update, lc.b_2 updateHelper, g.c_2 updateCallback) {
		this.scope = coroutineScope;
		this.update = update;
		this.updateHelper = updateHelper;
		this.callback = updateCallback;
	}

	@Override
	public final Object invoke(Object obj) {
		g.c_2 callback = this.callback;
		lc.a_2 updateResult = (lc.a_2) obj;
		return UpdatableApp$checkUpdate$1.handleUpdateRequest(scope, update, updateHelper, callback, updateResult);
	}
}
