package com.dalridor.animezen.repository.db;

import app.wallpaper.dao.FavoriteDao;
import app.wallpaper.dao.WallpaperDao;

import c.s.i_2;

/**
 * Database holding the Wallpaper and Favorite tables.
 */
public abstract class WallpaperDb extends i_2 {
    /**
     * WallpaperDb_Impl creates each DAO once and then returns that same instance.
     */
    public abstract WallpaperDao wallpaperDao();
    public abstract FavoriteDao favoriteDao();
}
