/*
 * Keeps controllers under string keys through weak references, so storing one does not keep it
 * alive; every method is synchronized on the registry.
 */
package ch.srg.srgmediaplayer.fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class SRGLetterboxInstanceRegistry {

    private final HashMap<String, WeakReference<SRGLetterboxController>> instances = new HashMap<>();

    public final synchronized void store(String key, SRGLetterboxController instance) {
        instances.put(key, new WeakReference<>(instance));
    }

    public final synchronized SRGLetterboxController retrieve(String key) {
        // The entry is removed on retrieval, so each key yields its controller once; null comes
        // back if the key is absent or the controller was already collected.
        WeakReference<SRGLetterboxController> reference = instances.remove(key);
        return reference != null ? reference.get() : null;
    }

    public final synchronized void clean() {
        instances.clear();
    }

}
