package de.obnoza.ui.screen

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints pinning the element to the top, end and start of the parent.
 */
internal val ImageHeaderNoTitleTopLayout: (ConstrainScope) -> Unit = { constrainAs: ConstrainScope ->
    constrainAs.apply {
        // Only top, start and end are linked, so the element keeps its own height and sits at the
        // parent's top.
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        start.linkTo(parent.start)
    }
}
