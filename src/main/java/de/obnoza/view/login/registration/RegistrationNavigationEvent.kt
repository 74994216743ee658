/*
 * Defines the one-shot navigation events that the registration screen can receive.
 */
package de.obnoza.view.login.registration

sealed class RegistrationNavigationEvent {
    object Success : RegistrationNavigationEvent()
}
