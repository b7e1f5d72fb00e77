/*
 * Switches which of several registered fragments is visible in a container and keeps a stack of
 * integer ids so that back presses return to earlier ones. Entries are stored by id, and
 * setCurrentFragment builds one transaction that shows or adds the new fragment and hides or
 * removes the old one. It then records the old id, updates the StatefulFragment current flags,
 * sets the activity title and notifies the listener. onBackPress pops the newest id and replays
 * the switch with reverse animations. The fragment manager is the parent fragment's child manager,
 * or the activity's manager when there is no parent. The current id and the back stack can be
 * saved as a serializable object; restoring looks ids up in the entry map, so entries have to be
 * registered again before onRestoreBackStack.
 */
package ch.srf.android.core.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.srf.android.R;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.fragment.StatefulFragment;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Functions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentDelegate<T extends Fragment> implements OnBackPressListener, EventBus.Consumer
{
    /**
     * When true, a fragment that leaves is hidden and kept, and its entry is marked added so that
     * it is shown again later. When false, it is removed, its entry stays unmarked so the next
     * visit adds it again, and only lazy entries are allowed because they drop and later rebuild
     * their instance.
     */
    private final boolean hideFragments;
    private final int defaultContainerId;

    /**
     * Keyed by FragmentEntry.getId(); registering a second entry with the same id replaces the
     * first.
     */
    private final Map<Integer, FragmentEntry<T>> fragmentEntries = new HashMap<>();
    /**
     * Ids of earlier current entries, with the newest last. Forward switches push onto it and back
     * switches pop from it.
     */
    private final List<Integer> simpleBackStack = new ArrayList<>();
    /**
     * Null until registerFragment(entry, true), a successful setCurrentFragment or a restore that
     * finds its id. While it is null, onSaveBackStack returns null.
     */
    private FragmentEntry<T> currentEntry;
    private OnCurrentFragmentChangedListener onCurrentFragmentChangedListener;

    /**
     * With the activity constructor this is null and activity is set. With the fragment
     * constructor and a null parent, both stay null and getFragmentManager throws.
     */
    private Fragment parent;
    private AppCompatActivity activity;

    public FragmentDelegate(Fragment parent, int defaultContainerId, boolean hideFragments)
    {
        this.parent = parent;
        this.defaultContainerId = defaultContainerId;
        this.hideFragments = hideFragments;
    }

    /**
     * A delegate without parent, which uses the activity's fragment manager.
     */
    public FragmentDelegate(AppCompatActivity activity, int defaultContainerId, boolean hideFragments)
    {
        // The cast selects the Fragment constructor instead of this one. activity is assigned
        // afterwards because that constructor leaves it null.
        this((Fragment) null, defaultContainerId, hideFragments);
        this.activity = activity;
    }

    public void setOnCurrentFragmentChangedListener(OnCurrentFragmentChangedListener onCurrentFragmentChangedListener)
    {
        this.onCurrentFragmentChangedListener = onCurrentFragmentChangedListener;
    }

    /**
     * The saved object holds this live list rather than a copy, so navigation done before it is
     * serialized still changes what it contains.
     */
    public SavedBackStack onSaveBackStack()
    {
        if (null == currentEntry)
            return null;

        return new SavedBackStack(currentEntry.getId(), simpleBackStack);
    }

    /**
     * Restored ids are appended to whatever the stack already holds, and the argument must not be
     * null. LazyFragmentEntry extends SimpleFragmentEntry, so both kinds take their fragment from
     * the one the manager currently holds in the entry's container, replacing the instance they
     * held before.
     */
    public void onRestoreBackStack(SavedBackStack restoredBackStack)
    {
        if (restoredBackStack.entries != null)
            simpleBackStack.addAll(restoredBackStack.entries);

        currentEntry = fragmentEntries.get(restoredBackStack.current);

        if (currentEntry instanceof SimpleFragmentEntry)
            ((SimpleFragmentEntry) currentEntry).setFragment(findFragmentById(currentEntry.getContainerId()));
    }

    /*** fragment *****************************************************************************************************/

    public AppCompatActivity getActivity()
    {
        // Returns null while the parent is detached. The cast assumes the parent's host is an
        // AppCompatActivity.
        return parent != null ? (AppCompatActivity) parent.getActivity() : activity;
    }

    public FragmentManager getFragmentManager()
    {
        // Throws instead of returning null, so every caller can assume a manager, for example
        // findFragmentById and setCurrentFragment.
        FragmentManager fm = null;

        if (parent != null)
            fm = parent.getChildFragmentManager();
        else if (getActivity() != null)
            fm = getActivity().getSupportFragmentManager();

        if (fm == null)
            throw new IllegalStateException("no fragment manager available");

        return fm;
    }

    public T findFragmentById(int containerId)
    {
        // Unchecked cast: a fragment of another type in that container only fails where the caller
        // uses it as T.
        return (T) getFragmentManager().findFragmentById(containerId);
    }

    public FragmentEntry<T> getFragmentEntry(int id)
    {
        return fragmentEntries.get(id);
    }

    public T getFragment(int id)
    {
        FragmentEntry<T> fragmentEntry = getFragmentEntry(id);

        // For a lazy entry this call builds the fragment if it does not exist yet.
        return fragmentEntry != null ? fragmentEntry.getFragment() : null;
    }

    public void registerFragment(FragmentEntry<T> entry)
    {
        registerFragment(entry, false);
    }

    /**
     * No transaction is made here. makeCurrent only marks the entry current, flags it as added
     * when fragments are hidden, and sets its StatefulFragment flag with no old fragment and no
     * referrer.
     */
    public void registerFragment(FragmentEntry<T> entry, boolean makeCurrent)
    {
        if (entry instanceof SimpleFragmentEntry)
        {
            SimpleFragmentEntry simpleEntry = (SimpleFragmentEntry) entry;

            // A container id of 0 means "use the delegate's default container". This also applies
            // to lazy entries created without a container id.
            if (simpleEntry.containerId == 0)
                simpleEntry.containerId = defaultContainerId;
        }

        fragmentEntries.put(entry.getId(), entry);

        if (makeCurrent)
        {
            currentEntry = entry;
            currentEntry.setAdded(hideFragments);

            setCurrentDelegate(currentEntry.getFragment(), null, null);
        }
    }

    /*** current ******************************************************************************************************/

    public T getCurrentFragment()
    {
        return currentEntry != null ? currentEntry.getFragment() : null;
    }

    public void setCurrentFragment(int id)
    {
        setCurrentFragment(id, false);
    }

    /**
     * reverseAnimation is true only when called from onBackPress. It selects the left-to-right
     * animations and keeps the old id off the back stack.
     */
    private void setCurrentFragment(int id, boolean reverseAnimation)
    {
        // Returns without changing anything when the activity is gone or finishing, as judged by
        // ContextUtil.
        if (ContextUtil.isObsolete(getActivity()))
        {
            LogHelper.log(this, LogHelper.WARN, "call in obsolete context");
            return;
        }

        final FragmentEntry<T> entry = fragmentEntries.get(id);

        // An id that was never registered is a programming error and throws instead of being
        // ignored.
        if (null == entry)
            throw new IllegalArgumentException("no fragment found with id: " + id);

        // werden wir denn überhaupt etwas tun?
        if (entry == currentEntry)
        {
            // Choosing the entry that is already current only triggers a refresh. No transaction
            // is made and the back stack stays unchanged.
            entry.onFragmentRefresh();
            return;
        }

        FragmentTransaction ftx = getFragmentManager().beginTransaction();

        if (reverseAnimation)
        {
            ftx.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right);
        }
        else
        {
            ftx.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left);
        }

        // For a lazy entry this may create the fragment now. An entry that is not flagged added is
        // added to its container only when the fragment has no host, or when its own child manager
        // is not the manager used here.
        final T fragment = entry.getFragment();

        // neue Fragment anzeigen oder hinzufügen
        if (entry.isAdded())
        {
            // Only entries flagged by setAdded(true) get here, which happens only when
            // hideFragments is true.
            ftx.show(fragment);
        }
        else
        {
            // Fragment hinzufügen, falls es noch nicht hinzugefügt wurde
            if (fragment.getHost() == null || fragment.getChildFragmentManager() != getFragmentManager())
                ftx.add(entry.getContainerId(), fragment);

            // Keeps the entry unflagged when fragments are removed, so the next visit to it adds
            // the fragment again.
            entry.setAdded(hideFragments);
        }

        // Stays null when nothing was current before, and is then passed to setCurrentDelegate and
        // the listener as null.
        Fragment oldFragment = null;

        if (currentEntry != null)
        {
            // Fragment verstecken/entfernen
            oldFragment = currentEntry.getFragment();

            // Das Fragement only removen, wenn es nicht innerhalb des anderen Fragmentes verschachtelt ist.
            if (oldFragment.isAdded() && oldFragment.getChildFragmentManager() != getFragmentManager())
            {
                // If the old entry is not lazy, the exception is thrown before commit, so the
                // queued transaction is never committed and currentEntry does not change. Clearing
                // a lazy entry's fragment makes its next getFragment build a new instance.
                if (hideFragments)
                    ftx.hide(currentEntry.getFragment());
                else
                {
                    ftx.remove(currentEntry.getFragment());

                    if (!(currentEntry instanceof LazyFragmentEntry))
                        throw new IllegalStateException("Only fragments of lazy entries can be recreated and therefore removed.");

                    ((LazyFragmentEntry) currentEntry).setFragment(null);
                }
            }

            // Example: stack [1, 2] with entry 3 current. A back press removes 2, leaving [1], and
            // switches to 2 without pushing 3, so another back press goes to 1.
            if (!reverseAnimation)
                simpleBackStack.add(currentEntry.getId());
        }

        currentEntry = entry;

        // A Referrer is passed only for back navigation; forward switches pass null to both
        // StatefulFragments.
        setCurrentDelegate(currentEntry.getFragment(), oldFragment, reverseAnimation ? new Referrer(this, "Back-Navigation") : null);

        getActivity().setTitle(entry.getTitle());

        // commit only schedules the transaction, so the listener below can run before the fragment
        // changes are carried out.
        ftx.commit();

        // callback
        if (onCurrentFragmentChangedListener != null)
            onCurrentFragmentChangedListener.onCurrentFragmentChanged(currentEntry.getContainerId(), fragment, oldFragment, reverseAnimation);
    }

    /**
     * Null fragments or fragments that are not StatefulFragments are skipped by the instanceof
     * checks. The new fragment is marked current before the old one is cleared.
     */
    private void setCurrentDelegate(Fragment current, Fragment old, Referrer referrer)
    {
        if (current instanceof StatefulFragment)
            ((StatefulFragment) current).setCurrent(true, referrer);

        if (old instanceof StatefulFragment)
            ((StatefulFragment) old).setCurrent(false, referrer);
    }

    /*** back press ***************************************************************************************************/

    // reagieren wir nur auf back-pressed, wenn wir in der Viewport sind
    @Override
    public boolean onBackPress()
    {
        // A delegate nested in a parent fragment that is not in the viewport returns false, so the
        // caller can ask other listeners or fall back to default handling.
        if (!(parent == null || FragmentUtil.isInViewport(parent)))
            return false;

        if (simpleBackStack.size() > 0)
        {
            // The argument is a primitive int, so List.remove(int) removes by position, here the
            // newest id, instead of removing a matching Integer value.
            int backKey = simpleBackStack.remove(simpleBackStack.size() - 1);

            setCurrentFragment(backKey, true);

            // Returns true even when setCurrentFragment returned early because the context was
            // obsolete; the popped id is gone in that case.
            return true;
        }

        return false;
    }

    /*** event bus consumer *******************************************************************************************/

    @Override
    public void onEventBusEvent(EventBus.Event event)
    {
        // Forwards every bus event to the host activity when it is itself a consumer; otherwise
        // the event is dropped.
        if (getActivity() instanceof EventBus.Consumer)
            ((EventBus.Consumer) getActivity()).onEventBusEvent(event);
    }

    /*** interface ****************************************************************************************************/

    public interface OnCurrentFragmentChangedListener
    {
        /**
         * reverseAnimation is true for back navigation. oldFragment is null when nothing was
         * current before.
         */
        void onCurrentFragmentChanged(int containerId, Fragment newFragment, Fragment oldFragment, boolean reverseAnimation);
    }

    /**
     * isAdded and setAdded track whether the delegate considers the fragment already in the
     * manager. This decides between show and add in setCurrentFragment.
     */
    public interface FragmentEntry<T extends Fragment>
    {
        int getId();

        T getFragment();

        String getTitle();

        void onFragmentRefresh();

        void setAdded(boolean added);

        boolean isAdded();

        int getContainerId();
    }

    /*** entry ********************************************************************************************************/

    public static class SimpleFragmentEntry<T extends Fragment> implements FragmentEntry<T>
    {

        /**
         * Used as the key in the delegate's entry map and as the value stored on the back stack.
         */
        private final int id;
        private final String title;
        private T fragment;
        private boolean added;
        /**
         * Not final because registerFragment replaces 0 with the delegate's default container.
         */
        private int containerId;

        public SimpleFragmentEntry(int id, T fragment, String title, int containerId)
        {
            this.id = id;
            this.fragment = fragment;
            this.title = title;
            this.containerId = containerId;
        }

        /**
         * Package-private: used by onRestoreBackStack to rebind after restore, and by the lazy
         * subclass to store or clear its built instance.
         */
        void setFragment(T fragment)
        {
            this.fragment = fragment;
        }

        @Override
        public void onFragmentRefresh()
        {
            // empty
        }

        @Override
        public void setAdded(boolean added)
        {
            this.added = added;
        }

        @Override
        public boolean isAdded()
        {
            return added;
        }

        @Override
        public int getId()
        {
            return id;
        }

        @Override
        public T getFragment()
        {
            return fragment;
        }

        @Override
        public String getTitle()
        {
            return title;
        }

        @Override
        public int getContainerId()
        {
            return containerId;
        }
    }

    /**
     * Builds its fragment on first use and can drop it again, which is what allows removal when
     * fragments are not hidden.
     */
    public static class LazyFragmentEntry<T extends Fragment> extends SimpleFragmentEntry<T>
    {
        private final Builder<T> builder;

        public LazyFragmentEntry(int id, Builder<T> builder, String title, int containerId)
        {
            super(id, null, title, containerId);

            this.builder = builder;
        }

        /**
         * Container id 0 is replaced by the delegate's default when the entry is registered.
         */
        public LazyFragmentEntry(int id, Builder<T> builder, String title)
        {
            this(id, builder, title, 0);
        }

        @Override
        public T getFragment()
        {
            T fragment = super.getFragment();

            if (null == fragment)
            {
                // The builder is called only when no instance is stored. The result is stored, so
                // later calls return it until setFragment(null) clears it.
                fragment = Functions.checkedException(() ->
                {
                    T newFragment = builder.newInstance();
                    setFragment(newFragment);
                    return newFragment;
                });
            }

            return fragment;
        }

        public interface Builder<T extends Fragment>
        {
            T newInstance();
        }
    }

    /*** backstack ****************************************************************************************************/

    public static class SavedBackStack implements Serializable
    {
        // current fragment
        int current;
        // simple backstack
        List<Integer> entries;

        /**
         * Keeps the given list reference, so it shares the delegate's live back stack.
         */
        SavedBackStack(int current, List<Integer> entries)
        {
            super();

            this.current = current;
            this.entries = entries;
        }
    }
}
