/*
 * Plain author value with an optional name and thumbnail URL; it has no Room annotations, so it
 * has no table.
 */
package de.obnoza.local.model

data class AuthorData(
    val name: String? = null,
    val thumbnailUrl: String? = null,
)
