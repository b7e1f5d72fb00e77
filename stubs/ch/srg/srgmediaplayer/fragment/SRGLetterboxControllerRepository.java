// Stand-in for the maker's older player library (not served), written from its callers: the letterbox controllers by id, and which one is the main controller.
package ch.srg.srgmediaplayer.fragment;

import android.util.SparseArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;

public class SRGLetterboxControllerRepository {
    public interface Listener {
        default void onLetterboxControllerCreated(SRGLetterboxController letterboxController) {}
        default void onLetterboxMainControllerChange(SRGLetterboxController oldController, SRGLetterboxController newController) {}
    }

    private final SparseArray<SRGLetterboxController> controllers = new SparseArray<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private SRGLetterboxController mainController;

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The controller of this id; a new one (set up through the letterbox dependencies) if there is none. */
    public SRGLetterboxController getOrCreateController(int id) {
        SRGLetterboxController controller = controllers.get(id);
        if (controller == null || controller.isReleased()) {
            controller = new SRGLetterboxController(id);
            SRGLetterboxDependencies.getInstance().setupController(controller);
            controllers.put(id, controller);
            for (Listener listener : listeners) listener.onLetterboxControllerCreated(controller);
        }
        return controller;
    }

    public SRGLetterboxController getMainController() {
        return mainController;
    }

    void setMainController(SRGLetterboxController controller) {
        if (mainController != controller) {
            SRGLetterboxController old = mainController;
            mainController = controller;
            for (Listener listener : listeners) listener.onLetterboxMainControllerChange(old, controller);
        }
    }

    void remove(SRGLetterboxController controller) {
        if (controllers.get(controller.getId()) == controller) controllers.remove(controller.getId());
        if (mainController == controller) setMainController(null);
    }
}
