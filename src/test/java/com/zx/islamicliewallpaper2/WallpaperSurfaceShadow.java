/*
 * Makes the engine's frames land in one static bitmap that the tests create, read and reset.
 */
package com.zx.islamicliewallpaper2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurface;

/**
 * Test stand-in for the wallpaper system's surface. Robolectric never attaches a wallpaper engine
 * to a window, so this shadow gives lockCanvas a canvas over a test-owned bitmap, the screen, and
 * counts the frames posted.
 */
@Implements(Surface.class)
public class WallpaperSurfaceShadow extends ShadowSurface {
	static Bitmap screen;
	static int posts;

	@Implementation
	protected Canvas lockCanvas(Rect inOutDirty) {
		// inOutDirty is ignored, so every frame draws over the whole screen; screen must be set
		// before any drawing.
		return new Canvas(screen);
	}

	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
		posts++;
	}
}
