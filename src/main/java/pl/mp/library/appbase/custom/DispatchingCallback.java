/*
 * Adapts one target object to two callback interfaces. C always treats the target as a
 * SplashActivity, while e picks its static handler from callbackId and casts the target to match.
 */
package pl.mp.library.appbase.custom;

import eb.i_2;

import app.callbacks.t3_2;

public final class DispatchingCallback implements eb.f_2, eb.d_2 {
	public final int callbackId;
	public final Object target;

	public DispatchingCallback(int i, Object obj) {
		this.callbackId = i;
		this.target = obj;
	}

	@Override
	public void C(i_2 task) {
		SplashActivity.onFetchComplete((SplashActivity) this.target, task);
	}

	@Override
	public void e(Object obj) {
		// Id 0 expects an UpdateCheckCallback target; any other id casts the target to t3_2, so a
		// mismatched id and target throws ClassCastException.
		switch (this.callbackId) {
			case 0:
				UpdatableApp$checkUpdate$1.invokeWithValue((UpdateCheckCallback) this.target, obj);
				return;
			default:
				ComposeBaseActivity.invokeResumeCallback((t3_2) this.target, obj);
		}
	}
}
