@file:JvmName("ResultKt")

package ch.srf.android.data.util

/**
 * Transforms the data in the given [Result] into something else while preserving the state metadata
 */
fun <T, S> Result<T>.map(fn: (T) -> S): Result<S> =
	when (this) {
		is SuccessResult -> SuccessResult(fn(data))
		is LoadingResult -> LoadingResult
		is ErrorResult -> ErrorResult(message)
	}
