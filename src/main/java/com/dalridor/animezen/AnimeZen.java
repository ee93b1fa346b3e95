package com.dalridor.animezen;

import android.app.Application;

import c.h.b.e_2;
import c.s.i_2;

import com.dalridor.animezen.repository.db.WallpaperDb;

import f.n.b.j_2;

import h.c0;
import h.d_2;

import java.io.File;

/**
 *  Initializes all globally object needed in the app
 */
public final class AnimeZen extends Application {
    public static WallpaperDb db;
    public static c0 okHttpClient;
    public static boolean initialized = false;

    /**
     * A second call returns at once, so the client and database are built only once.
     */
    public final void initialize(){
        if(initialized) return;

        // Initialize okHttp client
        c0.a builder = new c0.a();
        // 50 * 1024 * 1024 = 52428800, passed along with a "http_cache" directory under the app's
        // cache dir.
        builder.k = new d_2(new File(getApplicationContext().getCacheDir(),
                "http_cache"), 50 * 1024 * 1024);

        okHttpClient = new c0(builder);

        // Initialize db
        i_2 dbBuilder = e_2.t(
                getApplicationContext(), WallpaperDb.class, "wallpaper-database").b();

        db = (WallpaperDb) dbBuilder;

        initialized = true;
    }

    /**
     * Never returns null. It throws when initialize() has not set db.
     */
    public static final WallpaperDb getDb() {
        if (db == null) {
            j_2.k("db");
            throw null;
        }
        return db;
    }

    public static final c0 getOkHttpClient() {
        if (okHttpClient == null) {
            j_2.k("okHttpClient");
            throw null;
        }
        return okHttpClient;
    }

}
