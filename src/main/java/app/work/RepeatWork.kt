package app.work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts block in scope and returns its job; the block itself loops and delays as long as it
 * needs, and cancelling the job ends it.
 */
fun repeatWork(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
