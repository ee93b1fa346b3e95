/*
 * Holds a settings layout's views: the root, a spinner, a material switch and an action button.
 * All of them are passed in through the constructor and kept as final fields.
 */
package app.ui.binding;

import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final SwitchMaterial switchButton;

    public SettingsBinding(@NonNull ConstraintLayout root, @NonNull Spinner spinner, @NonNull SwitchMaterial switchButton, @NonNull MaterialButton actionButton) {
        this.root = root;
        this.spinner = spinner;
        this.switchButton = switchButton;
        this.actionButton = actionButton;
    }
}
