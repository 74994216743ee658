/*
 * Holds a link's fields as nullable strings that default to null, so any of them may be absent.
 */
package de.obnoza.local.model

data class SidebarLinkData(
    val title: String? = null,
    val url: String? = null,
    val target: String? = null,
    val postId: String? = null
)
