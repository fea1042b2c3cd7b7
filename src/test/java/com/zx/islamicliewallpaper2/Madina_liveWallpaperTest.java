/*
 * Drives the wallpaper engine through the lifecycle calls the system would make, then reads the
 * result off the shadowed surface's bitmap. show starts an engine, runPosted advances the main
 * looper's clock so delayed posts fire, and assertPicture compares two corner pixels with COLOURS.
 * Tests run in name order because they share the static picture number and Interval.
 */
package com.zx.islamicliewallpaper2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import java.time.Duration;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

// The picture number is static and kept from test to test: the first test sees it as the app starts.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperSurfaceShadow.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class Madina_liveWallpaperTest {
	static final int W = 48, H = 80;
	/**
	 * Each picture is a solid fill, and picture n is COLOURS[n - 1].
	 */
	static final int[] COLOURS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA,
			0xFF00ACC1, 0xFFFB8C00, 0xFF6D4C41, 0xFFEC407A, 0xFF546E7A};

	/** Starts the wallpaper as the system does; drawingAllowed is the system's word that the surface exists. */
	static WallpaperService.Engine show(boolean drawingAllowed) {
		WallpaperService.Engine engine = Robolectric.setupService(Madina_liveWallpaper.class).onCreateEngine();
		// This is set after onCreateEngine has loaded the saved value, so each step of the cycle
		// takes 1000 ms of looper time.
		Madina_liveWallpaper.Interval = 1;
		// No window is attached to set this flag, so it is written directly; false lets a test
		// check the not-ready case.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", drawingAllowed);
		WallpaperSurfaceShadow.screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
		WallpaperSurfaceShadow.posts = 0;
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static void runPosted(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void assertPicture(int n) {
		assertEquals(COLOURS[n - 1], WallpaperSurfaceShadow.screen.getPixel(0, 0));
		assertEquals(COLOURS[n - 1], WallpaperSurfaceShadow.screen.getPixel(W - 1, H - 1));
	}

	@Test
	public void a_firstDisplayFillsTheSurfaceWithPictureOne() {
		show(true);
		assertPicture(1);
		// The start-up calls alone post two frames before any looper time passes.
		assertEquals(2, WallpaperSurfaceShadow.posts);
	}

	@Test
	public void eachRunShowsTheNextPictureAndWrapsToOne() {
		Madina_liveWallpaper.wallpaperno = 1;
		show(true);
		runPosted(999);
		assertPicture(1); // the wait is a post delay, not a sleep that runs the next picture early
		// The extra millisecond reaches the 1000 ms delay and shows picture two; each further 1000
		// ms moves on one picture, and 10 wraps to 1.
		runPosted(1);
		assertPicture(2);
		for (int n : new int[] {3, 4, 5, 6, 7, 8, 9, 10, 1}) {
			runPosted(1000);
			assertPicture(n);
		}
	}

	@Test
	public void hidingOrDestroyingStopsTheCycle() {
		// way 0 hides the wallpaper, 1 destroys the surface and 2 destroys the engine; none may
		// post during the next full interval.
		for (int way = 0; way < 3; way++) {
			WallpaperService.Engine engine = show(true);
			if (way == 0) engine.onVisibilityChanged(false);
			if (way == 1) engine.onSurfaceDestroyed(engine.getSurfaceHolder());
			if (way == 2) engine.onDestroy();
			int posts = WallpaperSurfaceShadow.posts;
			runPosted(1000);
			assertEquals(posts, WallpaperSurfaceShadow.posts);
		}
	}

	@Test
	public void surfaceNotReadyDrawsNothing() {
		Madina_liveWallpaper.wallpaperno = 3;
		show(false);
		runPosted(1000);
		// Not even a first frame of picture three is posted.
		assertEquals(0, WallpaperSurfaceShadow.posts);
	}

	@Test
	public void systemFindsTheWallpaperAndItsSettings() throws Exception {
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(intent, PackageManager.GET_META_DATA);
		// The manifest must declare exactly one wallpaper service, and its meta-data must name the
		// settings activity.
		assertEquals(1, found.size());
		assertEquals(Madina_liveWallpaper.class.getName(), found.get(0).serviceInfo.name);
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), found.get(0));
		assertEquals(LiveWallpaperSettings.class.getName(), info.getSettingsActivity());
	}
}
