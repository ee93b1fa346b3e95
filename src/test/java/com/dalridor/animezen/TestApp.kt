/*
 * Puts the app process back into a first-start state between Robolectric tests and gives the tests
 * shared launch and wait helpers. reset runs before a test. finish runs after it with the
 * controllers that launchMain or the test collected, so that activities, Picasso's threads and the
 * database end with the test. Static singletons are cleared by reflection through clear, which
 * nulls a static field and hands back its previous value.
 */
package com.dalridor.animezen

import android.app.Activity
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.stub.StubServer
import com.dalridor.animezen.ui.activity.MainActivity
import com.dalridor.animezen.ui.activity.SplashActivity
import com.squareup.picasso.Picasso
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Robolectric starts each test with a fresh app but keeps static fields: this puts the app's and its libraries' back. */
object TestApp {
    val app get() = RuntimeEnvironment.getApplication() as AnimeZen

    /** A fresh process's state, pointed at [server]; with [workManager] the host creates the manifest's start-up provider, which initialises WorkManager. */
    fun reset(server: StubServer? = null, workManager: Boolean = false): AnimeZen {
        // commit, not apply, so the URL is stored before the caller launches anything.
        if (server != null) app.getSharedPreferences("settings_preference", 0).edit().putString("server_url", server.baseUrl()).commit()
        // With these statics cleared, the next initialise runs as in a new process instead of
        // reusing a database or HTTP client made for the previous test's app.
        AnimeZen.initialized = false
        AnimeZen.db = null
        AnimeZen.okHttpClient = null
        clear(Picasso::class.java, "singleton")
        // a main-thread post left queued when Robolectric reset the looper is dropped, and the bus then waits for it forever
        clear(EventBus::class.java, "defaultInstance")
        // WorkManager's instances and AppInitializer's are cleared together, so a provider set up
        // below initialises afresh for this app.
        clear(WorkManagerImpl::class.java, "sDefaultInstance")
        clear(WorkManagerImpl::class.java, "sDelegatedInstance")
        clear(AppInitializer::class.java, "sInstance")
        if (workManager) Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalridor.animezen.androidx-startup")
        return app
    }

    /** Destroys the activities a test started and stops Picasso, so that their work ends with the test, and closes the database. */
    fun finish(controllers: List<ActivityController<out Activity>> = emptyList()) {
        // Reversed so the last activity started, such as the main screen after its splash, is torn
        // down first; the Picasso instance is then taken out of its static field and shut down in
        // one step.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        (clear(Picasso::class.java, "singleton") as Picasso?)?.shutdown()
        AnimeZen.db?.close()
    }

    /** A later launch: the splash, one second, then the main screen it opens on [collection]. */
    fun launchMain(collection: String?, controllers: MutableList<ActivityController<out Activity>>): MainActivity {
        // intro_shown true skips the slides; a null collection removes the saved key, as
        // SharedPreferences does for putString with null, so the main screen has to ask for one.
        app.getSharedPreferences("settings_preference", 0).edit().putBoolean("intro_shown", true).putString("selected_collection", collection).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { controllers += it }.setup().get()
        // One second of looper time reaches the splash's hand-over, so its started intent is there
        // to build from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).also { controllers += it }.setup().get()
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, and get(null) and set(null,
     * null) work only on a static field.
     */
    private fun clear(type: Class<*>, name: String): Any? =
        type.getDeclaredField(name).apply { isAccessible = true }.let { field -> field.get(null).also { field.set(null, null) } }

    fun idleUntil(what: String, done: () -> Boolean) {
        // Ten seconds of wall-clock time, not looper time, because the awaited work often runs on
        // real background threads.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The real sleep lets those threads progress, and the looper advance then runs what
            // they posted to the main thread; check throws IllegalStateException naming what was
            // being waited for.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
