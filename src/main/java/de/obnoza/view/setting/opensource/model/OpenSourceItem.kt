/*
 * Holds one library entry parsed from the JSON; @Keep stops shrinking from removing or renaming
 * it.
 */
package de.obnoza.view.setting.opensource.model

import androidx.annotation.Keep

@Keep
data class OpenSourceItem(
  val name: String,
  val url: String,
  val description: String,
  val license: String,
)
