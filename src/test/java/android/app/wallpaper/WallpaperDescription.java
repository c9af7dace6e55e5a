// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
// in its signatures, and the SDK 35 android-all lacks it, so WallpaperManager could not load.
// The shadow never uses it on SDK 35; the class only has to exist.
package android.app.wallpaper;

/**
 * Keep this exact package and name, since the shadow's signatures refer to it that way.
 */
public final class WallpaperDescription {
}
