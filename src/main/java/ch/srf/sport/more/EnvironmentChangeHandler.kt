package ch.srf.sport.more

import ch.srf.android.data.commonpreferences.proto.gen.CommonPreferences

// Starts an environment switch only when the selection differs from the current one.
fun MoreViewModel.onEnvironmentChange(newEnv: CommonPreferences.SrfEnvironment) {
    if (uiState.value.srfEnv != newEnv) {
        changeEnvironment(newEnv)
        // Set after the switch starts; a repeated or null-equal selection leaves both untouched.
        isChangingEnv = true
    }
}
