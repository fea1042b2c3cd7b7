/*
 * Shows the settings screen built from R.xml.settings, stored in the same preferences file the
 * wallpaper engine reads.
 */
package com.zx.islamicliewallpaper2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class LiveWallpaperSettings extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, or the preferences would bind to the
		// default file.
		getPreferenceManager().setSharedPreferencesName(Madina_liveWallpaper.Image_Engine.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
}
