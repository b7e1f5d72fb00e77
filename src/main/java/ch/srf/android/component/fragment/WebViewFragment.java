/*
 * Hosts an Android WebView behind a WebViewFacade and relays its page lifecycle, JavaScript bridge
 * messages and analytics to registered listeners. Settings reach the Dto from XML attributes in
 * onInflate or from newInstance arguments in onCreate. onCreateView then inflates the layout,
 * builds the facade, adds menu actions, and registers three entries with a FragmentDelegate: this
 * page, a child WebViewFragment and an acknowledgement screen. Load results arrive through
 * PageLoaderCallback into onPageLoadStart, onPageLoadSuccess and onPageLoadError, which update the
 * load flags, offline dialog, swipe refresh and accessibility, then post listener notifications on
 * the main-thread dispatcher. Inheritable listeners are copied into child fragments; plain ones
 * stay with this fragment.
 */
package ch.srf.android.component.fragment;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.analytics.event.cms.ArticleHiddenEvent;
import ch.srf.android.analytics.event.cms.ArticleViewEvent;
import ch.srf.android.component.activity.command.OpenPictureDetails;
import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.component.entity.Gallery;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ActionListener;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationListener;
import ch.srf.android.component.fragment.webview.action.FontSizeAdapter;
import ch.srf.android.component.fragment.webview.model.AboutLib;
import ch.srf.android.component.util.ProgressAdapter;
import ch.srf.android.component.view.Glasspane;
import ch.srf.android.component.view.WebView;
import ch.srf.android.component.view.holder.DialogViewHolder;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.component.web.UriActionDelegate;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.auth.AuthChain;
import ch.srf.android.component.web.auth.BasicAuth;
import ch.srf.android.component.web.handler.DeeplinkUriActionHandler;
import ch.srf.android.component.web.javascript.FetchMetaData;
import ch.srf.android.component.web.javascript.FetchPageProperties;
import ch.srf.android.component.web.javascript.JSCallback;
import ch.srf.android.component.web.javascript.NativeBridge;
import ch.srf.android.component.web.javascript.ScrollBy;
import ch.srf.android.component.web.javascript.ScrollTo;
import ch.srf.android.component.web.javascript.SetAutoplayEnabled;
import ch.srf.android.component.web.javascript.SetDeviceInfo;
import ch.srf.android.component.web.javascript.SetGalleryPosition;
import ch.srf.android.component.web.javascript.SetProvideImageClickEnabled;
import ch.srf.android.component.web.javascript.SetUuid;
import ch.srf.android.component.web.javascript.SetViewport;
import ch.srf.android.component.web.javascript.SrfAndroid;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.MenuItemSync;
import ch.srf.android.core.action.impl.ShareAdapter;
import ch.srf.android.core.activity.FragmentDelegate;
import ch.srf.android.core.activity.Referrer;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.callback.Callback;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.support.ActivityEventSupport;
import ch.srf.android.core.preference.Prefs;
import ch.srf.android.core.preference.value.FontSize;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.FragmentUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.JsonAccessor;
import ch.srf.android.core.util.NetworkUtil;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.core.util.XmlAttribute;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.LandingPage;
import ch.srf.android.eco.cms.CmsPageArticle;
import ch.srf.android.eco.cms.CmsPageLandingPage;
import ch.srf.android.eco.cms.CmsPageModel;

