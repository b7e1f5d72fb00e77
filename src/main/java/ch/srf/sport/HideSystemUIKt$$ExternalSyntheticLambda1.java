/*
 * One Function2 class serves many Compose callbacks that each capture a single boolean. The
 * integer in $r8$classId picks which composable function invoke calls with that boolean, the
 * Composer and the change flags. Case 0 calls HideSystemUI directly and passes
 * updateChangedFlags(1) instead of the incoming flags. Cases 1 to 23 forward the incoming int
 * unchanged to functions in PlayPauseSkipKt, PlayerFullscreenButtonKt, PlayerSettingsButtonKt,
 * PlayerWithChaptersAndCastSupportKt, PushNotActiveBannerKt, SmallArticleTeaserKt and ErrorViewKt.
 * Both fields are final, so a given instance always runs the same branch with the same boolean.
 */
package ch.srf.sport;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextRangeKt;

import ch.srf.android.player.PlayPauseSkipKt;
import ch.srf.android.player.PlayerFullscreenButtonKt;
import ch.srf.android.player.PlayerSettingsButtonKt;
import ch.srf.android.player.PlayerWithChaptersAndCastSupportKt;
import ch.srf.android.push.ui.PushNotActiveBannerKt;
import ch.srf.android.teaser.ui.SmallArticleTeaserKt;
import ch.srf.android.ui.error.ErrorViewKt;

import coil3.UriKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HideSystemUIKt$$ExternalSyntheticLambda1 implements Function2 {
    /**
     * Selects the branch in invoke: 0 runs HideSystemUI, 1 to 23 run the listed functions, and any
     * other value runs the default branch.
     */
    public final int $r8$classId;
    /**
     * The captured boolean, passed as the first argument in every branch.
     */
    public final boolean f$0;

    // Always selects the HideSystemUI lambda
    public HideSystemUIKt$$ExternalSyntheticLambda1(boolean value, int unusedClassId) {
        this.$r8$classId = 0;
        this.f$0 = value;
    }

    /**
     * The byte parameter gives this constructor a signature distinct from the two-argument one,
     * whose leading types are the same. classId is stored as given, so it decides the branch
     * directly.
     */
    public HideSystemUIKt$$ExternalSyntheticLambda1(boolean value, int classId, byte marker) {
        this.$r8$classId = classId;
        this.f$0 = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is unboxed as an Integer in every branch, so a null or a non-Integer
        // value fails with an exception whatever the id.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The caller's change flags are read but not forwarded here. HideSystemUI always
                // receives updateChangedFlags(1), whatever int arrived.
                UriKt.HideSystemUI(this.f$0, composer, TextRangeKt.updateChangedFlags(1));
                // Only this branch builds its return value itself; every other branch returns
                // whatever the called function returns.
                return Unit.INSTANCE;
            case 1:
                // Each of cases 1 to 23 passes f$0, the Composer and the unboxed flags straight
                // through, in the same order.
                return PlayPauseSkipKt.$r8$lambda$wGW18aSiD_ZFZvIAG4RKX2S_VBY(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return PlayPauseSkipKt.$r8$lambda$CDU24Xd3h7TdiziPfCoA_VmBNUM(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return PlayPauseSkipKt.$r8$lambda$QDNPKs2Q_bULxietoG7kA0Ev7Jg(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return PlayPauseSkipKt.$r8$lambda$VfuKbQbXE_ES66GzZlmkQDZkht4(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                return PlayerFullscreenButtonKt.$r8$lambda$8UwMdh_jjHwiwF_4Pnirj0zQxOw(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return PlayerFullscreenButtonKt.$r8$lambda$xu7TgqzOz__V3g0vOq0rR44_EUY(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return PlayerSettingsButtonKt.$r8$lambda$B0KMy00UTOEIVw_4FoY4CaEb_SY(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return PlayerWithChaptersAndCastSupportKt.$r8$lambda$njn5fCXlSGJ5XTlIrtZVmDjxNxI(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                return PlayerWithChaptersAndCastSupportKt.$r8$lambda$lNoFZDHgAM857QVF4iz8iy0qv74(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                return PushNotActiveBannerKt.$r8$lambda$bhjtIWmW7I_UDC6n0J12ZuGLMeQ(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 11:
                return SmallArticleTeaserKt.$r8$lambda$Bf_Z4MF3YHI_hMQwLJhrss6cZHA(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 12:
                return SmallArticleTeaserKt.$r8$lambda$wfQRdVaqKXQB_krJG4RzBPKSZiM(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 13:
                return SmallArticleTeaserKt.$r8$lambda$hhtgqXddTC7_Anxu0lIp_8wK0RQ(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 14:
                return SmallArticleTeaserKt.$r8$lambda$T4H32ePuFFjGQuBgxNGkV2LNyuI(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 15:
                return SmallArticleTeaserKt.$r8$lambda$FDBWbDdVL51BS7aASaZ_3R0uMzk(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 16:
                return SmallArticleTeaserKt.$r8$lambda$Ty0srzuvH_DXhiTDmNiCH9kXTkE(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 17:
                return SmallArticleTeaserKt.$r8$lambda$TOOYlewt_23VIl2uitfmyfnurUM(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 18:
                return SmallArticleTeaserKt.$r8$lambda$aRSBNbQUcfYxJAxPj_KuKKhuxs8(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 19:
                return SmallArticleTeaserKt.$r8$lambda$Z3hctsNTG4i1oGZXanu8TWIqzFc(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 20:
                return SmallArticleTeaserKt.$r8$lambda$jO9MwRj_xAkD4tnX6nvbEKA0AHw(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 21:
                return SmallArticleTeaserKt.$r8$lambda$L7_yBIdesQg8oUzD1knWE_fHKQw(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 22:
                return SmallArticleTeaserKt.$r8$lambda$20rUVTrFbFtBwHZ0txGIUD97Ns0(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 23:
                return ErrorViewKt.$r8$lambda$x2IvOrnHz4A4pY2_PUDif9RVhvc(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
            // Any id outside 0 to 23, negative ones included, runs this branch.
            default:
                return ErrorViewKt.$r8$lambda$qdN2m2MUpP_jQRpUbolIPhG4zpY(this.f$0, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
