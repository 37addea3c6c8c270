/*
 * Checks MainActivity's wallpaper cycle: Next clicks step through the three drawables and wrap,
 * and Robolectric's WallpaperManager records each resource Set Wallpaper passes.
 */
package app.zalsabex.lordkrishnawallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void nextMovesOnAndSetWallpaperSetsTheShownOne() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WallpaperManager manager = WallpaperManager.getInstance(activity);
		// From index 0, two clicks give (0+1)%3=1 then 2, so wallpaper3 is set.
		activity.findViewById(R.id.next).performClick();
		activity.findViewById(R.id.next).performClick();
		activity.findViewById(R.id.set_wallpaper).performClick();
		assertTrue(manager.hasResourceWallpaper(R.drawable.wallpaper3));

		// A third click gives (2+1)%3=0, wrapping back to wallpaper1.
		activity.findViewById(R.id.next).performClick();
		activity.findViewById(R.id.set_wallpaper).performClick();
		assertTrue(manager.hasResourceWallpaper(R.drawable.wallpaper1));
	}
}
