/*
 * Packs two FavActivity callbacks into one Function1. actionId 0 hands a List to onFavTypesLoaded,
 * any other id hands an Integer to onLastTypeChanged, and the handler's return value becomes
 * invoke's result.
 */
package pl.mp.library.appbase.custom;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FavActivityAction implements Function1 {
	public final int actionId;
	public final FavActivity activity;

	public FavActivityAction(FavActivity favActivity, int i) {
		this.actionId = i;
		this.activity = favActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		switch (this.actionId) {
			case 0:
				return FavActivity.onFavTypesLoaded(this.activity, (List) obj);
			default:
				return FavActivity.onLastTypeChanged(this.activity, (Integer) obj);
		}
	}
}
