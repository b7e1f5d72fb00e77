package ch.srf.android.data.util

/**
 * A wrapper for data that may be transient or has an error as source.
 */
data class SuccessResult<T>(

	val data: T
) : Result<T>()
