/*
 * Declares wallpaper reads by collection name, by category in pages or in pages alone, one
 * wallpaper per category, and a bulk insert of a list.
 */
package app.wallpaper.dao;

import app.wallpaper.model.Wallpaper;

import java.util.List;

public interface WallpaperDao {
    List<Wallpaper> getByCollection(String collectionName);

    List<Wallpaper> getByCollectionAndCategory(String collectionName, String category, int page);

    List<Wallpaper> getOnePerCategory(String collectionName);

    void insertAll(List<Wallpaper> wallpapers);

    List<Wallpaper> getByCollectionPage(String collectionName, int page);
}
