/*
 * Declares the reads, lookup, deletion and insertion of Favorite rows, found by collection name
 * and collection-based id.
 */
package app.wallpaper.dao;

import app.wallpaper.model.Favorite;

import java.util.List;

public interface FavoriteDao {
    List<Favorite> get(int page);

    Favorite findFavorite(String collectionName, int collectionBasedId);

    Favorite getOldestFavorite();

    void deleteFavorite(String collectionName, int collectionBasedId);

    void insertFavorite(Favorite favorite);
}
