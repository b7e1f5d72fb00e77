/*
 * Exposes a fixed set of icons as static Lazy holders, so no ImageVector is built until a caller
 * first reads that holder's value. Each holder wraps an IconVectors instance made with its own
 * number, from 6 to 16. Kotlin's lazy keeps the first result it builds and returns that same
 * vector on later reads.
 */
package ch.alririo.androidx.mediarouter.compose;

import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the icons, each created lazily on first use.
 */
public final class Icons {

    /**
     * Single shared instance; the Lazy fields are static, so reading them does not need it.
     */
    public static final Icons INSTANCE = new Icons();

    /**
     * Audiotrack Icon
     */
    public static final Lazy<ImageVector> Audiotrack$delegate = LazyKt.lazy(new IconVectors(6));

    /**
     * Cast Icon
     */
    public static final Lazy<ImageVector> Cast$delegate = LazyKt.lazy(new IconVectors(9));

    /**
     * Close Icon
     */
    public static final Lazy<ImageVector> Close$delegate = LazyKt.lazy(new IconVectors(10));

    /**
     * ExpandMore Icon
     */
    public static final Lazy<ImageVector> ExpandMore$delegate = LazyKt.lazy(new IconVectors(11));

    /**
     * Pause Icon
     */
    public static final Lazy<ImageVector> Pause$delegate = LazyKt.lazy(new IconVectors(12));

    /**
     * PlayArrow Icon
     */
    public static final Lazy<ImageVector> PlayArrow$delegate = LazyKt.lazy(new IconVectors(13));

    /**
     * Speaker Icon
     */
    public static final Lazy<ImageVector> Speaker$delegate = LazyKt.lazy(new IconVectors(14));

    /**
     * SpeakerGroup Icon
     */
    public static final Lazy<ImageVector> SpeakerGroup$delegate = LazyKt.lazy(new IconVectors(15));

    /**
     * Stop Icon
     */
    public static final Lazy<ImageVector> Stop$delegate = LazyKt.lazy(new IconVectors(16));

    /**
     * Tv Icon
     */
    public static final Lazy<ImageVector> Tv$delegate = LazyKt.lazy(new IconVectors(7));

    /**
     * Wifi Icon
     */
    public static final Lazy<ImageVector> Wifi$delegate = LazyKt.lazy(new IconVectors(8));

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private Icons() {
    }
}
