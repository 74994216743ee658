package de.obnoza.ui.screen

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraints pinning the element to the top, start and end of the parent.
 */
@Suppress("unused")
internal val ImageHeaderNoTitleTopLayoutAlt: (ConstrainScope) -> Unit = { constrainAs: ConstrainScope ->
    constrainAs.apply {
        // Same links as ImageHeaderNoTitleTopLayout in a different order; each linkTo sets its own
        // anchor.
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
