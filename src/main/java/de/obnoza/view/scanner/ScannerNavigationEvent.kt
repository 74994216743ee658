/*
 * Sealed set of three outcomes, two singletons and a Success carrying an integer code.
 */
package de.obnoza.view.scanner

sealed class ScannerNavigationEvent {
    object DataNotFound : ScannerNavigationEvent()
    object ErrorParsing : ScannerNavigationEvent()
    data class Success(val code: Int) : ScannerNavigationEvent()
}
