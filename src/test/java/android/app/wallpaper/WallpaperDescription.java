/*
 * Missing from the test host, not used by the app: Robolectric 4.18.1's WallpaperManager shadow
 * names this SDK 36 class, which android-all 15 lacks, so WallpaperManager fails to load without it.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
