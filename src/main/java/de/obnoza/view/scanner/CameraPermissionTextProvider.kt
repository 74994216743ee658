/*
 * Returns one fixed German message saying camera permission was permanently denied and pointing to
 * the app settings.
 */
package de.obnoza.view.scanner

object CameraPermissionTextProvider {
    fun getDescription(isPermanentlyDeclined: Boolean): String {
        return "Offenbar haben Sie die Kameraerlaubnis dauerhaft verweigert. Sie können zu den App-Einstellungen gehen, um es zu gewähren."
    }
}
