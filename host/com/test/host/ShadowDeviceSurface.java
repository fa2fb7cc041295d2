package com.test.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part of the host, not the app's: a SurfaceView's surface as the window system gives it. lockCanvas
 * gives a canvas of the view's size, unlockCanvasAndPost shows what was drawn on it, and the view draws the last
 * frame posted at its place in the window, so that the start's screen.png shows it under the window's other views.
 * A destroyed surface shows nothing until it is drawn again. Used by Start (@Config shadows), with Gl for GLSurfaceView.
 */
@Implements(SurfaceView.class)
public class ShadowDeviceSurface extends ShadowSurfaceView {
	@RealObject
	private SurfaceView view;
	/**
	 * There is one holder for the view's whole life, so callbacks added through getHolder are the
	 * ones that getFakeSurfaceHolder lists.
	 */
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas) {
		// A surface that was never posted, or was destroyed, draws nothing here.
		Bitmap frame = holder.frame();
		if (frame != null)
			canvas.drawBitmap(frame, 0, 0, null);
	}

	class Holder extends FakeSurfaceHolder {
		private Bitmap drawing, shown;

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			// A view that is not laid out has no surface, so no canvas is given.
			if (view.getWidth() <= 0 || view.getHeight() <= 0)
				return null;
			// The buffer is kept while the size stays the same, so a new frame starts from the
			// last one drawn; a resize starts a blank one.
			if (drawing == null || drawing.getWidth() != view.getWidth() || drawing.getHeight() != view.getHeight())
				drawing = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(drawing);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			if (drawing != null)
				shown = drawing.copy(Bitmap.Config.ARGB_8888, false);
			// This may be called from a drawing thread, so the redraw is posted rather than done
			// here.
			view.postInvalidate();
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, view.getWidth(), view.getHeight());
		}

		synchronized Bitmap frame() {
			return shown;
		}

		/**
		 * Called from Start when the window is covered or closed.
		 */
		synchronized void destroyed() {
			drawing = shown = null;
		}
	}

	/** A GLSurfaceView's surface, as a SurfaceView's; as with Robolectric's own shadow, pausing and resuming its GL thread does nothing. */
	@Implements(GLSurfaceView.class)
	public static class Gl extends ShadowDeviceSurface {
		@Implementation
		protected void onPause() {
		}

		@Implementation
		protected void onResume() {
		}
	}
}
