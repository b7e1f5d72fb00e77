/*
 * Tokyo 2020 look and behaviour for the sport app theme: a toolbar logo and menu icon for the menu
 * item keyed "tokyo2020", an app bar background, one analytics event class for every column, and
 * teaser delegates chosen by teaser type. LIVE_STREAM and LIVE teasers each get a delegate that
 * owns one ExtensionTeaser, rendered by LiveAdapterDelegate into ThemeViewHolder, and a click on
 * one opens a deep link through ViewCommand. RESULTS gets a delegate that supplies one
 * SportResultItem and no adapter delegate. Each call of the teaser factory builds new delegates,
 * so no teaser state is shared between calls.
 */
package ch.srf.sport.theme.impl;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.sport.R;
import ch.srf.sport.analytics.LandingPageViewEvent;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MegaEvents;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SportResultItem;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.theme.Theme;
import ch.srf.sport.theme.ext.ExtensionTeaser;
import ch.srf.sport.theme.ext.TeaserDelegate;
import ch.srf.sport.theme.ext.TeaserDelegateFactory;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

public class Tokyo2020 extends AbstractTheme {

    private static final String TITLE_LIVESTREAMS = "Tokyo Livestreams";
    private static final String TITLE_SCHEDULE = "Olympia Zeitplan";
    /**
     * Also used as the title of the LIVE teaser, not only for results.
     */
    private static final String TITLE_RESULTS = "Tokyo 2020";

    private static final String KEY_TV = "tokyo_tv";

    private static final String DEEPLINK_LIVESTREAMS = "srfsport://sportevent?sportKey=olympia";
    /**
     * Opened by launchResultWidget when a LIVE teaser is clicked.
     */
    public static final String DEEPLINK_RESULTS = "srfsport://megaevent?eventName=tokyo2020&column=tokyo_results";

    @Override
    public int getToolbarLogo(MenuItem item, boolean isBottomNavigation) {
        // The logo shows only in the top toolbar; bottom navigation and every other key get 0,
        // which is never a valid Android resource id.
        if (!isBottomNavigation && "tokyo2020".equals(item.getKey())) {
            return R.drawable.ic_header_srftokyo;
        }

        return 0;
    }

    @Override
    public int getBottomOrBurgerMenuIcon(MenuItem item) {
        if ("tokyo2020".equals(item.getKey())) {
            return R.drawable.menu_icon_tokyo2020;
        }

        // Keys other than tokyo2020 keep the base theme's icon.
        return super.getBottomOrBurgerMenuIcon(item);
    }

    @Override
    public TeaserDelegateFactory getTeaserFactory() {
        // The column argument is ignored, so every column gets the same delegates for a given
        // type; any other type yields an empty array.
        return (type,column) -> {
            switch (type) {
                case LIVE_STREAM:
                    return
                        new TeaserDelegate[] {
                            new LiveStreamTeaserDelegate(TITLE_LIVESTREAMS, R.layout.item_teaser_olympia, 0)
                        };
                // The LIVE teaser carries the results title, and LiveTeaserDelegate's click
                // handler opens the results deep link.
                case LIVE:
                    return
                        new TeaserDelegate[] {
                            new LiveTeaserDelegate(TITLE_RESULTS, R.layout.item_teaser_olympia, 0),
                        };
                case RESULTS:
                    return
                        new TeaserDelegate[] {
                            new ResultTeaserDelegate()
                        };
                default:
                    return new TeaserDelegate[0];
            }
        };
    }


    @Override
    public Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass(AbstractColumnFragment<?,?> column) {
        // Returned for every column without looking at it, so all columns report the same Tokyo
        // event type.
        return OlympiaLandingPageEvent.class;
    }

    public static class OlympiaLandingPageEvent extends LandingPageViewEvent {
        public final static String TOKYO_2020 = "Tokyo 2020";

        private final static String CONTENT_ID = "Tokyo %s-column";
        private final static String CONTENT_CATEGORY_2_AND_3_PREFIX = "Tokyo";

        private OlympiaLandingPageEvent(Dto dto) {
            super(dto);
        }

        @Override
        protected void onPrepare(AnalyticsContext context) {
            super.onPrepare(context);
            String title = getTitle();

            // The labels are built from the title, which is read after the base preparation. For a
            // title "Zeitplan", contentId becomes "Tokyo Zeitplan-column" and category3 becomes
            // "Tokyo Zeitplan".
            setLabel("contentId", String.format(CONTENT_ID, title));
            setLabel("category1", "Sport");
            setLabel("category2", CONTENT_CATEGORY_2_AND_3_PREFIX);
            setLabel("category3", CONTENT_CATEGORY_2_AND_3_PREFIX + " " + title);
        }
    }

    /**
     * Keeps the parent's single teaser and layout. A click opens the livestream deep link instead
     * of results and returns false, where the parent returns true.
     */
    static class LiveStreamTeaserDelegate extends LiveTeaserDelegate {
        LiveStreamTeaserDelegate(String title, @LayoutRes int layoutRes, int position) {
            super(title, layoutRes, position);
        }

