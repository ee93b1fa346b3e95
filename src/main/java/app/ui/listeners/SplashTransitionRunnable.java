package app.ui.listeners;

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
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
        // Called after finish() to set the exit animation: no enter animation, zoom_fade plays on
        // exit.
        splashActivity.overridePendingTransition(SplashActivity.NO_ANIMATION, R.anim.zoom_fade);
    }

}
