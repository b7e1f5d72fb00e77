package ch.srf.sport.more.videolist.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.State;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ch.srf.android.teaser.uc.GetVideoListState;
import ch.srf.sport.MainActivity$$ExternalSyntheticLambda0;
import ch.srf.sport.MainActivity$onCreate$2$1$1$1$3$1;
import ch.srf.sport.R;
import ch.srf.sport.more.videolist.VideoListScreenKt;
import ch.srf.sport.more.videolist.VideoListViewModel;
import ch.srf.sport.tracking.SportContentId;

import coil3.ExtrasKt;
import coil3.UriKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;

public abstract class VideoScreenKt {
    /**
     * Videos entry of the shared video list screen, mirroring the shows screen with a different
     * content id and title resource.
     */
    public static final void VideoScreen(VideoViewModel model, Composer composer, int $changed) {
        VideoViewModel videoViewModel;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(1110416750);
        // Bit 0 of $changed is always forced on here, so the body runs unless the composer reports
        // that nothing changed and skipping is allowed.
        if (composer2.shouldExecute(($changed | 2) & 1, (($changed | 2) & 3) != 2)) {
            composer2.startDefaults();
            // Resolve the default only on first composition or when defaults were invalidated;
            // otherwise the previously supplied model is kept.
            if ((($changed & 1) == 0) || (composer2.getDefaultsInvalid())) {
                // Default parameter: obtain the view model through Hilt
                composer2.startReplaceableGroup(1890788296);
                LocalViewModelStoreOwner.INSTANCE.getClass();
                ViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.getCurrent(composer2);
                // Without a store owner there is nowhere to scope the view model, so composition
                // fails fast instead of creating an unscoped instance.
                if (localViewModelStoreOwner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                HiltViewModelFactory hiltViewModelFactory = HiltViewModelKt.createHiltViewModelFactory(localViewModelStoreOwner, composer2);
                composer2.startReplaceableGroup(1729797275);
                // Creation extras fall back to the empty set when the owner offers no default
                // factory.
                videoViewModel = (VideoViewModel) UriKt.viewModel(VideoViewModel.class, localViewModelStoreOwner, (String) null, hiltViewModelFactory, localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer2);
                composer2.end(false);
                composer2.end(false);
            } else {
                composer2.skipToGroupEnd();
                videoViewModel = model;
            }
            composer2.endDefaults();
            State collectAsStateWithLifecycle = ExtrasKt.collectAsStateWithLifecycle(videoViewModel.uiState, composer2);
            SportContentId sportContentId = SportContentId.VIDEOS;
            GetVideoListState getVideoListState = (GetVideoListState) collectAsStateWithLifecycle.getValue();
            // The refresh callback is remembered and recreated only when the view model instance
            // changes, so recompositions pass a stable reference.
            boolean changed = composer2.changedInstance(videoViewModel);
            Object it$iv = composer2.rememberedValue();
            if (changed || it$iv == Composer$Companion.Empty) {
                // The last argument selects a different case of the shared callback class than the
                // shows screen, which passes 16.
                Object value$iv = new MainActivity$onCreate$2$1$1$1$3$1(0, videoViewModel, VideoViewModel.class, "onRefresh", "onRefresh()V", 0, 17);
                composer2.updateRememberedValue(value$iv);
                it$iv = value$iv;
            }
            VideoListViewModel videoListViewModel = videoViewModel;
            VideoListScreenKt.VideoListScreen(sportContentId, getVideoListState, (Function0) (KFunction) it$iv, R.string.more_videos_settings_item, composer2, 6);
            videoViewModel = (VideoViewModel) videoListViewModel;
        } else {
            composer2.skipToGroupEnd();
            videoViewModel = model;
        }
        RecomposeScopeImpl endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block recomposes this screen with the same model and flags.
            endRestartGroup.block = new MainActivity$$ExternalSyntheticLambda0(videoViewModel, $changed, 26);
        }
    }
}
