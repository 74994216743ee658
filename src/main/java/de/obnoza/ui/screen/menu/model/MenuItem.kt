/*
 * Base toolbar entry holding a drawable resource id, open so subclasses override it.
 */
package de.obnoza.ui.screen.menu.model

open class MenuItem(open val icon: Int)
