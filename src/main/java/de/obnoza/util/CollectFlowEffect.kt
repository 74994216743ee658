/*
 * Collects a Flow inside a composable for as long as it stays in composition, restarting the
 * collection whenever the flow or any extra key changes.
 */
package de.obnoza.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun <T> CollectFlowEffect(flow: Flow<T>, vararg keys: Any?, collect: suspend (value: T) -> Unit) {
    // collect is not an effect key, so a new collect lambda alone does not restart a collection
    // that is already running.
    val collectAction: suspend CoroutineScope.() -> Unit = remember(flow, collect) {
        {
            flow.onEach(collect).launchIn(this)
        }
    }

    LaunchedEffect(flow, *keys, block = collectAction)
}
