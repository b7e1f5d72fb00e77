/*
 * Internal contract for types that expose a livestream start time, which may be null.
 */
package ch.srf.android.media

import java.time.OffsetDateTime

internal interface Livestream  {
    val streamStartTime: OffsetDateTime?
}
