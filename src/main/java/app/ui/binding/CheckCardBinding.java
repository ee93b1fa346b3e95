/*
 * Keeps a card's check box, image and progress bar, together with the card itself, in final
 * fields. They are set once from the constructor arguments, and this class looks up no views.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

public final class CheckCardBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    public CheckCardBinding(@NonNull CardView cardView, @NonNull CheckBox checkBox, @NonNull ImageView imageView, @NonNull ProgressBar progressBar) {
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}
