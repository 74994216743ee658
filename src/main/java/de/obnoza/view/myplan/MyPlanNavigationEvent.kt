package de.obnoza.view.myplan

/**
 * One-off events MyPlanViewModel emits; Success follows a plan the server has accepted after moving spots.
 */
sealed class MyPlanNavigationEvent {
    object Success : MyPlanNavigationEvent()
}
