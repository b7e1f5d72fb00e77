/*
 * Gathers three identifiers for the feedback form: the tracking ID, the Firebase installation ID
 * and the logged-in user ID. It exposes them as one query map. Each ID starts as null and is
 * filled in by a single coroutine. The map is therefore rebuilt as each value arrives, and
 * consumers must cope with null entries.
 */
package ch.srf.sport.more.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ch.srf.android.tracking.service.TrackingDataProvider

import com.google.firebase.installations.FirebaseInstallations

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    trackingDataProvider: TrackingDataProvider,
) : ViewModel() {
    private val trackingId = MutableStateFlow<String?>(null)
    private val firebaseId = MutableStateFlow<String?>(null)
    private val userId = MutableStateFlow<String?>(null)

    init {
        // Runs in order, so the user ID is only read after the Firebase ID request completes.
        viewModelScope.launch {
            trackingId.value = trackingDataProvider.getBaseInfo().trackingId.toString()
            firebaseId.value = FirebaseInstallations.getInstance().id.await()
            userId.value = trackingDataProvider.getLoginState().userId
        }
    }

    /**
     * All three sources start with a value, so combine emits a map of nulls right away. It emits
     * again after each assignment in init.
     */
    val queryParam = combine(trackingId, firebaseId, userId) { trackingId, firebaseId, userId ->
        mapOf(
            "trackingId" to trackingId,
            "firebaseId" to firebaseId,
            "userId" to userId,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), null)

    companion object
}
