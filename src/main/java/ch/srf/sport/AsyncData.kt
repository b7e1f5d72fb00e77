package ch.srf.sport

/**
 * Three load states; Ready holds an untyped value, so consumers must cast data themselves.
 */
sealed interface AsyncData {

    data object Loading : AsyncData

    data class Error(val throwable: Throwable) : AsyncData

    data class Ready(val data: Any?) : AsyncData
}
