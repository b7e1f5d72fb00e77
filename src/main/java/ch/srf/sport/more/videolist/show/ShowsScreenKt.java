package ch.srf.sport.more.videolist.show;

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

public abstract class ShowsScreenKt {
    /**
     * Shows entry of the shared video list screen; the view model is optional and, when not
     * supplied by the caller, comes from Hilt.
     */
    public static final void ShowsScreen(ShowsViewModel model, Composer composer, int $changed) {
        ShowsViewModel showsViewModel;
        ComposerImpl composer2 = (ComposerImpl) composer;
        composer2.startRestartGroup(-1669396963);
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
                showsViewModel = (ShowsViewModel) UriKt.viewModel(ShowsViewModel.class, localViewModelStoreOwner, (String) null, hiltViewModelFactory, localViewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) localViewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE, composer2);
                composer2.end(false);
                composer2.end(false);
            } else {
                composer2.skipToGroupEnd();
                showsViewModel = model;
            }
            composer2.endDefaults();
            State collectAsStateWithLifecycle = ExtrasKt.collectAsStateWithLifecycle(showsViewModel.uiState, composer2);
            // The refresh callback is remembered and recreated only when the view model instance
            // changes, so recompositions pass a stable reference.
            VideoListViewModel videoListViewModel = showsViewModel;
            boolean changed = composer2.changedInstance(videoListViewModel);
            Object it$iv = composer2.rememberedValue();
            if (changed || it$iv == Composer$Companion.Empty) {
                Object value$iv = new MainActivity$onCreate$2$1$1$1$3$1(0, videoListViewModel, ShowsViewModel.class, "onRefresh", "onRefresh()V", 0, 16);
                composer2.updateRememberedValue(value$iv);
                it$iv = value$iv;
            }
            SportContentId sportContentId = SportContentId.SHOWS;
            // The trailing 6 marks the content id argument as static for the callee.
            VideoListScreenKt.VideoListScreen(sportContentId, (GetVideoListState) collectAsStateWithLifecycle.getValue(), (Function0) (KFunction) it$iv, R.string.more_shows_settings_item, composer2, 6);
            showsViewModel = (ShowsViewModel) videoListViewModel;
        } else {
            composer2.skipToGroupEnd();
            showsViewModel = model;
        }
        RecomposeScopeImpl endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block recomposes this screen with the same model and flags.
            endRestartGroup.block = new MainActivity$$ExternalSyntheticLambda0(showsViewModel, $changed, 25);
        }
    }
}
