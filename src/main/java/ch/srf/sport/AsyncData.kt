package ch.srf.sport

/**
 * Three load states; Ready holds the loaded value.
 */
sealed interface AsyncData<out T> {

    data object Loading : AsyncData<Nothing>

    data class Error(val throwable: Throwable) : AsyncData<Nothing>

    data class Ready<T>(val data: T) : AsyncData<T>
}
