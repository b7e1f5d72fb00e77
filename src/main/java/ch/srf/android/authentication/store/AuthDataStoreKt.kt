package ch.srf.android.authentication.store
