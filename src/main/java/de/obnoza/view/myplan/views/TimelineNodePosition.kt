/*
 * Two positions, FIRST and LAST, for nodes at either end of a timeline.
 */
package de.obnoza.view.myplan.views

enum class TimelineNodePosition {
    FIRST,
    LAST
}
