package de.obnoza.ui.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints placing the element below the background image, spanning the parent's width.
 */
internal class ImageHeaderNoTitleBelowImageLayout(
    private val backgroundImage: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            // backgroundImage must come from the same ConstraintLayout; start and end links centre
            // the element horizontally below it.
            top.linkTo(backgroundImage.bottom)
            end.linkTo(parent.end)
            start.linkTo(parent.start)
        }
    }
}
