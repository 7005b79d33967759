/*
 * Decides on each touch-down whether the gesture belongs to the progress view and keeps that
 * answer in onProgressView. The later scroll and tap callbacks act only on that flag. Every
 * callback returns the flag, so the gesture counts as handled only when it began on the view.
 */
package com.brabelor.downloadmanager.android;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the download progress view: a drag that starts on it moves it, and a tap on it opens
 * the downloads dialog. Every other touch is left to the screen's views.
 */
public class CcustomGestureListener extends GestureDetector.SimpleOnGestureListener {
	final DownloadActivity activity;
	boolean onProgressView;

	public CcustomGestureListener(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		View view = activity.findViewById(R.id.DragableParentView);
		Rect bounds = new Rect();
		// Raw coordinates are screen coordinates, as getGlobalVisibleRect is, so the check still
		// holds after the view has been dragged. A missing or hidden view never captures the
		// touch.
		onProgressView = view != null && view.getVisibility() == View.VISIBLE
				&& view.getGlobalVisibleRect(bounds)
				&& bounds.contains((int) event.getRawX(), (int) event.getRawY());
		return onProgressView;
	}

	@Override
	public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
		if (onProgressView) {
			// The view is centred on the finger's current raw point, so the scroll distances are
			// not needed for this.
			activity.setPositionOnScreen((int) move.getRawX(), (int) move.getRawY());
		}
		return onProgressView;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		if (onProgressView) {
			activity.downloadManager.showDialog();
		}
		return onProgressView;
	}
}
