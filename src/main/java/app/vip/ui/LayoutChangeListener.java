/*
 * Moves a view vertically whenever the layout it listens to changes, keeping it lined up with a
 * barrier and the scroll offset of a scroll view.
 */
package app.vip.ui;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
	
	public final View view;
	public final NestedScrollView scrollView;
	public final Barrier barrier;

	// Keeps the view just below the barrier, following the scroll offset.
	@Override
	public final void onLayoutChange(View changedView, int left, int nums, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		View thiz = this.view;
		NestedScrollView motionEvent = this.scrollView;
		Barrier keykey = this.barrier;
		// Translation equals the scroll view's top plus the barrier's bottom minus the scroll
		// offset: top 100, bottom 300 and scrollY 50 move the view down by 350 px.
		thiz.setTranslationY((float) (motionEvent.getTop() + keykey.getBottom() - motionEvent.getScrollY()));
	}

	public LayoutChangeListener(View view, NestedScrollView scrollView, Barrier barrier) {
		this.view = view;
		this.scrollView = scrollView;
		this.barrier = barrier;
	}
}
