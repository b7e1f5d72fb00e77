/*
 * Maps each SrfEnvironment to its image host; because the when has no else branch, a new
 * environment breaks compilation until it is added here.
 */
@file:JvmName("RokkaResolverKt")

package ch.srf.android.teaser.image

import ch.srf.android.network.SrfEnvironment

internal val SrfEnvironment.rokkaHost: String
    get() = when (this) {
        SrfEnvironment.Dev -> "www.dev.srf.ch"
        SrfEnvironment.Int -> "www.int.srf.ch"
        SrfEnvironment.Prod -> "www.srf.ch"
    }
