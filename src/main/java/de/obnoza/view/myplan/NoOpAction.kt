package de.obnoza.view.myplan

/**
 * A no-argument callback that does nothing, for places that need an action.
 */
class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
