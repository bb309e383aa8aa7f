/*
 * Counts elapsed seconds on a coroutine. Start launches a loop that ticks once a second, and stop
 * cancels it.
 */
package app.stopwatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class Stopwatch(
	private val ioDispatcher: CoroutineDispatcher
) {
	companion object
	
	private var job: Job? = null
	private var running: Boolean = true
	var seconds: Int = 0
		private set
	
	var isPaused: Boolean = false
	
	fun start(coroutineScope: CoroutineScope) {
		running = true
		job = coroutineScope
			.launch(ioDispatcher) {
				seconds = 0
				while (running && isActive) {
					delay(1000)
					
					// While paused, the loop still wakes every second but skips the increment.
					if (!isPaused) {
						seconds++
					}
				}
			}
	}
	
	fun stop() {
		job?.cancel()
		running = false
	}
}
