package ch.srf.sport.theme.impl;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.core.activity.command.ViewCommand;
import ch.srf.sport.R;
import ch.srf.sport.analytics.LandingPageViewEvent;
import ch.srf.sport.fragments.AbstractColumnFragment;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.SportResultInfo;
import ch.srf.sport.model.SportResultItem;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.theme.Theme;
import ch.srf.sport.theme.ext.ExtensionTeaser;
import ch.srf.sport.theme.ext.TeaserDelegate;
import ch.srf.sport.theme.ext.TeaserDelegateFactory;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme for the Beijing 2022 mega event. It reuses the current app theme's app bar and adds an
 * event-specific logo, menu icon, analytics event and teasers. The teaser factory maps the main
 * teaser type to delegates: live-stream and live teasers that each show one title row, and a
 * result entry for result lists. Tapping the live teaser or the matching result opens the results
 * column of the megaevent deeplink from the bottom. Tapping the live-stream teaser opens the
 * olympia EPG column. Other teaser types get no delegates.
 */
public class Beijing2022 extends AbstractTheme {

    /**
     * Sportevent deeplink with sportKey olympia and column epg, opened by the live-stream teaser.
     */
    private static final String DEEPLINK_LIVESTREAMS = "srfsport://sportevent?sportKey=olympia&column=epg";
    /**
     * This field is not final. DEEPLINK_RESULTS copies its value once at class initialisation,
     * giving eventName=beijing2022, while ResultTeaserDelegate reads it on every click.
     */
    public static String MEGA_EVENT_NAME = "beijing2022";
    private static final String DEEPLINK_RESULTS = "srfsport://megaevent?eventName=" + MEGA_EVENT_NAME + "&column=beijing_results";
    /**
     * Wrapped theme whose app bar background is returned as is.
     */
    private final Theme currentAppTheme;
    private static final String TITLE_RESULTS = "Olympia-Resultate";
    private static final String TITLE_LIVESTREAMS = "Olympia-Livestreams";

    public Beijing2022(Theme theme) {
        this.currentAppTheme = theme;
    }

    @Override
    public int getAppBarBackground() {
        return currentAppTheme.getAppBarBackground();
    }

    @Override
    public int getToolbarLogo(MenuItem menuItem, boolean isDrawerOpen) {
        // Returns the logo only for the beijing2022 menu item with the drawer closed. For example,
        // the same item with the drawer open gives 0.
        return !isDrawerOpen && "beijing2022".equals(menuItem.getKey()) ? R.drawable.ic_header_srfbeijing : 0;
    }

    @Override
    public int getBottomOrBurgerMenuIcon(MenuItem menuItem) {
        if ("beijing2022".equals(menuItem.getKey())) {
            return R.drawable.menu_icon_beijing2022;
        }
        return super.getBottomOrBurgerMenuIcon(menuItem);
    }

    @Override
    public Class<? extends AnalyticsEvent<?>> getColumnAnalyticsEventClass(AbstractColumnFragment<?, ?> abstractColumnFragment) {
        // The same event class is returned for every column fragment, whatever column it shows.
        return OlympiaLandingPageEvent.class;
    }

    @Override
    public TeaserDelegateFactory getTeaserFactory() {
        return (mainTeaserType, theme) -> {
            switch (mainTeaserType) {
                case LIVE_STREAM:
                    // A new delegate instance is built on each call, with a static position of 0.
                    return new TeaserDelegate[]{new LiveStreamTeaserDelegate(TITLE_LIVESTREAMS, R.layout.item_teaser_olympia, 0)};
                case LIVE:
                    return new TeaserDelegate[]{new LiveTeaserDelegate(TITLE_RESULTS, R.layout.item_teaser_olympia, 0)};
                case RESULTS:
                    return new TeaserDelegate[]{new ResultTeaserDelegate()};
                default:
                    // Any other type yields an empty array rather than null.
                    return new TeaserDelegate[0];
            }
        };
    }

    private static void launchResultWidget(Context context) {
        // Opens the results column with a bottom-to-top transition; the live teaser and the result
        // teaser both use it.
        new ViewCommand(Uri.parse(DEEPLINK_RESULTS)).bottomToTop().launch(context);
    }

    /**
     * View holder for one title row; it stores itself as the item view's tag.
     */
    static class ThemeViewHolder extends RecyclerView.ViewHolder implements Theme.Decorator {

        public TextView title;

        ThemeViewHolder(int layoutRes, ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
            title = itemView.findViewById(R.id.item_1);
            itemView.setTag(this);
        }

