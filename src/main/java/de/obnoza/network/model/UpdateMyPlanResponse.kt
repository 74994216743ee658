/*
 * Pairs two required strings, code and modified, with no JSON annotations.
 */
package de.obnoza.network.model

data class UpdateMyPlanResponse(
    val code: String,
    val modified : String
)
