/*
 * Holds an advice text with its author; either may be null.
 */
package de.obnoza.local.model

data class EditorAdviceData(
    val bodyText: String? = null,
    val author: AuthorData? = null
)
