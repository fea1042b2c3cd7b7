/*
 * Shows a live wallpaper that steps through ten full-screen drawable pictures, one at a time. The
 * service creates Image_Engine instances. Each engine reads wallpaper_interval from the
 * livewallpapersettings preferences into the static Interval, decodes the ten bitmaps, and
 * rescales them whenever the surface size changes. drawFrame paints the picture chosen by the
 * static wallpaperno and posts imageeffect on the shared handler after Interval seconds;
 * imageeffect advances wallpaperno and calls drawFrame again, so the cycle repeats while the
 * engine is visible. Hiding the engine, destroying it or destroying its surface removes the queued
 * runnable and stops the cycle.
 */
package com.zx.islamicliewallpaper2;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

public class Madina_liveWallpaper extends WallpaperService {
	/**
	 * Index of the picture drawn next, kept in 1..10 by imageeffect. Being static, every engine
	 * reads and advances this same counter.
	 */
	public static int wallpaperno=1;
	/**
	 * Seconds between picture changes, set from the wallpaper_interval preference and multiplied
	 * by 1000 when posting. It is static, so a new value reaches every engine at its next post.
	 */
	public static int Interval=1;
	
	/**
	 * Every engine posts and removes imageeffect through this one handler, so timed switches run
	 * on the looper of the thread that constructed the service.
	 */
	private Handler mhandler = new Handler();
	

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		new Image_Engine();
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public Engine onCreateEngine() {
		return new Image_Engine();
	}
	
	/**
	 * Listens for preference changes, so a new interval takes effect at the next post without
	 * recreating the engine.
	 */
	public class Image_Engine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		Paint  mPaint = new Paint();
		private long        mStartTime;
		private float       mCenterX;
		private float       mCenterY;
		
		private float       mOffset;
		private float       mTouchX = -1;
		private float       mTouchY = -1;

		private boolean     mVisible;
	
		// Advances to the next wallpaper (1..10), then redraws; drawFrame posts it after the interval
		private final Runnable imageeffect = new Runnable() {
			public void run() {
				wallpaperno++;
				// wallpaperno starts at 1, so the first display shows image 1 and each run
				// shows the next one, cycling 1 to 10.
				if(wallpaperno>10){wallpaperno=1;}
				drawFrame();
			}
		};
		public Bitmap image1;
		public Bitmap image2;
		public Bitmap image3;
		public Bitmap image4;
		public Bitmap image5;
		public Bitmap image6;
		public Bitmap image7;
		public Bitmap image8;
		public Bitmap image9;
		public Bitmap image10;
		
		

		Image_Engine() {
			// mPreferences is declared further down, but every field initializer runs before this
			// constructor body, so it is already set here.
			final SharedPreferences preferences = mPreferences;
			preferences.registerOnSharedPreferenceChangeListener(this);
			// With a null key this call reads the saved wallpaper_interval.
			onSharedPreferenceChanged(preferences, null);
			mPaint.setColor(Color.WHITE);
			mPaint.setAntiAlias(true);
			mPaint.setStrokeWidth(2F);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStyle(Paint.Style.STROKE);  
				
			Loaddbitmaps();
			mStartTime = SystemClock.elapsedRealtime();
		}

		int alpha=50;
		boolean limit=false;
		/**
		 * Decodes drawables a1 to a10 at full size into image1 to image10, replacing any earlier
		 * bitmaps. CreateScaledBitmap needs these loaded first, and decodeResource gives null for
		 * a resource it cannot decode.
		 */
		public void Loaddbitmaps() {
			image1 = BitmapFactory.decodeResource(getResources(), R.drawable.a1);
			image2 = BitmapFactory.decodeResource(getResources(), R.drawable.a2);
			image3 = BitmapFactory.decodeResource(getResources(), R.drawable.a3);
			image4 = BitmapFactory.decodeResource(getResources(), R.drawable.a4);

			image5 = BitmapFactory.decodeResource(getResources(), R.drawable.a5);
			image6 = BitmapFactory.decodeResource(getResources(), R.drawable.a6);
			image7 = BitmapFactory.decodeResource(getResources(), R.drawable.a7);
			image8 = BitmapFactory.decodeResource(getResources(), R.drawable.a8);
			image9 = BitmapFactory.decodeResource(getResources(), R.drawable.a9);
			image10 = BitmapFactory.decodeResource(getResources(), R.drawable.a10);

		}
			/**
			 * Replaces each bitmap with a filtered copy stretched to exactly mWidth by mHeight,
			 * ignoring the source aspect ratio. For example, a 720x1280 surface gets 720x1280
			 * images, which fill it when drawn at 0,0.
			 */
			private void CreateScaledBitmap(int mWidth,int mHeight)
			{
				image1=Bitmap.createScaledBitmap(image1, mWidth, mHeight, true);
				image2=Bitmap.createScaledBitmap(image2, mWidth, mHeight, true);
				image3=Bitmap.createScaledBitmap(image3, mWidth, mHeight, true);
				image4=Bitmap.createScaledBitmap(image4, mWidth, mHeight, true);				
				image5=Bitmap.createScaledBitmap(image5, mWidth, mHeight, true);
				image6=Bitmap.createScaledBitmap(image6, mWidth, mHeight, true);
				image7=Bitmap.createScaledBitmap(image7, mWidth, mHeight, true);
				image8=Bitmap.createScaledBitmap(image8, mWidth, mHeight, true);				
				image9=Bitmap.createScaledBitmap(image9, mWidth, mHeight, true);
				image10=Bitmap.createScaledBitmap(image10, mWidth, mHeight, true);

			}
			
			
		

