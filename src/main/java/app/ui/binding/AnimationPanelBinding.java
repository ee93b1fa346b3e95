/*
 * Holds the views of an animation panel: a card, a container, a Lottie animation view and a
 * button, all passed in. The cardView field takes the last argument, container1. The first
 * cardView argument and instructionText are not stored.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class AnimationPanelBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialButton actionButton;

    public AnimationPanelBinding(@NonNull CardView cardView, @NonNull LottieAnimationView animationView, @NonNull MaterialButton actionButton, @NonNull TextView instructionText, @NonNull LinearLayout container, @NonNull CardView container1) {
        this.animationView = animationView;
        this.actionButton = actionButton;
        this.container = container;
        this.cardView = container1;
    }
}
