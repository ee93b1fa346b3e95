package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;

import com.dalridor.animezen.R;
import com.dalridor.animezen.ui.activity.MainActivity;
import com.dalridor.animezen.ui.activity.SplashActivity;

/**
 * Leaves the splash screen for the main screen exactly once.
 */
public final class SplashTransitionRunnable implements Runnable {
    public final SplashActivity splashActivity;

    public SplashTransitionRunnable(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void run() {
        Activity activity = splashActivity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        // Called after finish() to set the exit animation: 0 means no enter animation, zoom_fade
        // plays on exit.
        activity.overridePendingTransition(0, R.anim.zoom_fade);
    }

}
