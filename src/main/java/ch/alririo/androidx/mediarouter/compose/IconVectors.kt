/*
 * Supplies a filled Material icon vector for an integer id, as a function object that can be
 * handed to a lazy delegate as its initialiser.
 */
package ch.alririo.androidx.mediarouter.compose

import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Speaker
import androidx.compose.material.icons.filled.SpeakerGroup
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons

/** The lazy initialisers of [Icons]: id picks the icon that the delegate of that name holds. */
class IconVectors(private val id: Int) : () -> ImageVector {
    /**
     * Each id from 6 to 15 picks one fixed icon, for example IconVectors(9)() returns Filled.Cast.
     * Every other id, negative or above 15 included, falls to the else branch and returns Stop, so
     * any id yields some icon and never an exception.
     */
    override fun invoke(): ImageVector = when (id) {
        6 -> MaterialIcons.Filled.Audiotrack
        7 -> MaterialIcons.Filled.Tv
        8 -> MaterialIcons.Filled.Wifi
        9 -> MaterialIcons.Filled.Cast
        10 -> MaterialIcons.Filled.Close
        11 -> MaterialIcons.Filled.ExpandMore
        12 -> MaterialIcons.Filled.Pause
        13 -> MaterialIcons.Filled.PlayArrow
        14 -> MaterialIcons.Filled.Speaker
        15 -> MaterialIcons.Filled.SpeakerGroup
        else -> MaterialIcons.Filled.Stop
    }
}
