/*
 * Declares what the tracking code reads from its host: whether Mapp and UDP are enabled, plus user
 * settings, login state and base info.
 */
package ch.srf.android.tracking.service

import ch.srf.android.tracking.LoginState
import ch.srf.android.tracking.UserSettingsInfo
import ch.srf.android.tracking.metadata.BaseInfo
import kotlinx.coroutines.flow.Flow

/**
 * Provides the information that is queried by the tracking library.
 */
public interface TrackingDataProvider {
    public val isMappEnabled: Flow<Boolean>
    public val isUdpEnabled: Flow<Boolean>
    public suspend fun getUserSettingsInfo(): UserSettingsInfo
    public suspend fun getLoginState(): LoginState
    public suspend fun getBaseInfo(): BaseInfo
}
