/*
 * A function object that returns its Modifier argument unchanged, serving as a no-op transform.
 */
package de.obnoza.view.myplan.views

import androidx.compose.ui.Modifier

object IdentityModifier : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier = modifier
}
