package de.obnoza.ui.input.internal

import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

/**
 * States for a text input's visual transformation.
 */
object TextInputVisualTransformation {

    /**
     * Initial rendering state without any visual transformations.
     */
    val none = VisualTransformation.None

    /**
     * Rendering state for concealed text input (e.g., for passwords).
     */
    val password = PasswordVisualTransformation()
}
