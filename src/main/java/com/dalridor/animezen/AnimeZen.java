package com.dalridor.animezen;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.dalridor.animezen.repository.db.WallpaperDb;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.io.File;

/**
 *  Initializes all globally object needed in the app
 */
public final class AnimeZen extends Application {
    public static WallpaperDb db;
    public static OkHttpClient okHttpClient;
    public static boolean initialized = false;
    /** The application context, for the repository's formatting; set by initialize(). */
    public static Context context;

    /**
     * A second call returns at once, so the client and database are built only once.
     */
    public final void initialize(){
        if(initialized) return;
        context = getApplicationContext();

        // Initialize okHttp client
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 50 * 1024 * 1024 = 52428800, passed along with a "http_cache" directory under the app's
        // cache dir.
        builder.cache(new Cache(new File(getApplicationContext().getCacheDir(),
                "http_cache"), 50 * 1024 * 1024));

        // With server_url set in settings_preference, every request goes to its scheme, host and
        // port, keeping path and query.
        HttpUrl server = HttpUrl.parse(getSharedPreferences("settings_preference", MODE_PRIVATE)
                .getString("server_url", ""));
        if (server != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url()
                    .newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build()));
        }
        okHttpClient = builder.build();
        // Picasso loads thumbnails over the same client.
        Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext())
                .downloader(new OkHttp3Downloader(okHttpClient)).build());

        // Initialize db
        db = Room.databaseBuilder(
                getApplicationContext(), WallpaperDb.class, "wallpaper-database").build();

        initialized = true;
    }

    /**
     * Never returns null. It throws when initialize() has not set db.
     */
    public static final WallpaperDb getDb() {
        if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("db");
            throw null;
        }
        return db;
    }

    public static final OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("okHttpClient");
            throw null;
        }
        return okHttpClient;
    }

}
