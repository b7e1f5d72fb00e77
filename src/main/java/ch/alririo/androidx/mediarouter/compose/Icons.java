package ch.alririo.androidx.mediarouter.compose;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;

import kotlin.LazyKt__LazyJVMKt;
import kotlin.SynchronizedLazyImpl;

/**
 * Holds the icons, each created lazily on first use.
 */
public final class Icons {

    /**
     * Single shared holder; the constructor is private so this is the only instance.
     */
    public static final Icons INSTANCE = new Icons();

    /**
     * Audiotrack Icon
     */
    public static final SynchronizedLazyImpl Audiotrack$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(6));

    /**
     * Cast Icon
     */
    public static final SynchronizedLazyImpl Cast$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(9));

    /**
     * Close Icon
     */
    public static final SynchronizedLazyImpl Close$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(10));

    /**
     * ExpandMore Icon
     */
    public static final SynchronizedLazyImpl ExpandMore$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(11));

    /**
     * Pause Icon
     */
    public static final SynchronizedLazyImpl Pause$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(12));

    /**
     * PlayArrow Icon
     */
    public static final SynchronizedLazyImpl PlayArrow$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(13));

    /**
     * Speaker Icon
     */
    public static final SynchronizedLazyImpl Speaker$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(14));

    /**
     * SpeakerGroup Icon
     */
    public static final SynchronizedLazyImpl SpeakerGroup$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(15));

    /**
     * Stop Icon
     */
    public static final SynchronizedLazyImpl Stop$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(16));

    /**
     * Tv Icon
     */
    public static final SynchronizedLazyImpl Tv$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(7));

    /**
     * Wifi Icon
     */
    public static final SynchronizedLazyImpl Wifi$delegate = LazyKt__LazyJVMKt.lazy(new UtilsKt$$ExternalSyntheticLambda0(8));

    /**
     * Private so no other instance can be made; all icons hang off INSTANCE and the static
     * delegates.
     */
    private Icons() {
    }
}
