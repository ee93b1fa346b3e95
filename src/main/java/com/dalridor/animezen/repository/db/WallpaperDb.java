package com.dalridor.animezen.repository.db;

import app.wallpaper.dao.FavoriteDao;
import app.wallpaper.dao.WallpaperDao;

import androidx.room.RoomDatabase;

/**
 * Database holding the Wallpaper and Favorite tables.
 */
public abstract class WallpaperDb extends RoomDatabase {
    /**
     * WallpaperDb_Impl creates each DAO once and then returns that same instance.
     */
    public abstract WallpaperDao wallpaperDao();
    public abstract FavoriteDao favoriteDao();
}
