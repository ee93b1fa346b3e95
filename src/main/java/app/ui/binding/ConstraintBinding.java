/*
 * Keeps only the root layout; the messageText and errorImage arguments are accepted but not
 * stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding {
    @NonNull
    public final ConstraintLayout root;

    public ConstraintBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText, @NonNull ImageView errorImage) {
        this.root = root;
    }
}
