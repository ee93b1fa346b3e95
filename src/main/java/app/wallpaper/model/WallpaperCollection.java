/*
 * Enumerates four wallpaper collections as constants, with ordinals in declaration order.
 */
package app.wallpaper.model;

public enum WallpaperCollection {
    ANIME_5K_CARA_WALLPAPERS,
    GENERAL_ANIME_WALLPAPERS,
    GIRLS_ANIME_WALLPAPERS,
    BOYS_ANIME_WALLPAPERS;

}
