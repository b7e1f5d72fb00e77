/*
 * Calls a single-method Consumer on each tab of a TabLayout, in index order from 0 to the last
 * tab.
 */
package ch.srf.android.component.util;

import com.google.android.material.tabs.TabLayout;

public class Iterators {

    public static void each(Consumer<TabLayout.Tab> consumer, TabLayout tabs) {
        //noinspection Convert2streamapi
        for (int i = 0; i < tabs.getTabCount(); i++) {
            consumer.consume(tabs.getTabAt(i));
        }
    }

    public interface Consumer<T> {
        void consume(T item);
    }
}
