/*
 * WebView that takes part in nested scrolling, so a parent such as a CoordinatorLayout can react
 * when the page is dragged. The scrolling interface methods pass through to a
 * NestedScrollingChildHelper, using the touch type (0). onTouchEvent offers each vertical drag to
 * the parent before and after the WebView handles it, and it tracks how far the parent has moved
 * the view so that the touch coordinates stay consistent.
 */
package pl.mp.library.appbase.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends WebView implements NestedScrollingChild {

	/**
	 * Filled in by the helper: how far the view moved in the window, and how much scroll the
	 * parent consumed.
	 */
	private final int[] mScrollOffset = new int[2];
	private final int[] mScrollConsumed = new int[2];
	/**
	 * Total window shift during the current gesture; it is reset on each ACTION_DOWN.
	 */
	private int mNestedOffsetY;
	private NestedScrollingChildHelper mChildHelper;
	private int mLastY;

	public NestedWebView(Context context) {
		this(context, null);
	}

	public NestedWebView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.webViewStyle);
	}

	public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		mChildHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return mChildHelper.hasNestedScrollingParent(0);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return mChildHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean returnValue = false;

		// A copy is offset, so the caller's event stays unchanged.
		MotionEvent event = MotionEvent.obtain(ev);
		final int action = event.getActionMasked();

		if (action == MotionEvent.ACTION_DOWN) {
			mNestedOffsetY = 0;
		}

		final int eventY = (int) event.getY();
		// Shifting by the total offset lets the WebView see positions as if the view had not
		// moved.
		event.offsetLocation(0, mNestedOffsetY);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				returnValue = super.onTouchEvent(event);
				mLastY = eventY;
				// 2 is the vertical scroll axis
				startNestedScroll(2);
				break;
			case MotionEvent.ACTION_MOVE:
				// Positive when the finger moves up; for example, going from 500 to 480 gives 20.
				int deltaY = mLastY - eventY;

				// NestedPreScroll
				if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
					// The parent's share is removed from the delta, and the last position is
					// corrected by how far the view moved in the window.
					deltaY -= mScrollConsumed[1];
					mLastY = eventY - mScrollOffset[1];
					event.offsetLocation(0, -mScrollOffset[1]);
					mNestedOffsetY += mScrollOffset[1];
				}

				returnValue = super.onTouchEvent(event);

				// NestedScroll
				if (dispatchNestedScroll(0, mScrollOffset[1], 0, deltaY, mScrollOffset)) {
					event.offsetLocation(0, mScrollOffset[1]);
					mNestedOffsetY += mScrollOffset[1];
					mLastY -= mScrollOffset[1];
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				returnValue = super.onTouchEvent(event);
				// Ends the nested scroll so the parent stops receiving updates for this gesture.
				stopNestedScroll();
				break;
			default:
				returnValue = super.onTouchEvent(event);
				break;
		}

		return returnValue;
	}

	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		mChildHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return mChildHelper.startNestedScroll(axes, 0);
	}

	@Override
	public void stopNestedScroll() {
		mChildHelper.stopNestedScroll(0);
	}
}
