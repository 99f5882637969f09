/*
 * Hides a BannerView when a nested scroll starts inside a CoordinatorLayout. It accepts vertical
 * nested scrolls, and on each scroll step it either hides the banner at once or animates it.
 */
package pl.mp.library.appbase.custom;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import h.h.j.o_2;
import h.h.j.u;

public class AdScrollingBehaviour extends CoordinatorLayout.Behavior<BannerView> {

	public AdScrollingBehaviour(Context context, AttributeSet attrs) {
	}

	public AdScrollingBehaviour() {

	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BannerView child, View directTargetChild, View target, int nestedScrollAxes) {
		// 2 is the vertical scroll axis
		return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, BannerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
		if (child.getVisibility() == View.VISIBLE) {
			// Before KitKat, or on a low-RAM device, the banner is hidden outright; otherwise it
			// is animated out of view.
			boolean desiredState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ((ActivityManager) coordinatorLayout.getContext().getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice() : true;
			if (desiredState) {
				child.setVisibility(View.GONE);
			} else {
				u animator = o_2.a(child);
				animator.c(150);
				animator.i(child.getHeight());
				View view = animator.a.get();
				if (view != null) {
					// The 50 ms start delay is set directly on the view's own
					// ViewPropertyAnimator.
					view.animate().setStartDelay(50);
				}
				animator.g();
			}
		}
	}
}
