/*
 * Holds a radio group with two radio buttons, a button and the root layout.
 */
package app.ui.binding;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class RadioBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton firstRadio;

    @NonNull
    public final RadioButton secondRadio;

    @NonNull
    public final MaterialButton button;

    /**
     * The secondRadio field takes the radioIcon argument. The secondRadio and secondRadio1
     * arguments are not stored.
     */
    public RadioBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button, @NonNull RadioGroup radioGroup, @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio, @NonNull RadioButton radioIcon, @NonNull RadioButton secondRadio1) {
        this.root = root;
        this.button = button;
        this.radioGroup = radioGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = radioIcon;
    }
}
