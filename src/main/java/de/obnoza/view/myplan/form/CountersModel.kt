/*
 * Holds a counter in Compose int state, so anything reading counter sees each change made by inc
 * or dec.
 */
package de.obnoza.view.myplan.form

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

class CountersModel(value: Int = 0) {
    private val counterState: MutableIntState = mutableIntStateOf(value)

    private fun setCounter(i: Int) {
        counterState.intValue = i
    }

    @Suppress("MemberVisibilityCanBePrivate")
    val counter: Int
        get() = counterState.intValue


    fun inc() {
        setCounter(counter + 1)
    }

    fun dec() {
        // The decrement stops at zero, and a negative starting value is left unchanged.
        if (counter > 0) {
            setCounter(counter - 1)
        }
    }
}
