/*
 * Defines the one-time navigation events the login credentials screen can receive.
 */
package de.obnoza.view.login.credentials

sealed class CredentialsNavigationEvent {
  object Success : CredentialsNavigationEvent()
}
