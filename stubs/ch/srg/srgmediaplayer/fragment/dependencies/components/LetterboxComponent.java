// Stand-in for the maker's older player library (not served), written from its callers: Dagger component of the letterbox.
package ch.srg.srgmediaplayer.fragment.dependencies.components;

import ch.srg.srgmediaplayer.fragment.SRGLetterbox;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxMediaFetcher;
import ch.srg.srgmediaplayer.service.LetterboxUserInteractionManager;

public interface LetterboxComponent {
    void inject(SRGLetterboxDependencies dependencies);

    void inject(SRGLetterbox letterbox);

    void inject(SRGLetterboxController controller);

    LetterboxUserInteractionManager getLetterboxUserInteractionManager();

    SRGLetterboxMediaFetcher getSRGLetterboxMediaFetcher();
}
