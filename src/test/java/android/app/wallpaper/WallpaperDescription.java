package android.app.wallpaper;

/**
 * Test-only stand-in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
 * its method signatures. SDK 35 has no such class, so without it the shadow can't be read and
 * WallpaperManager fails to load in tests. Nothing uses it.
 */
public final class WallpaperDescription {
}
