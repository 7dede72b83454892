/*
 * Touch handling is split across three steps. dispatchTouchEvent records the down point and the
 * row under it. onTouchEvent then decides whether the gesture is a sideways slide and moves that
 * row's view. slideOut animates the row away and reports it to the listener. The fields downX,
 * downY, itemView, sliding and velocityTracker carry one gesture's state between these calls.
 */
package tw.com.jalnetix.shop.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView whose rows can be slid sideways to delete them. A row dragged past half its width, or
 * flung, slides out and the RemoveListener is told its position and direction; otherwise it slides
 * back. Removing the data is up to the listener.
 */
public class SlideCutListView extends ListView {

	public enum RemoveDirection {
		RIGHT, LEFT
	}

	public interface RemoveListener {
		public void removeItem(RemoveDirection direction, int position);
	}

	/**
	 * This is in pixels per second, because the velocity is computed over 1000 ms.
	 */
	protected static final int SNAP_VELOCITY = 600;
	protected static final long ANIMATION_TIME = 200;

	protected RemoveListener removeListener;
	protected int touchSlop;
	protected VelocityTracker velocityTracker;
	protected float downX, downY;
	protected int slidePosition = AdapterView.INVALID_POSITION;
	protected View itemView;
	protected boolean sliding;

	public SlideCutListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRemoveListener(RemoveListener removeListener) {
		this.removeListener = removeListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The down point is taken here rather than in onTouchEvent, because a child that consumes
		// the down event would otherwise hide it from this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
			sliding = false;
			slidePosition = pointToPosition((int) downX, (int) downY);
			// The child index is the adapter position minus the first visible position. For
			// example, position 12 with first visible 10 gives child 2.
			itemView = slidePosition == AdapterView.INVALID_POSITION ? null : getChildAt(slidePosition - getFirstVisiblePosition());
			if (velocityTracker == null)
				velocityTracker = VelocityTracker.obtain();
			// The tracker is cleared so that movement from the previous gesture does not add to
			// this gesture's velocity.
			velocityTracker.clear();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (itemView == null)
			return super.onTouchEvent(event);
		velocityTracker.addMovement(event);
		float dx = event.getX() - downX;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// A slide starts only when horizontal travel passes both the touch slop and the
				// vertical travel. For example, dx 30 and dy 10 with a slop of 24 starts a slide.
				if (!sliding && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
					sliding = true;
					// the list stops scrolling and pressing the row while it slides
					MotionEvent cancel = MotionEvent.obtain(event);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.onTouchEvent(cancel);
					cancel.recycle();
				}
				if (sliding) {
					itemView.setTranslationX(dx);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (sliding) {
					velocityTracker.computeCurrentVelocity(1000);
					float vx = velocityTracker.getXVelocity();
					// A fling counts only when it moves in the same direction as the drag, so
					// flicking back toward the start does not remove the row.
					boolean flung = Math.abs(vx) > SNAP_VELOCITY && Math.signum(vx) == Math.signum(dx);
					// Only ACTION_UP can remove a row; a cancelled gesture always slides the row
					// back.
					if (event.getActionMasked() == MotionEvent.ACTION_UP && (flung || Math.abs(dx) > itemView.getWidth() / 2))
						slideOut(itemView, slidePosition, dx > 0 ? RemoveDirection.RIGHT : RemoveDirection.LEFT);
					else
						itemView.animate().translationX(0).setDuration(ANIMATION_TIME).setListener(null);
					sliding = false;
					itemView = null;
					return true;
				}
				itemView = null;
				break;
		}
		return super.onTouchEvent(event);
	}

	protected void slideOut(final View view, final int position, final RemoveDirection direction) {
		// The row slides out by its full width in the direction of the drag.
		float target = direction == RemoveDirection.RIGHT ? view.getWidth() : -view.getWidth();
		view.animate().translationX(target).setDuration(ANIMATION_TIME).setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The view's animator keeps this listener, so it is dropped before removeItem
				// runs.
				view.animate().setListener(null);
				// rows are recycled, so the view comes back in place for its next item
				view.setTranslationX(0);
				if (removeListener != null)
					removeListener.removeItem(direction, position);
			}
		});
	}
}
