/*
 * Groups the Facebook id, email, first and last name as required strings.
 */
package de.obnoza.network.model.login

data class FacebookRequest(
    val facebook_id: String,
    val email: String,
    val first_name: String,
    val last_name: String
)
