/*
 * Loads the sport navigation and pairs each sport with the contests taken from its items. Any
 * failure is reported and then rethrown to the caller.
 */
package ch.srf.sport

import ch.srf.android.network.ExceptionReporter
import ch.srf.sport.model.SportWithContests
import ch.srf.sport.result.GetSportNavigation
import ch.srf.sport.result.getContests
import java.util.concurrent.CancellationException
import javax.inject.Inject

class GetSportsWithContests @Inject constructor(
	private val getSportNavigation: GetSportNavigation,
	private val exceptionReporter: ExceptionReporter,
) {
	suspend operator fun invoke(): List<SportWithContests> {
		// Cancellation is caught first because it is also an Exception. Otherwise it would reach
		// the reporting branch below.
		return try {
			getSportNavigation().map { SportWithContests(it.sport, it.items.getContests()) }
		} catch (throwable: CancellationException) {
			throw throwable // Do not record CancellationException to exceptionReporter!
		} catch (exception: Exception) {
			exceptionReporter.record(exception)
			throw exception
		}
	}
}
