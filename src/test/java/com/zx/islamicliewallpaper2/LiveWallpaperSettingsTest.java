/*
 * Checks under Robolectric that the settings screen and the wallpaper engine share one preferences
 * file, and that the static Madina_liveWallpaper.Interval follows the "wallpaper_interval" string.
 * One test changes the value through the screen's ListPreference while an engine is alive. The
 * other writes the file directly, then creates fresh engines and reads Interval after each.
 */
package com.zx.islamicliewallpaper2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingsTest {
	static SharedPreferences preferences(Madina_liveWallpaper service) {
		return service.getSharedPreferences(Madina_liveWallpaper.Image_Engine.SHARED_PREFS_NAME, 0);
	}

	@Test
	public void choosingAnIntervalChangesTheRunningEngine() {
		Madina_liveWallpaper service = Robolectric.setupService(Madina_liveWallpaper.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		LiveWallpaperSettings settings = Robolectric.buildActivity(LiveWallpaperSettings.class).setup().get();
		ListPreference interval = (ListPreference) settings.findPreference("wallpaper_interval");
		interval.setValue("10");
		assertEquals("10", preferences(service).getString("wallpaper_interval", null));
		assertEquals(10, Madina_liveWallpaper.Interval);
		// A change to a different key must leave Interval at 10, so only wallpaper_interval drives
		// it.
		preferences(service).edit().putString("another", "30").commit();
		assertEquals(10, Madina_liveWallpaper.Interval);
		assertNotNull(engine); // keeps the engine, whose listener the preferences hold weakly
	}

	@Test
	public void newEngineStartsWithTheSavedInterval() {
		Madina_liveWallpaper service = Robolectric.setupService(Madina_liveWallpaper.class);
		Madina_liveWallpaper.Interval = 1;
		service.onCreateEngine();
		// With nothing saved, creating the engine replaces the 1 set above with 5.
		assertEquals(5, Madina_liveWallpaper.Interval);
		preferences(service).edit().putString("wallpaper_interval", "30").commit();
		Madina_liveWallpaper.Interval = 1;
		service.onCreateEngine();
		assertEquals(30, Madina_liveWallpaper.Interval);
	}
}
