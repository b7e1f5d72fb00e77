/*
 * Holds the image request timeout in milliseconds, used by withTimeoutOrNull.
 */
@file:JvmName("CustomNotificationFactoryKt")

package ch.srf.android.push.notification

const val IMAGE_REQUEST_TIMEOUT = 5000L
