/*
 * Sealed hierarchy whose only case, Success, carries an email string to receivers.
 */
package de.obnoza.view.login.resetpassword

sealed class ResetPasswordNavigationEvent {

    data class Success(val email: String) : ResetPasswordNavigationEvent()
}