		@Override
		public void onCreate(SurfaceHolder surfaceHolder)
		{
			super.onCreate(surfaceHolder);	
			setTouchEventsEnabled(true);
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
			// Removes the queued switch, so the handler no longer calls drawFrame for a destroyed
			// engine.
			mhandler.removeCallbacks(imageeffect);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				drawFrame();
			} else {
				// Nothing stays queued while hidden, so the cycle pauses on the current picture.
				// On becoming visible, drawFrame redraws that picture and restarts the timer.
				mhandler.removeCallbacks(imageeffect);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			int mWidth=width; 
			int mHeight= height;
			// Each call decodes the pictures again and scales them to the surface size, so
			// drawing at 0,0 fills the screen and earlier sizes cost no quality.
			Loaddbitmaps();
			CreateScaledBitmap(mWidth, mHeight);
			mCenterX = width / 2.0f;
			mCenterY = height / 2.0f;
			drawFrame();
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible stops later drawFrame calls from posting a new switch until
			// onVisibilityChanged sets it again.
			mVisible = false;
			mhandler.removeCallbacks(imageeffect);
		}
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			mOffset = xOffset; // update offset 
		}
		/**
		 * Draws the current picture without advancing it; only imageeffect moves wallpaperno on. A
		 * redraw after a resize or on becoming visible therefore shows the same picture again.
		 */
		void drawFrame() {
			drawimagesoncanvas(wallpaperno);
			// Dropping any pending switch first keeps at most one imageeffect queued. Without
			// this, each redraw from onSurfaceChanged or onVisibilityChanged would start another
			// chain, and pictures would change faster than Interval.
			mhandler.removeCallbacks(imageeffect);
			// The wait is the post delay, so the main thread stays free and images change every
			// Interval seconds.
			if (mVisible) {
				// With the default "5", Interval is 5 and the next picture appears after 5000 ms.
				// An Interval of 0 posts with no delay.
				mhandler.postDelayed(imageeffect, Interval*1000);
			}
		}
		private void drawimagesoncanvas(int wallpaperno) {
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c == null) return;
					if(limit==true){alpha=alpha+7;}else{alpha=alpha-7;}
					if(alpha>250 || alpha<10){limit=!limit;}
					mPaint.setAlpha(alpha);
					
				
					// A value outside 1..10 matches no case, so the locked canvas is posted
					// without a new picture. The wrap in imageeffect keeps wallpaperno in range.
					switch (wallpaperno)
					{
					case 1:
						c.drawBitmap(image1, 0, 0, null);break;
					case 2:
						c.drawBitmap(image2, 0, 0, null);break;
					case 3:
						c.drawBitmap(image3, 0, 0, null);break;
					case 4:
						c.drawBitmap(image4, 0, 0, null);break;
					case 5:
						c.drawBitmap(image5, 0, 0, null);break;
					case 6:
						c.drawBitmap(image6, 0, 0, null);break;
					case 7: 
						c.drawBitmap(image7, 0, 0, null);break;
					case 8: 
						c.drawBitmap(image8, 0, 0, null);break;
					case 9: 
						c.drawBitmap(image9, 0, 0, null);break;
					case 10: 
						c.drawBitmap(image10, 0, 0, null);break;
					}
				
										
			} finally {
				// lockCanvas can return null, so only a locked canvas is drawn on and posted.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
		}
		public static final String SHARED_PREFS_NAME = "livewallpapersettings";
		private SharedPreferences mPreferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		/**
		 * Handles the constructor's null-key call and edits of wallpaper_interval in any letter
		 * case. The value is stored as a string and defaults to "5" when missing. Integer.parseInt
		 * throws NumberFormatException for text that is not a whole number.
		 */
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			if (key == null || key.equalsIgnoreCase("wallpaper_interval")) {
				Log.e(key,"");
				String interval=prefs.getString("wallpaper_interval", "5");
				Interval=Integer.parseInt(interval);
				System.gc();
			}

		}
	}
}
