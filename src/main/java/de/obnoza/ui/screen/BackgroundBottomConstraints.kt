/*
 * Constraint block that places an element directly below the given background image reference and
 * centres it horizontally between the parent's start and end edges.
 */
package de.obnoza.ui.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BackgroundBottomConstraints(
    private val backgroundImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(backgroundImage.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
