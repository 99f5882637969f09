/*
 * Turns single taps on RecyclerView rows into item clicks carrying the row's adapter position.
 * Every intercepted event is fed to a gesture detector, and the listener fires only when the
 * detector reports a finished tap over a child.
 */
package pl.mp.library.appbase.custom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener{

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	private OnItemClickListener mListener;
	GestureDetector mGestureDetector;

	public RecyclerViewItemClickListener(Context context, OnItemClickListener listener){
		mListener = listener;
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override public boolean onSingleTapUp(MotionEvent e) {
				// Returning true makes the detector report true for the up event that ends a tap,
				// which is the signal onInterceptTouchEvent waits for.
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
		View childView = view.findChildViewUnder(event.getX(), event.getY());
		if(childView != null && mListener != null && mGestureDetector.onTouchEvent(event)) {
			// The position can be RecyclerView.NO_POSITION (-1) if the row's adapter position is
			// unavailable, and it is passed on unchanged.
			mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
		}
		// Interception is always declined so the child views and scrolling still receive every
		// event.
		return false;
	}
	@Override
	public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {}
	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallow){}
}
