package de.obnoza.network.model

import com.squareup.moshi.JsonClass

/**
 * An entry of the passes list. No caller reads its fields yet, so none are mapped.
 */
@JsonClass(generateAdapter = true)
class PassResponse