        @Override
        public boolean onInterceptItemClicked(Object o, Context context) {
            new ViewCommand(Uri.parse(DEEPLINK_LIVESTREAMS))
                    .bottomToTop()
                    .launch(context);

            return false;
        }
    }

    /**
     * Binds just the one teaser it was built with. Several of these delegates can sit in one
     * adapter, and each claims only the position that holds its own teaser.
     */
    static class LiveAdapterDelegate extends AdapterDelegate<List<Teaser>> {

        private final ExtensionTeaser teaser;
        private final int layoutResId;

        LiveAdapterDelegate(@LayoutRes int layoutRes, ExtensionTeaser teaser) {
            layoutResId = layoutRes;
            this.teaser = teaser;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
            return new ThemeViewHolder(layoutResId, parent);
        }

        @Override
        protected void onBindViewHolder(@NonNull List<Teaser> items, int position, @NonNull RecyclerView.ViewHolder holder,
                                        @NonNull List<Object> payloads) {
            // The cast cannot fail here: the adapter-delegates library uses a delegate for a
            // position only after its isForViewType returned true, and that requires an
            // ExtensionTeaser.
            ExtensionTeaser teaser = (ExtensionTeaser) items.get(position);
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            viewHolder.title.setText(teaser.getTitle());
        }

        @Override
        public boolean isForViewType(@NonNull List<Teaser> items, int position) {
            Teaser teaser = items.get(position);
            // The instanceof test limits the match to extension teasers, and equals ties it to the
            // teaser this delegate was created with.
            return teaser instanceof ExtensionTeaser && this.teaser.equals(teaser);
        }
    }

    /**
     * Wraps one ExtensionTeaser and a LiveAdapterDelegate that renders it. The factory always
     * passes position 0, and a click opens the results deep link and returns true.
     */
    static class LiveTeaserDelegate implements TeaserDelegate {

        final AdapterDelegate adapterDelegate;
        List<ExtensionTeaser> items = new ArrayList<>();
        int position;

        LiveTeaserDelegate(String title, @LayoutRes int layoutRes, int position) {
            // The same teaser object is added to items and handed to the adapter delegate, so the
            // equality check in isForViewType finds the item this delegate supplies.
            ExtensionTeaser teaser = ExtensionTeaser.newInstance(title, "",this);
            adapterDelegate = new LiveAdapterDelegate(layoutRes, teaser);
            items.add(teaser);
            this.position = position;
        }

        @Override
        public List<ExtensionTeaser> getItems() {
            return items;
        }

        @Override
        public AdapterDelegate getAdapterDelegate() {
            return adapterDelegate;
        }

        @Override
        public int getStaticPosition() {
            return position;
        }


        @Override
        public boolean onInterceptItemClicked(Object o, Context context) {
            launchResultWidget(context);
            return true;
        }

        @Override
        public boolean isAddItems() {
            return true;
        }
    }

    /**
     * Supplies a single result entry named "Tokyo 2020", keyed by the MegaEvents value and holding
     * an empty sub-list. It has no adapter delegate (null), a static position of 0, and returns
     * false on click.
     */
    static class ResultTeaserDelegate implements TeaserDelegate {

        List<SportResultItem> items;

        public ResultTeaserDelegate() {
            SportResultItem result = new SportResultItem();
            result.setName(OlympiaLandingPageEvent.TOKYO_2020);
            result.setKey(MegaEvents.valueOf(MegaEvents.TOKYO_2020));
            result.setItems(new ArrayList<>());
            items = new ArrayList<>();
            items.add(result);
        }

        @Override
        public List<SportResultItem> getItems() {
            return items;
        }

        @Override
        public AdapterDelegate<?> getAdapterDelegate() {
            return null;
        }

        @Override
        public int getStaticPosition() {
            return 0;
        }

        @Override
        public boolean onInterceptItemClicked(Object o, Context context) {
            return false;
        }

        @Override
        public boolean isAddItems() {
            return true;
        }
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder implements Theme.Decorator {

        public TextView title;

        ThemeViewHolder(@LayoutRes int layoutRes, ViewGroup parent) {
            // The layout is inflated with attachToRoot false because RecyclerView attaches item
            // views itself.
            super(LayoutInflater.from(parent.getContext())
                      .inflate(layoutRes, parent, false));
            // The layout must contain a TextView with id item_1, or title stays null and binding
            // fails.
            title = itemView.findViewById(R.id.item_1);
            // Storing the holder as the view's tag lets code that holds only itemView get back to
            // this holder and its decorate method.
            itemView.setTag(this);
        }

        @Override
        public void decorate(@NonNull Rect holder) {
            // Only the vertical insets are cleared; left and right keep whatever the caller set.
            holder.bottom = 0;
            holder.top = 0;
        }
    }

    private static void launchResultWidget(Context context) {
        // Shared by every LiveTeaserDelegate click; the results screen slides in from the bottom.
        new ViewCommand(Uri.parse(DEEPLINK_RESULTS))
            .bottomToTop()
            .launch(context);
    }

    @Override
    public int getAppBarBackground() {
        return R.drawable.bg_toolbar_olympia2020;
    }
}