        @Override
        public void decorate(Rect outRect) {
            // Sets no vertical offset above or below the row and leaves left and right untouched.
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

    /**
     * Adapter delegate tied to one ExtensionTeaser; it claims only a position whose item equals
     * that teaser.
     */
    static class LiveAdapterDelegate extends AdapterDelegate<List<Teaser>> {

        private final ExtensionTeaser teaser;
        private final int layoutRes;

        LiveAdapterDelegate(int layout, ExtensionTeaser teaser) {
            this.layoutRes = layout;
            this.teaser = teaser;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ThemeViewHolder(layoutRes, parent);
        }

        @Override
        protected void onBindViewHolder(List<Teaser> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            // Casts without a check, because isForViewType already limited this delegate to the
            // matching ExtensionTeaser.
            ExtensionTeaser teaser = (ExtensionTeaser) items.get(position);
            ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
            viewHolder.title.setText(teaser.getTitle());
        }

        @Override
        public boolean isForViewType(List<Teaser> items, int position) {
            // Only an ExtensionTeaser can match; any other teaser is not for this delegate.
            Teaser item = items.get(position);
            return item instanceof ExtensionTeaser && this.teaser.equals(item);
        }
    }

    /**
     * Supplies a single ExtensionTeaser together with the adapter delegate made for that same
     * instance, at static position 0 as built by the factory.
     */
    static class LiveTeaserDelegate implements TeaserDelegate {

        List<ExtensionTeaser> items = new ArrayList<>();

        final AdapterDelegate adapterDelegate;

        int position;

        LiveTeaserDelegate(String title, int layout, int position) {
            // The same teaser object goes into items and into the adapter delegate, which lets
            // isForViewType match it by equals.
            ExtensionTeaser teaser = ExtensionTeaser.newInstance(title, "", this);
            adapterDelegate = new LiveAdapterDelegate(layout, teaser);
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
        public boolean onInterceptItemClicked(Object extensionTeaser, Context context) {
            launchResultWidget(context);
            // Opens the results for any clicked item, ignoring the argument.
            return true;
        }

        @Override
        public boolean isAddItems() {
            return true;
        }
    }

    /**
     * The same single-row teaser, except that a click opens the live-stream EPG instead of the
     * results.
     */
    static class LiveStreamTeaserDelegate extends LiveTeaserDelegate {

        LiveStreamTeaserDelegate(String title, int layout, int position) {
            super(title, layout, position);
        }

        @Override
        public boolean onInterceptItemClicked(Object extensionTeaser, Context context) {
            Uri uriLiveStreams = Uri.parse(DEEPLINK_LIVESTREAMS);
            new ViewCommand(uriLiveStreams).bottomToTop().launch(context);
            // Unlike the parent, this returns false after launching.
            return false;
        }
    }

    /**
     * Provides one SportResultItem named Olympia-Resultate, keyed with the event name and holding
     * an empty item list. It has no adapter delegate of its own and returns null for it.
     */
    static class ResultTeaserDelegate implements TeaserDelegate {

        List<SportResultItem> items;

        public ResultTeaserDelegate() {
            SportResultItem sportResultItemOlyMatch = new SportResultItem();
            sportResultItemOlyMatch.setName(TITLE_RESULTS);
            sportResultItemOlyMatch.setKey(Beijing2022.MEGA_EVENT_NAME);
            sportResultItemOlyMatch.setItems(new ArrayList<>());
            items = new ArrayList<>();
            items.add(sportResultItemOlyMatch);
        }

        @Override
        public List<SportResultItem> getItems() {
            return items;
        }

        @Override
        public boolean onInterceptItemClicked(Object selectedObject, Context context) {
            // Only a SportResultInfo whose sport key equals the event name opens the results.
            // Every other click returns false without acting.
            if (selectedObject instanceof SportResultInfo && MEGA_EVENT_NAME.equals(((SportResultInfo) selectedObject).getSportKey())) {
                launchResultWidget(context);
                return true;
            }
            return false;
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
        public boolean isAddItems() {
            return true;
        }
    }

    /**
     * Landing page analytics labels for Beijing columns. For example, a title of Ski gives
     * contentId "Beijing Ski-column", category2 "Beijing" and category3 "Beijing Ski".
     */
    public static class OlympiaLandingPageEvent extends LandingPageViewEvent {

        private static final String CONTENT_ID = "Beijing %s-column";
        private static final String CONTENT_CATEGORY_2_AND_3_PREFIX = "Beijing";

        private OlympiaLandingPageEvent(Dto dto) {
            super(dto);
        }

        @Override
        protected void onPrepare(AnalyticsContext analyticsContext) {
            super.onPrepare(analyticsContext);
            String title = getTitle();
            setLabel("contentId", String.format(CONTENT_ID, title));
            setLabel("category1", "Sport");
            setLabel("category2", CONTENT_CATEGORY_2_AND_3_PREFIX);
            setLabel("category3", CONTENT_CATEGORY_2_AND_3_PREFIX + " " + title);
        }
    }

}
