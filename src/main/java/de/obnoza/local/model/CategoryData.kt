/*
 * Room entity for one category row; every field is nullable and defaults to null, so partial data
 * still builds an instance.
 */
package de.obnoza.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is the primary key, so categories with equal ids share one row.
 */
@Entity(tableName = "categories")
data class CategoryData(
    @PrimaryKey
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val taxonomy: String? = null,
    val parent: Int? = null,
    val color: String? = null,
    val icon: String? = null,
    val image: ImageData? = null,
    val nameSingular: String? = null,
    val namePlural: String? = null,
    val nameAllInTaxonomy: String? = null
)
