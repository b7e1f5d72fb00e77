/*
 * Keeps per-page state for the fragments of a column pager inside a ViewModel, keyed by fragment
 * id. Each state holds the teaser list, scroll position, sport and contest keys and a creation
 * timestamp. get returns the stored state for an id, or creates and stores a fresh one if none
 * exists or it is expired. Because the states live in a ViewModel, they outlast recreation of the
 * fragments that read and write them.
 */
package ch.srf.sport.model;

import androidx.lifecycle.ViewModel;

import ch.srf.android.basic.Optional;
import ch.srf.sport.model.cms.Teaser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Add persistency to fragments of ViewPager.
 * Store last ScrollPosition, TeaserList and SportKey
 */
public class ColumnPagerViewModel extends ViewModel {

    /**
     * Maps fragment id to its state. At most one state per id, since get replaces any expired
     * entry.
     */
    private HashMap<String, ColumnFragmentState> columnFragmentStates = new HashMap<>();

    public ColumnFragmentState get(String fragmentId) {
        ColumnFragmentState state = columnFragmentStates.get(fragmentId);

        // create new one if cache expired
        if (state == null || state.isExpired()) {
            // isExpired currently always returns false, so a new state is made only when the id
            // has no entry yet.
            state = new ColumnFragmentState(fragmentId);
            columnFragmentStates.put(fragmentId, state);
        }

        return state;
    }

    public void resetState() {
        // After a reset, the next get for any id returns a fresh state with default values.
        columnFragmentStates.clear();
    }

    public static class ColumnFragmentState {
        List<Teaser> teaserList = new ArrayList<>();
        /**
         * The default is -1 until a scroll position is written.
         */
        Integer scrollPosition = -1;
        /**
         * Set when the state is created. setTimestamp can overwrite it.
         */
        Date timestamp = new Date();
        Optional<String> sportKey = Optional.Companion.empty();
        Optional<String> contestKey = Optional.Companion.empty();
        String fragmentId;

        public ColumnFragmentState(String fragmentId) {
            this.fragmentId = fragmentId;
        }

        public String getFragmentId() {
            return fragmentId;
        }

        public List<Teaser> getTeaserList() {
            return teaserList;
        }

        public void setTeaserList(List<Teaser> teaserList) {
            this.teaserList = teaserList;
        }

        public Integer getScrollPosition() {
            return scrollPosition;
        }

        public void setScrollPosition(Integer scrollPosition) {
            this.scrollPosition = scrollPosition;
        }

        public void setTimestamp(Date timestamp) {
            this.timestamp = timestamp;
        }

        public Optional<String> getSportKey() {
            return sportKey;
        }

        public void setSportKey(Optional<String> sportKey) {
            this.sportKey = sportKey;
        }

        public Optional<String> getContestKey() {
            return contestKey;
        }

        public void setContestKey(Optional<String> contestKey) {
            this.contestKey = contestKey;
        }

        boolean isExpired() {
            return false;
        }
    }
}