import com.google.gson.JsonObject;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.LibsConfiguration;
import com.mikepenz.aboutlibraries.entity.Library;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class WebViewFragment extends AbstractFragment<WebViewFragment.Dto> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, WebView.OnWebViewScrollListener, OnBackPressListener, FragmentDelegate.OnCurrentFragmentChangedListener {

    //region attributes
    private final static XmlAttribute<Boolean> ATTR_WEBVIEW_NATIVE_SCROLLING = new XmlAttribute<>("srfWebViewNativeScrolling", "boolean");
    /**
     * XML attributes read by onInflate when the fragment is declared in a layout. The second
     * argument names the value type. An attribute that is absent leaves the matching Dto field at
     * its default.
     */
    private final static XmlAttribute<String> ATTR_WEBVIEW_URL = new XmlAttribute<>("srfWebViewUrl", "string");
    private final static XmlAttribute<Integer> ATTR_WEBVIEW_MENU = new XmlAttribute<>("srfWebViewMenu", "resource");
    private final static XmlAttribute<Integer> ATTR_WEBVIEW_LAYOUT = new XmlAttribute<>("srfWebViewLayout", "resource");
    private final static XmlAttribute<Integer> ATTR_WEBVIEW_DIALOG_LAYOUT = new XmlAttribute<>("srfWebViewDialogLayout", "resource");
    /**
     * Fully qualified class name of a ConfigurationListener that onInflate instantiates by
     * reflection. The inheritable flag on the next line decides whether the listener is passed on
     * to child fragments; when that flag is absent it counts as true.
     */
    private final static XmlAttribute<String> ATTR_WEBVIEW_CONFIGURATION_ADAPTER_CLASS = new XmlAttribute<>("srfWebViewConfigurationAdapterClass", "string");
    private final static XmlAttribute<Boolean> ATTR_WEBVIEW_CONFIGURATION_ADAPTER_INHERITABLE = new XmlAttribute<>("srfWebViewConfigurationAdapterInheritable", "boolean");
    /**
     * Takes effect only while the system is in night mode, because isDarkModeEnabled combines this
     * request with the system setting.
     */
    private final static XmlAttribute<Boolean> ATTR_WEBVIEW_DARK_MODE = new XmlAttribute<>("srfWebViewDarkMode", "boolean");
    //endregion

    //region constants
    private static final BasicAuth CMS_TEST_BASIC_AUTH = new BasicAuth("<cms-test-user>", "<cms-test-password>", ".*test\\.cms-host\\.example");
    /**
     * Basic-auth credentials that onCreateWebViewFacadeBuilder appends to the facade's AuthChain.
     * Each entry applies to hosts that match its regular expression.
     */
    private static final BasicAuth EM_BETTING_GAME_BASIC_AUTH = new BasicAuth("<betting-game-user>", "<betting-game-password>", ".*betting-game\\.cms-host\\.example");
    //endregion

    //region attributes
    private final AutoplayValueProvider autoplayValueProvider = new AutoplayValueProvider(false);

    /**
     * Plain sets serve only this fragment. The inheritable sets are also handed to each child
     * created by onCreateChildWebViewFragment. Because these are HashSets, adding the same
     * listener twice has no effect and notification order is unspecified.
     */
    private final Set<ActionListener> actionListeners = new HashSet<>();
    private final Set<ConfigurationListener> configurationListeners = new HashSet<>();
    private final Set<ActionListener> actionListenersInheritable = new HashSet<>();
    private final Set<ConfigurationListener> configurationListenersInheritable = new HashSet<>();

    /**
     * Switches between this page, a child web view and the acknowledgement screen, using the
     * entries registered in onCreateView. While registered with the activity it also receives back
     * presses.
     */
    private final FragmentDelegate<Fragment> fragmentDelegate = new FragmentDelegate<>(this, R.id.srflib_fragment_webview, false);
    /**
     * Read in list order by onInterceptUri. addUriActionHandler inserts at index 0, so the handler
     * added last is asked first.
     */
    private final List<UriActionDelegate.UriActionHandler> uriActionHandlers = new ArrayList<>();
    /**
     * Debounces page-property fetches during native scrolling. Each scroll change cancels the
     * pending fetch and schedules a new one 100 ms later, so a fling results in a single fetch
     * once scrolling stops.
     */
    private final Handler nestedScrollPagePropertiesFetcher = new Handler();
    /**
     * Libraries that onCreateLibsFragment lists on the acknowledgement screen, together with their
     * licence resource fields.
     */
    private final Set<AboutLib> aboutLibs = new HashSet<>();
    /**
     * Random id sent to the page through SetUuid. Page-property results and gallery events that
     * carry a different id are ignored, so when several WebViewFragments share the EventBus, each
     * reacts only to its own page.
     */
    private final UUID javascriptCallUuid = UUID.randomUUID();

    /**
     * Main-thread handler that runs listener notifications after the current call has returned.
     * onDestroyNonRecyclable sets it to null; code that checks for null then stops posting.
     */
    private Handler dispatcher = new Handler(Looper.getMainLooper());
    /**
     * The root layout's own transition, captured at the end of onCreateView. openChildWebView
     * clears the root's transition, and toggleFontAdjustingView puts this one back.
     */
    private LayoutTransition containerLayoutTransition;
    private WebViewFacade webViewFacade;
    /**
     * Last page-view metadata from the NativeBridge. setCurrent and onStart repeat page-view
     * tracking from it, and getPageModel attaches it to the model.
     */
    private JsonObject metaDataJson;
    /**
     * Updated only from results whose UUID matches javascriptCallUuid. It feeds getScrollXY and
     * the accessibility description.
     */
    private SrfAndroid.WebPageProperties webPageProperties;
    private ViewHolder viewHolder;
    private AnalyticsDelegate analyticsDelegate;

    /**
     * Load-state flags. When isError is true and isRetry is false, a connectivity-changed event
     * triggers one automatic retry. onRetry sets isRetry, which blocks further automatic retries
     * until the next success or error clears it.
     */
    private boolean isLoading;
    private boolean isError;
    private boolean isRetry;

    /**
     * Started in onPageLoadStart and stopped in onPageLoadSuccess, which supplies the current URL
     * as the template argument.
     */
    private final Profiler profilerPageLoad = new Profiler("Profiler/WebViewFragment").msg("page load finished\t{0}");
    /**
     * Decides per action whether MenuItemSync shows the matching menu item. The default shows
     * every item; setting null skips the sync in onPrepareOptionsMenu.
     */
    private MenuItemSync.Eval menuItemVisibilityEval = (_action) -> true;
    //endregion

    public WebViewFragment() {
        // A fresh Dto holds the defaults, which onInflate and onCreate later overwrite from XML or
        // from arguments. Analytics start enabled and have no custom view event.
        setDto(new Dto());
        analyticsDelegate = new AnalyticsDelegateAdapter();
        analyticsDelegate.setEnabled(true);
    }

    public static WebViewFragment newInstance(Context context, Config config) {
        // Passes a null URL. Dto.setFromBundle skips a null URL, so an XML or Dto URL stays in
        // place.
        return newInstance(context, config, null);
    }

    /**
     * Packs the Config into argument keys that Dto.setFromBundle reads back in onCreate. A
     * resource id of -1 there means the Dto default is kept.
     */
    public static WebViewFragment newInstance(Context context, Config config, String url) {
        Bundle arguments = new Bundle();
        arguments.putString("ch.srf.android.component.URL", url);
        arguments.putBoolean("ch.srf.android.component.SWIPE_REFRESH_ENABLED", config.swipeRefreshEnabled);

        // native scrolling needs the NestedScrollView layout unless a layout is given
        if (config.nativeScrolling && config.layoutResId == -1) {
            arguments.putInt("ch.srf.android.component.LAYOUT_RES_ID", R.layout.srflib_fragment_webview_w_nestedscrolling);
        } else {
            arguments.putInt("ch.srf.android.component.LAYOUT_RES_ID", config.layoutResId);
        }

        arguments.putInt("ch.srf.android.component.DIALOG_RES_ID", config.dialogResId);
        arguments.putInt("ch.srf.android.component.MENU_RES_ID", config.menuResId);
        // Dto.setFromBundle does not read this key; isDarkModeEnabled reads the argument directly
        // on every call.
        arguments.putBoolean("ch.srf.android.component.DARK_MODE", config.darkMode);

        return FragmentUtil.instantiateFragment(context, WebViewFragment.class, arguments);
    }

    //region Properties
    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public void setMenuItemVisibilityEval(MenuItemSync.Eval menuItemVisibilityEval) {
        this.menuItemVisibilityEval = menuItemVisibilityEval;
    }

    public AnalyticsDelegate getAnalyticsDelegate() {
        return analyticsDelegate;
    }

    public void setAnalyticsDelegate(AnalyticsDelegate analyticsDelegate) {
        this.analyticsDelegate = analyticsDelegate;
    }

    public boolean isSuppressPauseWebView() {
        return getDto().isSuppressPauseWebView();
    }

    public boolean isErrorDialogEnabled() {
        return getDto().isErrorDialogEnabled();
    }

    public void setErrorDialogEnabled(boolean errorDialogEnabled) {
        getDto().setErrorDialogEnabled(errorDialogEnabled);
    }

    public boolean isUseSavedFontSizeEnabled() {
        return getDto().isUseSavedFontSizeEnabled();
    }

    /**
     * Enabling fetches the stored size asynchronously and applies it silently, so the restored
     * value is neither written back nor announced to listeners. A stored -1 means nothing has been
     * saved, and the current size is kept.
     */
    public void setUseSavedFontSizeEnabled(boolean enabled) {
        getDto().setUseSavedFontSizeEnabled(enabled);

        if (enabled) {
            Prefs.getPreference(getContext(), FontSize.class).get().then(fontSize -> {
                if (fontSize != -1) {
                    setFontSize(fontSize, true);
                }
            });
        }
    }

    public int getLayoutResId() {
        return getDto().getLayoutResId();
    }

    public int getDialogResId() {
        return getDto().getDialogResId();
    }

    public int getMenuResId() {
        return getDto().getMenuResId();
    }

    /**
     * onCreateView adds the internal deeplink handler through this method, so handlers added
     * before that run are asked after it.
     */
    public void addUriActionHandler(UriActionDelegate.UriActionHandler handler) {
        uriActionHandlers.add(0, handler);
    }
    //endregion

    public void addActionListeners(Set<ActionListener> listeners) {
        addActionListeners(listeners, true);
    }

    /**
     * The one-argument overloads pass true, so listeners reach child fragments unless the caller
     * passes false.
     */
    public void addActionListeners(Set<ActionListener> listeners, boolean inheritable) {
        if (inheritable) {
            actionListenersInheritable.addAll(listeners);
        } else {
            actionListeners.addAll(listeners);
        }
    }

    public void addActionListener(ActionListener listener) {
        addActionListener(listener, true);
    }

    public void addActionListener(ActionListener listener, boolean inheritable) {
        if (inheritable) {
            actionListenersInheritable.add(listener);
        } else {
            actionListeners.add(listener);
        }
    }

    /**
     * Returns a new union of both sets, so a listener may register or remove listeners while a
     * fire method iterates. A listener that sits in both sets is notified once.
     */
    Set<ActionListener> getActionsListeners() {
        Set<ActionListener> result = new HashSet<>();
        result.addAll(actionListeners);
        result.addAll(actionListenersInheritable);
        return result;
    }

    public void addConfigurationListeners(Set<ConfigurationListener> listeners) {
        addConfigurationListeners(listeners, true);
    }

    public void addConfigurationListeners(Set<ConfigurationListener> listeners, boolean inheritable) {
        if (inheritable) {
            configurationListenersInheritable.addAll(listeners);
        } else {
            configurationListeners.addAll(listeners);
        }
    }

    /**
     * Same union rule as getActionsListeners, applied to the configuration listeners.
     */
    Set<ConfigurationListener> getConfigurationListeners() {
        Set<ConfigurationListener> result = new HashSet<>();
        result.addAll(configurationListeners);
        result.addAll(configurationListenersInheritable);
        return result;
    }

    public void addConfigurationListener(ConfigurationListener listener) {
        addConfigurationListener(listener, true);
    }

    public void addConfigurationListener(ConfigurationListener listener, boolean inheritable) {
        if (inheritable) {
            configurationListenersInheritable.add(listener);
        } else {
            configurationListeners.add(listener);
        }
    }

    public FragmentDelegate<Fragment> getFragmentDelegate() {
        return fragmentDelegate;
    }

    public void setUrl(String url) {
        setUrl(url, false);
    }

    /**
     * The URL is stored first, so getUrl reflects it even when no facade exists yet. In that case
     * load returns at once, and onCreateView later builds the facade with the stored URL.
     * Invalidating the options menu lets the menu actions re-evaluate for the new page.
     */
    public void setUrl(String url, boolean skipCache) {
        getDto().setUrl(url);

        if (getActivity() != null) getActivity().invalidateOptionsMenu();

        load(getDto().getUrl(), skipCache);
    }

    public String getUrl() {
        return getDto().getUrl();
    }

    public SrfAndroid.WebPageProperties getWebPageProperties() {
        return webPageProperties;
    }

    /**
     * Fallback order: the NestedScrollView offset comes first. Next is the page's window scroll
     * from the last page properties, then the web view's own scroll offset. Without a facade the
     * stored page properties are still used, and (0, 0) is returned when nothing is available.
     */
    public Point getScrollXY() {
        if (viewHolder != null && viewHolder.nestedScrollView != null)
            return new Point(viewHolder.nestedScrollView.getScrollX(), viewHolder.nestedScrollView.getScrollY());
        else if (getWebViewFacade() != null && getWebViewFacade().getWebView() != null) {
            if (getWebPageProperties() != null)
                return new Point(getWebPageProperties().getWindowScrollX(), getWebPageProperties().getWindowScrollY());
            else
                return new Point(getWebViewFacade().getWebView().getScrollX(), getWebViewFacade().getWebView().getScrollY());
        } else if (getWebPageProperties() != null)
            return new Point(getWebPageProperties().getWindowScrollX(), getWebPageProperties().getWindowScrollY());

        return new Point(0, 0);
    }

    @Deprecated
    public int getScrollY() {
        return getScrollXY().y;
    }

    /**
     * The container's layout transition is cleared so the switch is not animated. The child
     * fragment comes from the entry registered in onCreateView (built by
     * onCreateChildWebViewFragment) and receives the URL before it becomes current.
     */
    public void openChildWebView(URL url) {
        if (viewHolder != null)
            ((ViewGroup) viewHolder.itemView).setLayoutTransition(null);

        ((WebViewFragment) fragmentDelegate.getFragment(R.id.srflib_fragment_webview_child)).setUrl(url.toString());
        fragmentDelegate.setCurrentFragment(R.id.srflib_fragment_webview_child);
    }

    public void openAboutLibs() {
        fragmentDelegate.setCurrentFragment(R.id.srflib_fragment_webview_acknowledgement);
        // Posted, so listeners hear about the acknowledgement screen only after the delegate has
        // already switched to it.
        dispatcher.post(this::fireOnOpenAboutLibs);
    }

    /**
     * Descends through nested WebViewFragments. If the delegate's current entry is another
     * WebViewFragment, that fragment's own current fragment is returned, so a chain of child pages
     * yields the innermost one.
     */
    public Fragment getCurrentFragment() {
        if (fragmentDelegate == null) {
            return this;
        }

        Fragment result = fragmentDelegate.getCurrentFragment();
        if (result != this) {
            if (result instanceof WebViewFragment) {
                return ((WebViewFragment) result).getCurrentFragment();
            }
        }
        return result;
    }

    public CmsPageModel getPageModel() {
        // Parses the current URL into a deeplink schema object; Functions.uncheckedException wraps
        // the checked parse call.
        final Deeplink deeplink = Functions.uncheckedException(() -> ch.srf.android.deeplink.util.Deeplink.toSchemaObject(this.getUrl()));

        if (deeplink != null) {
            CmsPageModel result = null;

            // Only Article and LandingPage deeplinks produce a model. Any other deeplink type
            // returns null, as does a null parse result.
            if (deeplink instanceof Article)
                result = CmsPageArticle.valueOf(((Article) deeplink).getId());
            else if (deeplink instanceof LandingPage)
                result = CmsPageLandingPage.valueOf(((LandingPage) deeplink).getId());

            // The model carries the last page-view metadata, which may still be null if the page
            // has not reported any.
            if (result != null)
                result.setMetaData(metaDataJson);

            return result;
        }

        return null;
    }

    public String getContent() {
        return getDto().getContent();
    }

    public boolean isSwipeRefreshEnabled() {
        return getDto().isSwipeRefreshEnabled();
    }

    public void setSwipeRefreshEnabled(boolean enabled) {
        // Takes effect immediately through onRefreshEnabled, which additionally requires the page
        // to be scrolled to the top.
        getDto().setSwipeRefreshEnabled(enabled);
        onRefreshEnabled();
    }

    /**
     * Without a facade, for example before onCreateView, nothing happens; setUrl relies on this.
     * The loading state is entered only when loadUrl returns true. Swipe refresh stays disabled
     * until onRefreshEnabled runs on success or error.
     */
    void load(String url, boolean skipCache) {
        if (getWebViewFacade() == null)
            return;

        if (getWebViewFacade().loadUrl(url, 0, skipCache)) {
            onPageLoadStart();

            if (viewHolder != null && viewHolder.swipeRefreshLayout != null) {
                viewHolder.swipeRefreshLayout.setEnabled(false);
            }

            fireOnPageLoadStart(TypedUri.newInstance(url));
        }
    }

    /**
     * Unlike load, this enters the loading state before asking the facade and unconditionally.
     * Listeners receive the facade's actual URI instead of the stored URL.
     */
    void reload() {
        if (getWebViewFacade() == null)
            return;

        onPageLoadStart();
        getWebViewFacade().reload(0);
        fireOnPageLoadStart(getWebViewFacade().getActualUri());
    }

    public void scrollTop() {
        scrollTop(true);
    }

    public void scrollTop(boolean smooth) {
        scrollTo(0, smooth);
    }

    /**
     * With a NestedScrollView the native container scrolls and keeps its current X. Otherwise the
     * page scrolls itself through the srfandroidfunctions.scrollTo function injected by the
     * ScrollTo registration.
     */
    public void scrollTo(int positionY, boolean smooth) {
        if (viewHolder != null && viewHolder.nestedScrollView != null) {
            if (smooth) {
                viewHolder.nestedScrollView.smoothScrollTo(viewHolder.nestedScrollView.getScrollX(), positionY);
            } else {
                viewHolder.nestedScrollView.scrollTo(viewHolder.nestedScrollView.getScrollX(), positionY);
            }
        } else if (getWebViewFacade() != null)
            getWebViewFacade().runJavascriptFunction("srfandroidfunctions.scrollTo", positionY, smooth);
    }

    public void setGalleryPosition(String id, int index, boolean smooth) {
        if (getWebViewFacade() != null)
            getWebViewFacade().runJavascriptFunction("srfandroidfunctions.setGalleryPosition", "\"" + id + "\"", index, smooth);
    }

    private void setProvideImageClickEnabled(boolean enable) {
        if (getWebViewFacade() != null)
            getWebViewFacade().runJavascriptFunction("srfandroidfunctions.setProvideImageClickEnabled", enable);
    }

    public int getFontSize() {
        return getDto().getFontSize();
    }

    public void setFontSize(int fontSize) {
        setFontSize(fontSize, false);
    }

    /**
     * The Dto keeps the step even when the zoom cannot be applied yet, so onChildViewCreated and
     * later calls can read it. Silent calls, used to restore a saved or inherited size, change the
     * zoom but neither notify listeners nor write the preference.
     */
    public void setFontSize(int fontSize, boolean silent) {
        getDto().setFontSize(fontSize);

        if (getWebViewFacade() == null || getWebViewFacade().getTextZoom() == fontSize) {
            return;
        }

        // Default range used when the layout has no seek bar. onCreateView gives the seek bar the
        // same maximum of 6, so both paths produce the same zoom.
        int max = 6;
        if (viewHolder != null) {
            if (viewHolder.fontAdjustingSeekBar != null) {
                max = viewHolder.fontAdjustingSeekBar.getMax();
                viewHolder.fontAdjustingSeekBar.setProgress(fontSize);
            }
        }
        max = max + 1;

        // Zoom in percent is 10 × (max + 1) + 10 × step. With max 6, step 3 gives 70 + 30 = 100.
        // Step 0 gives 70 and step 6 gives 130, so the range runs from 70 to 130 percent in steps
        // of 10.
        int size = 10 * max + fontSize * 10;
        getWebViewFacade().setTextZoom(size);

        if (!silent) {
            // Posted, so listeners react after this call completes. A parent's ChildActionAdapter
            // uses this to follow a child's change. Only non-silent changes are saved, and only
            // when saved font sizes are enabled.
            dispatcher.post(() -> fireOnFontSizeChanged(fontSize, size));

            if (isUseSavedFontSizeEnabled()) {
                Prefs.getPreference(getContext(), FontSize.class).set(fontSize);
            }
        }
    }

    /**
     * Restores the container transition that openChildWebView may have cleared, so the panel
     * change is animated. Any state other than VISIBLE, such as GONE or INVISIBLE, opens the
     * panel. Returns whether the panel is now visible.
     */
    @SuppressLint("SwitchIntDef")
    public boolean toggleFontAdjustingView() {
        if (viewHolder == null || viewHolder.fontAdjustingContainer == null) return false;

        ((ViewGroup) viewHolder.itemView).setLayoutTransition(containerLayoutTransition);
        switch (viewHolder.fontAdjustingContainer.getVisibility()) {
            case View.VISIBLE:
                viewHolder.fontAdjustingContainer.setVisibility(View.GONE);
                return false;
            default:
                viewHolder.fontAdjustingContainer.setVisibility(View.VISIBLE);
                return true;
        }
    }

    /**
     * Closes the panel by triggering the font-size menu action instead of hiding the view
     * directly, so the action carries out the toggle itself. The glass pane calls this on every
     * touch.
     */
    @SuppressLint("SwitchIntDef")
    private void hideFontAdjustingView() {
        if (viewHolder != null && viewHolder.fontAdjustingContainer != null) {
            if (viewHolder.fontAdjustingContainer.getVisibility() == View.VISIBLE)
                getActionManager().callAction(R.id.menu_btn_font_size);
        }
    }

    public WebViewFacade getWebViewFacade() {
        return webViewFacade;
    }

    /**
     * Clears the error flag so a later connectivity event does not retry a load that is already
     * running. For the current fragment, the web view and its descendants are hidden from
     * accessibility services until success or error restores them.
     */
    public void onPageLoadStart() {
        profilerPageLoad.start();

        isLoading = true;
        isError = false;

        if (dispatcher != null) {
            final TypedUri uri = getWebViewFacade().getActualUri();
            dispatcher.post(() -> fireOnPageLoadStart(uri));
        }

        if (isCurrent() && viewHolder != null)
            viewHolder.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public void onPageLoadSuccess() {
        isLoading = false;
        isError = false;
        isRetry = false;

        // Hides the offline dialog and restores the web view, then re-enables swipe refresh if the
        // page is at the top.
        setErrorDialog(false);
        onRefreshEnabled();

        if (dispatcher != null) {
            // Listeners get a clone taken now, so later changes to the Dto, such as the scroll
            // position reset below, do not show up when the post runs.
            Dto dto = (Dto) getDto().clone();
            final TypedUri uri = getWebViewFacade().getActualUri();
            dispatcher.post(() -> fireOnPageLoadSuccess(uri, dto));
        }

        // A custom view event takes the place of article view tracking. It is published on every
        // successful load, and onTrackPageView then skips its ArticleViewEvent.
        if (getAnalyticsDelegate().isEnabled() && getAnalyticsDelegate().getCustomViewEvent() != null) {
            if (!ContextUtil.isObsolete(getContext())) {
                getAnalyticsDelegate().publish(getAnalyticsDelegate().getCustomViewEvent(), getContext());
            }
        }

        // A position saved by onSaveInstanceState is applied once, without animation, and then
        // reset to -1 so later loads do not jump.
        if (getDto().getScrollPosition() != -1) {
            scrollTo(getDto().getScrollPosition(), false);
            getDto().setScrollPosition(-1);
        }

        profilerPageLoad.args(getUrl()).stop();

        if (isCurrent() && viewHolder != null) {
            viewHolder.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // Requests fresh page properties. The reply arrives later through OnPagePropertiesCallback
        // and onPagePropertiesChanged.
        WebViewFacade.fetchWebPageProperties(getWebViewFacade(), false);
    }

    public void onPageLoadError(WebViewFacade.Error error) {
        isLoading = false;
        isError = true;
        // isRetry is reset so that the next connectivity change may start another automatic retry
        // for this failure.
        isRetry = false;

        // Shows the offline dialog in place of the web view, but only if the error dialog is
        // enabled; otherwise the web view stays visible.
        setErrorDialog(true);
        onRefreshEnabled();

        if (dispatcher != null) {
            final TypedUri uri = getWebViewFacade().getActualUri();
            dispatcher.post(() -> fireOnPageLoadError(uri, error));
        }

        if (isCurrent() && viewHolder != null)
            viewHolder.webView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * Results tagged with another fragment's UUID are dropped. The content description is
     * refreshed immediately because it contains the page title, and listeners are notified on a
     * later main-thread pass.
     */
    protected void onPagePropertiesChanged(SrfAndroid.WebPageProperties properties) {
        if (!javascriptCallUuid.equals(properties.getUuid())) {
            return;
        }

        webPageProperties = properties;
        setWebViewContentDescription();

        if (dispatcher != null)
            dispatcher.post(() -> preformOnPagePropertiesChanged(properties));
    }

    /**
     * Sets the title from the metadata and binds the share action to the title and the weburl
     * field. This may run again on each return to current status, so the page view is tracked
     * again each time.
     */
    protected void onTrackPageView(JsonObject metaDataJson) {
        this.metaDataJson = metaDataJson;
        final JsonAccessor json = new JsonAccessor(metaDataJson);
        final String title = json.getAsString("title");

        setTitle(title);

        if (getActionManager() != null && getActionManager().hasAction(R.id.menu_btn_share)) {
            final String url = json.getAsString("weburl");
            getActionManager().getAction(R.id.menu_btn_share).bind(new WebViewShareable(title, url));
        }

        if (getAnalyticsDelegate().isEnabled()) {
            if (dispatcher != null) {
                // The posted task checks isCurrent again when it runs, because the fragment may
                // have stopped being current in the meantime.
                dispatcher.post(() -> {
                    if (isCurrent()) preformOnTrackPageview(json);
                });
            }

            // The ArticleViewEvent goes out only for the current fragment and only when no custom
            // view event replaces it.
            if (isCurrent() && getAnalyticsDelegate().getCustomViewEvent() == null) {
                if (!ContextUtil.isObsolete(getContext())) {
                    getAnalyticsDelegate().publish(new ArticleViewEvent(new ArticleEvent.Dto(title, getUrl(), metaDataJson)), getContext());
                }
            }
        }
    }

    /**
     * Handles message id 2 from the NativeBridge. It publishes an ArticleHiddenEvent under the
     * same conditions that onTrackPageView uses for its view event.
     */
    protected void onTrackPageEvent(JsonObject metaDataJson) {
        if (!getAnalyticsDelegate().isEnabled()) return;

        dispatcher.post(() -> {
            if (isCurrent()) perfomOnTrackPageEvent(new JsonAccessor(metaDataJson));
        });

        if (isCurrent() && getAnalyticsDelegate().getCustomViewEvent() == null) {
            if (!ContextUtil.isObsolete(getContext())) {
                String title = new JsonAccessor(metaDataJson).getAsString("title");
                getAnalyticsDelegate().publish(new ArticleHiddenEvent(new ArticleEvent.Dto(title, getUrl(), metaDataJson)), getContext());
            }
        }
    }

    /**
     * Action listeners are asked first, then the handlers in list order. The first one to return
     * true consumes the URI. A handler that accepts a URI but returns false lets the search
     * continue.
     */
    protected boolean onInterceptUri(TypedUri uri, Context context, Referrer referrer) throws InterruptedException {
        for (ActionListener listener : getActionsListeners()) {
            if (listener.onInterceptUri(uri, context, referrer)) {
                return true;
            }
        }

        for (UriActionDelegate.UriActionHandler handler : uriActionHandlers) {
            if (handler.canHandleUri(uri, false)) {
                if (handler.doHandleUri(uri, context, referrer)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Subclasses can extend this builder, and fireOnBuilderCreated lets listeners adjust it before
     * build. The builder registers the UUID, metadata and device-info functions, the NativeBridge
     * and SrfAndroid callbacks, the scroll, gallery, autoplay and image-click functions, and the
     * basic-auth chain. It maps favicon URLs to a null resource and passes non-action URIs to
     * UriHandlerAdapter.
     */
    protected WebViewFacade.Builder onCreateWebViewFacadeBuilder(android.webkit.WebView webView, String url, String content) {
        return Srf.Configuration.getWebFactory().createWebViewFacadeBuilder(getContext(), webView)
            .addJsFunction(new SetUuid(javascriptCallUuid))
            .addJsFunction(new FetchMetaData())
            .addJsFunction(new SetViewport(), false)
            .addJsFunction(new FetchPageProperties(), false)
            .addJsFunction(new SetDeviceInfo(AppUtil.getDeviceId(webView.getContext()), Srf.Configuration.getPlaySdkVirtualSite()))
            .addJsCallback(new NativeBridge(new OnNativeBridgeCallback()))
            .addJsCallback(new SrfAndroid(new OnPagePropertiesCallback()))
            .addJsFunction(new ScrollTo(0, true), false)
            .addJsFunction(new ScrollBy(0, true), false)
            .addJsFunction(new SetAutoplayEnabled(autoplayValueProvider))
            .addJsFunction(new SetGalleryPosition(0, true), false)
            .addJsFunction(new SetProvideImageClickEnabled(true), false)
            .withResource("(?i)(http|https)://.*fav.ico", null)
            .withResource("(?i)(http|https)://.*favicon.ico", null)
            .appendUriActionHandler(new UriHandlerAdapter())
            .setPageLoadCallback(new PageLoaderCallback())
            .authenticate(
                new AuthChain()
                    .append(CMS_TEST_BASIC_AUTH)
                    .append(EM_BETTING_GAME_BASIC_AUTH)
            ).load(url)
            .loadContent(content);
    }

    /**
     * Each action is bound to its menu item id and triggered through onClick. Configuration
     * listeners may still change the set in fireOnCreateMenuActions before the ActionManager
     * receives it.
     */
    protected Set<Action> onCreateMenuActions(String url) {
        final HashSet<Action> result = new HashSet<>();

        result.add(new ShareAdapter(getActivity())
            .title(R.string.webview_action_share_title).subject(R.string.webview_action_share_subject).template(R.string.webview_action_share_template)
            .with("onClick").to(R.id.menu_btn_share));

        final ResourceHelper res = ContextUtil.getResourceHelper(requireContext());
        result.add(new FontSizeAdapter(this).tintColor(res.getColor(R.color.srfNeutral800), res.getColor(R.color.srfRed600))
            .with("onClick").to(R.id.menu_btn_font_size));

        return result;
    }

    /**
     * Marks a retry as running and runs the online check again, which either reloads the page or
     * shows the dialog again.
     */
    protected void onRetry() {
        isRetry = true;
        checkOnline();
    }

    /**
     * Stops any running refresh indicator. Pull-to-refresh is offered only when it is enabled and
     * the page is at the top; onScrollChanged maintains the scrollTopEnabled flag.
     */
    protected void onRefreshEnabled() {
        if (viewHolder != null && viewHolder.swipeRefreshLayout != null) {
            viewHolder.swipeRefreshLayout.setRefreshing(false);
            viewHolder.swipeRefreshLayout.setEnabled(isSwipeRefreshEnabled() && getDto().isScrollTopEnabled());
        }
        setWebViewContentDescription();
    }

    /**
     * The description is set on the SwipeRefreshLayout, not on the web view. With swipe refresh
     * off and no title it is an empty string. With swipe refresh on and the title "News", it is
     * the refresh hint, a newline, then "News".
     */
    protected void setWebViewContentDescription() {
        SrfAndroid.WebPageProperties webPageProperties = getWebPageProperties();
        if (viewHolder == null || viewHolder.swipeRefreshLayout == null || ContextUtil.isObsolete(getContext())) { return; }

        ResourceHelper res = ContextUtil.getResourceHelper(getContext());

        String subDescription = isSwipeRefreshEnabled()
            ? res.getString(R.string.accessibility_webviewfragment_swiperefresh) : "";

        // when title attribute exists add as description attribute
        if (webPageProperties != null && webPageProperties.getTitle() != null) {
            subDescription += "\n" + webPageProperties.getTitle();
        }

        // setting accessibility description
        viewHolder.swipeRefreshLayout.setContentDescription(subDescription);
    }

    // region fire events
    private void fireOnCurrentFragmentChanged(Fragment oldFragment, Fragment newFragment) {
        // Each fire method walks a fresh copy of the listener sets, so every listener is called
        // once, in unspecified order.
        for (ActionListener listener : getActionsListeners()) {
            listener.onCurrentFragmentChanged(oldFragment, newFragment);
        }
    }

    private void fireOnFragmentStart() {
        for (ActionListener listener : getActionsListeners()) {
            listener.onFragmentStart(this);
        }
    }

    private void fireOnFragmentStop() {
        for (ActionListener listener : getActionsListeners()) {
            listener.onFragmentStop(this);
        }
    }

    private void fireOnOpenAboutLibs() {
        for (ActionListener listener : getActionsListeners()) {
            listener.onOpenAboutLibs(getContext());
        }
    }

    private void fireOnPageLoadStart(TypedUri uri) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onPageLoadStart(uri);
        }
    }

    /**
     * Each listener receives both the callback that carries the Dto clone and the one that carries
     * only the URI.
     */
    private void fireOnPageLoadSuccess(TypedUri uri, Dto dto) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onPageLoadSuccess(uri, dto);
            listener.onPageLoadSuccess(uri);
        }
    }

    private void fireOnPageLoadError(TypedUri uri, WebViewFacade.Error error) {
        for (ActionListener listener : getActionsListeners()) {
            listener.onPageLoadFailed(uri, error);
        }
    }

    private void preformOnPagePropertiesChanged(SrfAndroid.WebPageProperties properties) {
        // These run after the event that scheduled them, so they stop when the facade is gone,
        // because the URI is read from it.
        if (getWebViewFacade() == null) return;
        for (ActionListener listener : getActionsListeners()) listener.onPagePropertiesChanged(getWebViewFacade().getActualUri(), properties);
    }

    private void preformOnTrackPageview(JsonAccessor json) {
        if (getWebViewFacade() == null) return;
        for (ActionListener listener : getActionsListeners()) listener.onTrackPageView(getWebViewFacade().getActualUri(), json);
    }

    private void perfomOnTrackPageEvent(JsonAccessor json) {
        if (getWebViewFacade() == null) return;
        for (ActionListener listener : getActionsListeners()) listener.onTrackPageEvent(getWebViewFacade().getActualUri(), json);
    }

    private void fireOnFontSizeChanged(int fontSize, int webViewTextZoom) {
        if (getWebViewFacade() == null) return;
        for (ActionListener listener : getActionsListeners()) listener.onFontSizeChanged(getWebViewFacade().getActualUri(), fontSize, webViewTextZoom);
    }

    private void fireOnCreateMenuActions(Set<Action> actions) {
        // Configuration listeners receive the ActionManager as well as the new actions, so they
        // can add, remove or rebind actions before registration.
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onCreateMenuActions(this, getActionManager(), actions);
        }
    }

    private void fireOnConfigurationChanged() {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onConfigurationChanged(this, viewHolder);
        }
    }

    private void fireOnViewCreated() {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onViewCreated(this, viewHolder);
        }
    }

    private void fireOnBuilderCreated(WebViewFacade.Builder builder) {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onBuilderCreated(this, builder);
        }
    }

    private void fireOnCreateLibsFragment(LibsBuilder builder) {
        for (ConfigurationListener listener : getConfigurationListeners()) {
            listener.onCreateLibsFragment(this, builder);
        }
    }
    // endregion

    private boolean checkOnline() {
        // Decides how to recover. Being offline with a non-file URI shows the dialog; being
        // online, a file URI or a null URI goes ahead. Inline content is given priority and loaded
        // without a progress bar. An existing non-blank URI is reloaded, and otherwise the stored
        // URL is loaded with the cache skipped. The return value reports connectivity only,
        // whatever action was taken.
        TypedUri uri = getWebViewFacade().getUri();
        boolean online = getActivity() != null && NetworkUtil.isConnected(getActivity());

        if (uri != null && !uri.isFile() && !online) {
            setErrorDialog(true);
        } else if (viewHolder != null) {
            String content = getContent();
            if (viewHolder.progressBar != null) {
                if (content != null) {
                    getWebViewFacade().loadContent(content, 0);
                    viewHolder.progressBar.setVisibility(View.GONE);
                } else if (uri != null && !uri.isBlank()) {
                    reload();
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    load(getUrl(), true);
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                }
            }

            viewHolder.webView.setVisibility(View.VISIBLE);
            viewHolder.dialog.itemView.setVisibility(View.GONE);
        }

        return online;
    }

    /**
     * When the error dialog is disabled, a request to show it takes the hide path instead: dialog
     * hidden, web view and progress bar shown.
     */
    private void setErrorDialog(boolean visible) {
        if (viewHolder == null) return;

        if (visible && isErrorDialogEnabled()) {
            viewHolder.dialog.itemView.setVisibility(View.VISIBLE);
            viewHolder.webView.setVisibility(View.GONE);
            if (viewHolder.progressBar != null) viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            viewHolder.dialog.itemView.setVisibility(View.GONE);
            viewHolder.webView.setVisibility(View.VISIBLE);
            if (viewHolder.progressBar != null) viewHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when the state really changes. Becoming current resumes the web view unless
     * pausing is suppressed, and it repeats page-view tracking from the stored metadata or
     * publishes the custom view event. Losing current status pauses the web view and closes the
     * font panel.
     */
    @Override
    public void setCurrent(boolean current, Referrer referrer) {
        // Read before super.setCurrent so the old and new states can be compared.
        boolean oldCurrent = isCurrent();
        super.setCurrent(current, referrer);

        if (current != oldCurrent) {
            if (current) {
                if (viewHolder != null && !isSuppressPauseWebView()) viewHolder.webView.onResume();

                // already available
                if (metaDataJson != null) {
                    onTrackPageView(metaDataJson);
                } else if (getAnalyticsDelegate().isEnabled() && getAnalyticsDelegate().getCustomViewEvent() != null) {
                    if (!ContextUtil.isObsolete(getContext())) {
                        getAnalyticsDelegate().publish(getAnalyticsDelegate().getCustomViewEvent(), getContext());
                    }
                }
            } else {
                if (viewHolder != null) {
                    if (!isSuppressPauseWebView()) viewHolder.webView.onPause();
                    if (viewHolder.fontAdjustingContainer != null)
                        viewHolder.fontAdjustingContainer.setVisibility(View.GONE);
                }
            }

            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }

            // If the delegate has no current entry yet, this fragment registers itself as the
            // current one.
            if (isCurrent() && fragmentDelegate.getCurrentFragment() == null) {
                fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.srflib_fragment_webview, () -> this, getTitle()), isCurrent());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        // Because onInflate runs before onCreate, arguments from newInstance override the XML
        // values for every key that Dto.setFromBundle finds.
        super.onCreate(savedState);
        if (getArguments() != null) {
            getDto().setFromBundle(getArguments());
        }
    }

    /**
     * Back-press listeners are registered here and removed in onStop, so only a started fragment
     * handles back presses. The saved font size is read again, so a size saved by another fragment
     * in the meantime is applied. The page view is tracked again for the current fragment.
     */
    @Override
    public void onStart() {
        super.onStart();

        registerActivityEvents();
        fireOnFragmentStart();

        if (isUseSavedFontSizeEnabled()) {
            Prefs.getPreference(getContext(), FontSize.class).get().then(fontSize -> {
                if (fontSize != -1) {
                    setFontSize(fontSize, true);
                }
            });
        }

        if (isCurrent()) {
            if (metaDataJson != null) {
                onTrackPageView(metaDataJson);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregisters only when the delegate's current entry is a WebViewFragment. While the
        // acknowledgement screen is current, the back-press listeners stay registered.
        if (fragmentDelegate.getCurrentFragment() instanceof WebViewFragment) {
            unregisterActivityEvents();
        }

        fireOnFragmentStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fireOnConfigurationChanged();
    }

    @Override
    protected void onDestroyNonRecyclable() {
        // Pending posts are dropped and the dispatcher is set to null, so queued listener
        // notifications do not reach a fragment that is being torn down. The facade is disposed
        // and set to null, and methods that check getWebViewFacade() then do nothing.
        super.onDestroyNonRecyclable();

        if (dispatcher != null) {
            dispatcher.removeCallbacksAndMessages(null);
            dispatcher = null;
        }

        if (webViewFacade != null) {
            webViewFacade.dispose();
            webViewFacade = null;
        }

        unregisterActivityEvents();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedState) {
        // Reads the XML attributes into the Dto. Only attributes that are present overwrite
        // values, except dark mode, which is always set.
        super.onInflate(context, attrs, savedState);

        // menuResId
        Integer id = ATTR_WEBVIEW_MENU.in(context).from(attrs).get();
        if (id != null) getDto().setMenuResId(id);

        // layoutResId
        Integer layoutResId = ATTR_WEBVIEW_LAYOUT.in(context).from(attrs).get();
        if (layoutResId != null) getDto().setLayoutResId(layoutResId);

        // dialogResId
        id = ATTR_WEBVIEW_DIALOG_LAYOUT.in(context).from(attrs).get();
        if (id != null) getDto().setDialogResId(id);

        // configurationAdapterClass
        String className = ATTR_WEBVIEW_CONFIGURATION_ADAPTER_CLASS.in(context).from(attrs).get();
        if (className != null) {
            getDto().setConfigurationAdapterClass(className);
            Functions.checkedException(() -> {
                // A constructor that takes a Context is preferred. Without one, the no-argument
                // constructor is used. Any failure is reported through Functions.checkedException
                // with a message that names the class.
                Class clazz = Class.forName(className);

                // initialize with context if possible
                Constructor constructor = Functions.uncheckedException(() -> clazz.getConstructor(Context.class),
                    "no constructor with context available", LogHelper.DEBUG);

                XmlAttribute<Boolean> inheritable = ATTR_WEBVIEW_CONFIGURATION_ADAPTER_INHERITABLE.in(context).from(attrs);
                // The adapter is inheritable when the attribute is absent or true; only an
                // explicit false keeps it local to this fragment.
                boolean isInheritable = !inheritable.exists() || inheritable.get();

                if (constructor != null) {
                    addConfigurationListener((ConfigurationListener) constructor.newInstance(getContext()), isInheritable);
                } else {
                    addConfigurationListener((ConfigurationListener) clazz.newInstance(), isInheritable);
                }
            }, "failed to instantiate configuration adapter class: " + className);
        }

        // url
        String url = ATTR_WEBVIEW_URL.in(context).from(attrs).get();
        if (url != null) getDto().setUrl(url);

        // different layout using NestedScrollView as a container to observe scrolling events
        final XmlAttribute<Boolean> nativeScrolling = ATTR_WEBVIEW_NATIVE_SCROLLING.in(context).from(attrs);

        // Native scrolling switches to the NestedScrollView layout only when no layout attribute
        // was read above, where a null layoutResId means the attribute was absent. This is the
        // same rule that newInstance applies to Config.
        boolean useNativeScrolling = nativeScrolling.exists() && Boolean.TRUE.equals(nativeScrolling.get());
        if (useNativeScrolling && layoutResId == null) {
            getDto().setLayoutResId(R.layout.srflib_fragment_webview_w_nestedscrolling);
        }

        final XmlAttribute<Boolean> darkMode = ATTR_WEBVIEW_DARK_MODE.in(context).from(attrs);
        getDto().setDarkModeEnabled(darkMode.exists() && Boolean.TRUE.equals(darkMode.get()));
    }

    @Override
    protected void onConfigurationChanged() {
        super.onConfigurationChanged();

        // Dark mode depends on the system night mode, so forced dark is applied or removed again
        // whenever the configuration changes.
        if (isDarkModeEnabled()) {
            enableDarkMode();
        } else {
            disableDarkMode();
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState, View view) {
        // A view supplied by the base class is returned unchanged, and all of the setup below runs
        // only for a newly inflated view.
        if (view != null) return view;

        View itemView = inflater.inflate(getLayoutResId(), container, false);
        View dialog = inflater.inflate(getDialogResId(), container, false);
        viewHolder = new ViewHolder(itemView, dialog);

        /* create content glasspane interceptor */
        if (viewHolder.content != null) {
            // Every touch on the content area closes the font panel. All three callbacks return
            // false, so no touch is consumed and no child is matched.
            viewHolder.content.addInterceptor(new Glasspane.Interceptor() {
                @Override
                public boolean onMatchChild(View view) {
                    return false;
                }

                @Override
                public boolean onMatchEvent(MotionEvent event) {
                    hideFontAdjustingView();
                    return false;
                }

                @Override
                public boolean onIntercept(View parent, MotionEvent event) {
                    return false;
                }
            });
        }

        if (viewHolder.nestedScrollView != null) {
            viewHolder.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(scrollX, scrollY);

                nestedScrollPagePropertiesFetcher.removeCallbacksAndMessages(null);
                nestedScrollPagePropertiesFetcher.postDelayed(() -> {
                    WebViewFacade facade = getWebViewFacade();
                    if (facade != null)
                        WebViewFacade.fetchWebPageProperties(facade, false);
                }, 100);
            });
        }

        // With the custom WebView, its scroll reports also reach onScrollChanged, keeping the
        // swipe-refresh state correct without a NestedScrollView.
        if (viewHolder.webView instanceof WebView) {
            ((WebView) viewHolder.webView).setOnWebViewScrollListener(this);
        }

        // Forced dark is set before the facade is built, so it already applies to the first page
        // the builder loads.
        if (isDarkModeEnabled()) enableDarkMode();
        WebViewFacade.Builder facadeBuilder = onCreateWebViewFacadeBuilder(viewHolder.webView, getUrl(), getContent());

        // Listeners may adjust the builder before build; changes made to it after this point have
        // no effect.
        fireOnBuilderCreated(facadeBuilder);
        webViewFacade = facadeBuilder.build();
        webViewFacade.setProgressBar(viewHolder.progressBar);
        TypedUri uri = webViewFacade.getUri();
        // The facade's URI becomes the stored URL, so getUrl reports what the facade actually
        // uses.
        if (uri != null) getDto().setUrl(uri.toString());

        if (viewHolder.swipeRefreshLayout != null) {
            viewHolder.swipeRefreshLayout.setOnRefreshListener(this);
            // Swipe refresh starts disabled. onRefreshEnabled turns it on after the first success
            // or error.
            viewHolder.swipeRefreshLayout.setEnabled(false);
        }

        viewHolder.dialog.dialogMessage.setText(R.string.webview_msg_offline);
        viewHolder.dialog.dialogButton1.setText(R.string.webview_btn_offline_retry);
        viewHolder.dialog.dialogButton1.setOnClickListener(this);

        if (viewHolder.dialog.dialogButton2 != null) viewHolder.dialog.dialogButton2.setVisibility(View.GONE);

        if (viewHolder.fontAdjustingSeekBar != null) {
            // The maximum must stay in step with setFontSize, which reads it back to compute the
            // zoom.
            viewHolder.fontAdjustingSeekBar.setMax(6);
            viewHolder.fontAdjustingSeekBar.setOnSeekBarChangeListener(new ProgressAdapter((seekbar, progress) -> {
                this.setFontSize(progress);
            }, 3));
        }

        if (getActionManager() != null) {
            Set<Action> actions = onCreateMenuActions(getUrl());
            fireOnCreateMenuActions(actions);
            getActionManager().addActions(actions);

            // Saved font sizes are used only when the menu offers the font-size action.
            setUseSavedFontSizeEnabled(getActionManager().hasAction(R.id.menu_btn_font_size));
        }

        if (isUseSavedFontSizeEnabled()) {
            Prefs.getPreference(getContext(), FontSize.class).get().then(fontSize -> {
                // -1 means nothing has been saved. Step 3 is the default, which with a maximum of
                // 6 gives a zoom of 100 percent.
                fontSize = fontSize != -1 ? fontSize : 3;
                setFontSize(fontSize, true);
            });
        } else {
            setFontSize(3, true);
        }

        fragmentDelegate.setOnCurrentFragmentChangedListener(this);
        // This page is registered as an instance. The child and acknowledgement entries supply
        // factory methods instead of fragments.
        fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.srflib_fragment_webview, () -> this, getTitle()), isCurrent());
        fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.srflib_fragment_webview_child, this::onCreateChildWebViewFragment, null));
        fragmentDelegate.registerFragment(new FragmentDelegate.LazyFragmentEntry(R.id.srflib_fragment_webview_acknowledgement, this::onCreateLibsFragment, null));

        // Put at the front of the list, so deeplinks are checked before handlers that were added
        // earlier.
        addUriActionHandler(onCreateInternalUriActionHandler());
        // Starts the first load or reload, or shows the offline dialog when there is no
        // connection.
        checkOnline();
        fireOnViewCreated();

        // Captured only after all setup, so the setup changes are not animated.
        containerLayoutTransition = ((ViewGroup) viewHolder.itemView).getLayoutTransition();

        return viewHolder.itemView;
    }

    /**
     * Acknowledgement deeplinks open the libraries screen, and articles and landing pages open in
     * the child web view. The default returns false, so every other deeplink falls through to
     * later handlers.
     */
    protected UriActionDelegate.UriActionHandler onCreateInternalUriActionHandler() {
        DeeplinkUriActionHandler result = new DeeplinkUriActionHandler();
        result.setDefault((ctx, deeplink) -> false);
        result.addCustom(ch.srf.android.deeplink.schema.Acknowledgement.class, ((ctx, deeplink) -> {
            openAboutLibs();
            return true;
        }));
        result.addCustom(ch.srf.android.deeplink.schema.Article.class, ((ctx, deeplink) -> {
            openChildWebView(((Article) deeplink).getUrl());
            return true;
        }));
        result.addCustom(ch.srf.android.deeplink.schema.LandingPage.class, ((ctx, deeplink) -> {
            openChildWebView(((LandingPage) deeplink).getUrl());
            return true;
        }));
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the delegate back stack that onSaveInstanceState stored, when there is one.
        if (getDto().getSavedBackStack() != null) {
            fragmentDelegate.onRestoreBackStack(getDto().getSavedBackStack());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the vertical offset is saved. onPageLoadSuccess applies it after the next load and
        // then clears it.
        getDto().setSavedBackStack(fragmentDelegate.onSaveBackStack());
        getDto().setScrollPosition(getScrollXY().y);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A menu resource of 0 leaves the host's menu untouched; any other id clears the menu and
        // replaces it.
        if (getMenuResId() != 0) {
            menu.clear();
            inflater.inflate(getMenuResId(), menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (menuItemVisibilityEval != null) {
            new MenuItemSync(getActionManager(), menuItemVisibilityEval).sync(menu);
        }
    }

    /**
     * Ignores events while detached from a context. Connectivity changes retry only after an
     * error, and only once per failure. Gallery events are handled only by the current fragment,
     * and only when the UUID matches.
     */
    @Override
    public void onEventBusEvent(EventBus.Event event) {
        final Context context = getContext();
        if (context == null) return;

        super.onEventBusEvent(event);

        if ("event.core.connectivityChanged".equals(event.getName())) {
            if (isError && !isRetry && NetworkUtil.isConnected(context)) {
                onRetry();
            }
        } else if ("event.component.web.webGalleryImageClick".equals(event.getName()) && isCurrent()) {
            try {
                Gallery gallery = (Gallery) event.getDto();
                if (javascriptCallUuid.equals(gallery.getUuid())) {
                    gallery.storeThumbs();

                    ActivityCommand action = new OpenPictureDetails()
                        .withGallery(gallery).bottomToTop()
                        .forResult(1);

                    action.launch(this);
                }
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.ERROR, "failed to open picture details: " + e.toString());
            } finally {
                // Image clicks are enabled again one second later whatever happened, including a
                // failure or an event that belonged to another fragment.
                new Handler().postDelayed(() -> setProvideImageClickEnabled(true), 1000);
            }
        } else if ("event.component.web.webGalleryIndexUpdate".equals(event.getName()) && isCurrent()) {
            final Gallery gallery = (Gallery) event.getDto();
            if (javascriptCallUuid.equals(gallery.getUuid())) {
                setGalleryPosition(gallery.getId(), gallery.getCurrentIndex(), true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the picture details result: the page's gallery moves to the id and index where
        // the viewer ended. A missing position defaults to 0.
        if (data != null && requestCode == 1) {
            int position = data.getIntExtra("ch.srf.android.component.POSITION", 0);
            String id = data.getStringExtra("ch.srf.android.component.CONTENT_ID");

            setGalleryPosition(id, position, true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The child copies layout, dialog, menu, swipe refresh and the effective dark-mode state. It
     * receives only the inheritable listeners, and as inheritable ones, so they pass on further.
     * It also gets adapters that sync the font size with this fragment in both directions.
     */
    protected WebViewFragment onCreateChildWebViewFragment() {
        Config config = new WebViewFragment.Config()
            .swipeRefreshEnabled(isSwipeRefreshEnabled())
            .layoutResId(getLayoutResId())
            .dialogResId(getDialogResId())
            .menuResId(getMenuResId())
            .darkMode(isDarkModeEnabled());

        WebViewFragment fragment = WebViewFragment.newInstance(getActivity(), config);
        fragment.addConfigurationListeners(configurationListenersInheritable);
        fragment.addActionListeners(actionListenersInheritable);
        fragment.addConfigurationListener(new ChildConfigurationAdapter());
        fragment.addActionListener(new ChildActionAdapter());
        fragment.setParent(this);

        return fragment;
    }

    /**
     * Gives a new child this fragment's step silently; -1 means this fragment has never set one.
     */
    protected void onChildViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
        if (getFontSize() != -1) fragment.setFontSize(getFontSize(), true);
    }

    protected Fragment onCreateLibsFragment() {
        String[] libs = {};
        Field[] licenses = {};
        for (AboutLib lib : aboutLibs) {
            licenses = ArrayUtils.add(licenses, lib.getResourceField());
            libs = ArrayUtils.add(libs, lib.getLibraryName());
        }

        // Clears the libraries screen's stored preferences each time before the fragment is built.
        if (getContext() != null)
            getContext().getSharedPreferences("aboutLibraries", Context.MODE_PRIVATE).edit().clear().apply();

        LibsBuilder builder = new LibsBuilder()
            .withLicenseShown(true)
            .withAboutAppName(Srf.Configuration.getAppName())
            .withAboutIconShown(true)
            .withAboutVersionString(Srf.Configuration.getVersionName() + " (Build: " + Srf.Configuration.getVersionCode() + ")")
            .withAboutVersionShown(true)
            .withLibs(new Libs.Builder().withJson(toLibrariesJson(libs)).build())
            .withListener(new LibsAdapter(getActivity(), dispatcher))
            .withUiListener(new LibsUIAdapter());

        // Listeners can customise the builder before the fragment is created. The result is
        // wrapped with its options menu enabled.
        fireOnCreateLibsFragment(builder);
        LibsSupportFragment supportFragment = builder.supportFragment();
        supportFragment.setHasOptionsMenu(true);
        return LibsWrapperFragment.fragmentFor(supportFragment);
    }

    /**
     * Shows the given HTML in the web view, in place of the page (the page's URL stays the base).
     */
    public void setContent(String html) {
        // Does not change the Dto content, so checkOnline's content path ignores HTML that was set
        // here.
        android.webkit.WebView webView = getWebViewFacade().getWebView();
        webView.loadDataWithBaseURL(webView.getUrl(), html, "text/html", "UTF-8", null);
    }

    /**
     * The libraries named, as the library list's JSON (one entry per name, without licence).
     */
    private static String toLibrariesJson(String[] names) {
        // For example, the names {"a"} give
        // {"libraries":[{"uniqueId":"a","name":"a","artifactVersion":"","developers":[],"licenses":[]}],"licenses":{}}.
        // An empty array gives an empty libraries list.
        org.json.JSONArray libraries = new org.json.JSONArray();
        for (String name : names) {
            libraries.put(Functions.uncheckedException(() -> new org.json.JSONObject()
                    .put("uniqueId", name).put("name", name).put("artifactVersion", "")
                    .put("developers", new org.json.JSONArray()).put("licenses", new org.json.JSONArray())));
        }
        return Functions.uncheckedException(() -> new org.json.JSONObject().put("libraries", libraries)
                .put("licenses", new org.json.JSONObject()).toString());
    }

        /**
         * Overridable hook called through LibsUIAdapter before the libraries view is used; here it
         * gives the view an opaque background.
         */
        protected View onCreateLibsView(View view) {
        view.setBackgroundColor(ContextUtil.getResourceHelper(requireContext()).getColor(R.color.white_100));
        return view;
    }

    private void registerActivityEvents() {
        // Removes the listeners first, so repeated onStart calls never register the same listener
        // twice. Activities without ActivityEventSupport are skipped.
        if (getActivity() instanceof ActivityEventSupport) {
            unregisterActivityEvents();

            ActivityEventSupport activity = (ActivityEventSupport) getActivity();
            activity.addOnBackPressListener(this);
            activity.addOnBackPressListener(fragmentDelegate);
        }
    }

    private void unregisterActivityEvents() {
        if (getActivity() instanceof ActivityEventSupport) {
            ActivityEventSupport activity = (ActivityEventSupport) getActivity();
            activity.removeOnBackPressListener(this);
            activity.removeOnBackPressListener(fragmentDelegate);
        }
    }

    private boolean isDarkModeEnabled() {
        // True only when dark mode was requested by XML or by arguments and the system is
        // currently in night mode.
        return (getDto().isDarkModeEnabled() || (getArguments() != null && getArguments().getBoolean("ch.srf.android.component.DARK_MODE"))) && isDarkModeSystemSettingEnabled();
    }

    private boolean isDarkModeSystemSettingEnabled() {
        // Undefined night mode counts as light.
        switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                return false;
        }

        return false;
    }

    /**
     * Each setting is applied only when the WebView implementation supports it. The strategy
     * limits darkening to pages that provide their own dark theme.
     */
    private void enableDarkMode() {
        if (viewHolder == null) return;

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(viewHolder.webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(viewHolder.webView.getSettings(), WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
        }
    }

    /**
     * Only switches forced dark off; the strategy set by enableDarkMode remains.
     */
    private void disableDarkMode() {
        if (viewHolder == null) return;

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(viewHolder.webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
        }
    }

    //region Listeners
    @Override
    public void onScrollChanged(int x, int y) {
        // At y = 0 swipe refresh becomes available; any other offset disables it.
        getDto().setScrollTopEnabled(y == 0);
        onRefreshEnabled();
    }

    @Override
    public void onCurrentFragmentChanged(int id, Fragment oldFragment, Fragment newFragment, boolean backwards) {
        // Passes delegate switches on to the action listeners, including moves into and out of the
        // child page.
        fireOnCurrentFragmentChanged(oldFragment, newFragment);
    }

    @Override
    public void onClick(View v) {
        // Only the retry button of the offline dialog is wired to this listener.
        if (R.id.srflib_dialog_btn_1 == v.getId()) {
            onRetry();
        }
    }

    @Override
    public void onRefresh() {
        // Ignored once the activity is finishing or gone, or when no facade exists.
        if (ContextUtil.isObsolete(getActivity())) return;
        if (getWebViewFacade() == null) return;

        onPageLoadStart();

        if (viewHolder != null && viewHolder.swipeRefreshLayout != null) {
            // The saved scroll position is discarded so the refreshed page is not moved to a stale
            // offset.
            getDto().setScrollPosition(-1);
            viewHolder.swipeRefreshLayout.setEnabled(false);
        }

        getWebViewFacade().reload(0, false);
    }

    /**
     * Listeners may claim the press and are told whether web history exists. Otherwise the facade
     * navigates back, and the press counts as handled when back() returns a non-null value.
     */
    @Override
    public boolean onBackPress() {
        final boolean canGoBack = getWebViewFacade().canGoBack();
        for (ActionListener listener : getActionsListeners()) {
            if (listener.onInterceptBackPressed(getUrl(), canGoBack)) return true;
        }

        return getWebViewFacade().back() != null;
    }
    //endregion

    //region classes
    public static class Dto implements Serializable, Cloneable {

        /**
         * Serializable fragment state. onPageLoadSuccess gives listeners a clone, which copies
         * fields but shares referenced objects.
         */
        private boolean swipeRefreshEnabled = true;
        private boolean scrollTopEnabled = true;
        private boolean errorDialogEnabled = true;
        private boolean suppressPauseWebView;
        private boolean useSavedFontSizeEnabled = false;
        private boolean darkModeEnabled = false;
        private boolean devSettingsEnabled = false;

        private int layoutResId = R.layout.srflib_fragment_webview;
        private int dialogResId = R.layout._srflib_dialog;
        private int menuResId = R.menu.webview;
        private int fontSize = -1; // uninitialized

        private FragmentDelegate.SavedBackStack savedBackStack;
        private String url;
        private String content;
        private String configurationAdapterClass;

        /**
         * -1 means no saved position is waiting to be applied.
         */
        private int scrollPosition = -1;

        /**
         * Only keys that are present override values. For resource ids, -1 also keeps the default,
         * which matches the -1 defaults in Config. A null URL leaves the current URL as it is.
         */
        public void setFromBundle(Bundle arguments) {
            Boolean swipeRefreshEnabled = (Boolean) arguments.get("ch.srf.android.component.SWIPE_REFRESH_ENABLED");
            if (swipeRefreshEnabled != null) {
                this.swipeRefreshEnabled = swipeRefreshEnabled;
            }

            Integer layoutResId = (Integer) arguments.get("ch.srf.android.component.LAYOUT_RES_ID");
            if (layoutResId != null && layoutResId != -1) {
                this.layoutResId = layoutResId;
            }

            Integer dialogResId = (Integer) arguments.get("ch.srf.android.component.DIALOG_RES_ID");
            if (dialogResId != null && dialogResId != -1) {
                this.dialogResId = dialogResId;
            }

            Integer menuResId = (Integer) arguments.get("ch.srf.android.component.MENU_RES_ID");
            if (menuResId != null && menuResId != -1) {
                this.menuResId = menuResId;
            }

            String url = arguments.getString("ch.srf.android.component.URL");
            if (url != null) {
                this.url = url;
            }
        }

        //region getters setters
        public void setConfigurationAdapterClass(String configurationAdapterClass) {
            this.configurationAdapterClass = configurationAdapterClass;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public int getMenuResId() {
            return menuResId;
        }

        public void setMenuResId(int menuResId) {
            this.menuResId = menuResId;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public void setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public int getDialogResId() {
            return dialogResId;
        }

        public void setDialogResId(int dialogResId) {
            this.dialogResId = dialogResId;
        }

        public boolean isScrollTopEnabled() {
            return scrollTopEnabled;
        }

        public void setScrollTopEnabled(boolean scrollTopEnabled) {
            this.scrollTopEnabled = scrollTopEnabled;
        }

        public boolean isSwipeRefreshEnabled() {
            return swipeRefreshEnabled;
        }

        public void setSwipeRefreshEnabled(boolean enabled) {
            swipeRefreshEnabled = enabled;
        }

        public boolean isSuppressPauseWebView() {
            return suppressPauseWebView;
        }

        public boolean isErrorDialogEnabled() {
            return errorDialogEnabled;
        }

        public void setErrorDialogEnabled(boolean enabled) {
            errorDialogEnabled = enabled;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public FragmentDelegate.SavedBackStack getSavedBackStack() {
            return savedBackStack;
        }

        public void setSavedBackStack(FragmentDelegate.SavedBackStack savedBackStack) {
            this.savedBackStack = savedBackStack;
        }

        public int getScrollPosition() {
            return scrollPosition;
        }

        public void setScrollPosition(int position) {
            scrollPosition = position;
        }

        public boolean isUseSavedFontSizeEnabled() {
            return useSavedFontSizeEnabled;
        }

        public void setUseSavedFontSizeEnabled(boolean useSavedFontSizeEnabled) {
            this.useSavedFontSizeEnabled = useSavedFontSizeEnabled;
        }

        public boolean isDarkModeEnabled() {
            return darkModeEnabled;
        }

        public void setDarkModeEnabled(boolean darkModeEnabled) {
            this.darkModeEnabled = darkModeEnabled;
        }
        //endregion

        @Override
        public Object clone() {
            return Functions.uncheckedException(super::clone);
        }
    }

    /**
     * Builder for newInstance. Resource ids of -1 keep the fragment's default layouts and menu.
     * nativeScrolling matters only when no layout is given.
     */
    public static class Config {
        private int menuResId = -1;
        private int layoutResId = -1;
        private int dialogResId = -1;
        private boolean swipeRefreshEnabled = true;
        private boolean nativeScrolling = false;
        private boolean darkMode = false;

        public Config() {
        }

        public Config menuResId(int menuResId) {
            this.menuResId = menuResId;
            return this;
        }

        public Config layoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Config dialogResId(int dialogResId) {
            this.dialogResId = dialogResId;
            return this;
        }

        public Config swipeRefreshEnabled(boolean enabled) {
            this.swipeRefreshEnabled = enabled;
            return this;
        }

        public Config nativeScrolling(boolean enabled) {
            this.nativeScrolling = enabled;
            return this;
        }

        public Config darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }
    }

    public static class ViewHolder {
        public DialogViewHolder dialog;
        public android.webkit.WebView webView;
        public SwipeRefreshLayout swipeRefreshLayout;
        public ProgressBar progressBar;
        public View fontAdjustingContainer;
        public SeekBar fontAdjustingSeekBar;
        public View itemView;
        public Glasspane content;
        public NestedScrollView nestedScrollView;

        /**
         * The web view and the dialog are used without null checks, so every layout must provide
         * them. The other views are optional and are checked before use.
         */
        ViewHolder(View itemView, View dialog) {
            this.dialog = new DialogViewHolder(dialog);
            this.webView = itemView.findViewById(R.id.srflib_fragment_webview_webview);
            this.swipeRefreshLayout = itemView.findViewById(R.id.srflib_fragment_webview_swiperefresh);
            this.progressBar = itemView.findViewById(R.id.srflib_fragment_webview_progress);
            this.fontAdjustingContainer = itemView.findViewById(R.id.srflib_fragment_webview_font_adjusting);
            this.fontAdjustingSeekBar = itemView.findViewById(R.id.srflib_fragment_webview_font_adjusting_seekbar);
            this.itemView = itemView;

            this.content = itemView.findViewById(R.id.srflib_fragment_webview_content);
            if (this.content != null) {
                // The dialog view is added into the glass pane, where it sits over the web view
                // while the error state is shown.
                this.content.addView(dialog);
            }

            this.nestedScrollView = itemView.findViewById(R.id.srflib_fragment_webview_nestedscrollview);
        }
    }
    //endregion

    //region classes listeners
    class OnPagePropertiesCallback implements Callback<JSCallback.Result<SrfAndroid.WebPageProperties>> {
        @Override
        public void onSuccess(JSCallback.Result<SrfAndroid.WebPageProperties> result) {
            // Result id 1 carries page properties; any other id is ignored.
            if (result.getId() == 1) onPagePropertiesChanged(result.getData());
        }

        @Override
        public void onError(Throwable error) {
            LogHelper.log(this, LogHelper.ERROR, "OnViewPagePropertiesCallback", error);
        }
    }

    class OnNativeBridgeCallback implements Callback<JSCallback.Result<JsonObject>> {
        @Override
        public void onSuccess(JSCallback.Result<JsonObject> result) {
            // Id 1 is a page view and id 2 a page event; other ids are ignored.
            switch (result.getId()) {
                case 1: {
                    metaDataJson = result.getData();
                    onTrackPageView(result.getData());
                    break;
                }
                case 2: {
                    onTrackPageEvent(result.getData());
                    break;
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            LogHelper.log(this, LogHelper.ERROR, "OnNativeBrdigeCallback", error);
        }
    }

    /**
     * Passed to SetAutoplayEnabled. toString gives "true" or "false", and the fragment's instance
     * starts as false.
     */
    static class AutoplayValueProvider {
        boolean isAutoplayEnabled;

        AutoplayValueProvider(boolean isAutoplayEnabled) {
            this.isAutoplayEnabled = isAutoplayEnabled;
        }

        @Override
        public String toString() {
            return Boolean.toString(isAutoplayEnabled);
        }
    }

    /**
     * Routes facade load results to the fragment. Errors are cast to WebViewFacade.Error.
     */
    class PageLoaderCallback implements Callback<android.webkit.WebView> {
        @Override
        public final void onSuccess(android.webkit.WebView webView) {
            onPageLoadSuccess();
        }

        @Override
        public final void onError(Throwable error) {
            onPageLoadError((WebViewFacade.Error) error);
        }
    }

    /**
     * Accepts every URI that is not an action and hands it to onInterceptUri; action URIs are left
     * to other handlers.
     */
    class UriHandlerAdapter implements UriActionDelegate.UriActionHandler {
        @Override
        public boolean doHandleUri(TypedUri uri, Context context, Referrer referrer) throws InterruptedException {
            return onInterceptUri(uri, context, referrer);
        }

        @Override
        public boolean canHandleUri(TypedUri uri, boolean isAction) {
            return !isAction;
        }
    }

    /**
     * Added by a parent to its child. When the child's font size changes, the parent follows
     * silently, reading the saved size instead when saved sizes are enabled on the parent.
     */
    class ChildActionAdapter extends ActionAdapter {
        @Override
        public void onFontSizeChanged(TypedUri uri, int fontSize, int textZoom) {
            if (isUseSavedFontSizeEnabled()) {
                Prefs.getPreference(getContext(), FontSize.class).get().then(newFontSize -> setFontSize(newFontSize, true));
            } else {
                setFontSize(fontSize, true);
            }
        }
    }

    /**
     * Pushes the parent's step into the child once the child's view exists.
     */
    class ChildConfigurationAdapter extends ConfigurationAdapter {
        @Override
        public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder holder) {
            onChildViewCreated(fragment, holder);
        }
    }

    /**
     * Routes the libraries view through onCreateLibsView before creation and leaves it unchanged
     * afterwards.
     */
    class LibsUIAdapter implements LibsConfiguration.LibsUIListener {
        @Override
        public View preOnCreateView(View view) {
            return onCreateLibsView(view);
        }

        @Override
        public View postOnCreateView(View view) {
            return view;
        }
    }

    /**
     * Returns false from every callback, leaving each click to the library's default handling.
     */
    class LibsAdapter implements LibsConfiguration.LibsListener {

        private final Context context;
        private final Handler dispatcher;

        LibsAdapter(Context context, Handler dispatcher) {
            this.context = context;
            this.dispatcher = dispatcher;
        }

        @Override
        public void onIconClicked(View v) {
        }

        @Override
        public boolean onIconLongClicked(View v) {
            return false;
        }

        @Override
        public boolean onLibraryAuthorClicked(View v, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryAuthorLongClicked(View v, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryContentClicked(View v, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryContentLongClicked(View v, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryBottomClicked(View v, Library library) {
            return false;
        }

        @Override
        public boolean onLibraryBottomLongClicked(View v, Library library) {
            return false;
        }

        @Override
        public boolean onExtraClicked(View v, com.mikepenz.aboutlibraries.util.SpecialButton specialButton) {
            return false;
        }
    }

    /**
     * Pluggable analytics. When a custom view event is set, it replaces the article view and
     * hidden events and is published on load success and on becoming current.
     */
    public interface AnalyticsDelegate {

        void publish(AnalyticsEvent<?> event, Context context);

        AnalyticsEvent<?> getCustomViewEvent();

        void setCustomViewEvent(AnalyticsEvent<?> event);

        boolean isEnabled();

        void setEnabled(boolean enabled);
    }

    /**
     * Default delegate: each event publishes itself. It is disabled until setEnabled(true), which
     * the fragment constructor calls.
     */
    static class AnalyticsDelegateAdapter implements AnalyticsDelegate {

        AnalyticsEvent<?> customViewEvent;
        boolean isEnabled;

        @Override
        public void publish(AnalyticsEvent<?> event, Context context) {
            event.publish(context);
        }

        @Override
        public AnalyticsEvent<?> getCustomViewEvent() {
            return customViewEvent;
        }

        @Override
        public void setCustomViewEvent(AnalyticsEvent<?> event) {
            customViewEvent = event;
        }

        @Override
        public boolean isEnabled() {
            return isEnabled;
        }

        @Override
        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
        }
    }

    //endregion

    static class WebViewShareable implements ShareAdapter.Shareable {

        /**
         * Share payload bound to the share action in onTrackPageView. The template arguments are
         * the title followed by the URL, and "Share" is the event name.
         */
        private final String title;
        private final String url;

        WebViewShareable(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return url;
        }

        @Override
        public Object[] getTemplateArgs() {
            return new Object[]{getTitle(), getWebUrl()};
        }

        @Override
        public String getEventName() {
            return "Share";
        }
    }

}
