/*
 * Holds the shared setup for this app's article web views. When the web view builder is created,
 * it serves the article stylesheet, script and fonts from local files and applies the app theme.
 * When menu actions are created, it tints the font size action. When the view is created, it
 * refreshes the debug location each time the fragment starts and colours the pull-to-refresh
 * spinner. Each hook calls the base implementation first, except onViewCreated, which registers
 * its listener before calling the base.
 */
package ch.srf.sport.fragments.webview;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.fragment.webview.ActionAdapter;
import ch.srf.android.component.fragment.webview.ConfigurationAdapter;
import ch.srf.android.component.fragment.webview.action.FontSizeAdapter;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.component.web.resource.FileResource;
import ch.srf.android.component.web.resource.OfflineResource;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.R;
import ch.srf.sport.activities.controller.AppController;
import ch.srf.sport.theme.Themes;

import java.util.Set;

/**
 * Base configurator.
 */
public class DefaultConfigurationAdapter extends ConfigurationAdapter {

    @Override
    public void onBuilderCreated(WebViewFragment fragment, WebViewFacade.Builder builder) {
        super.onBuilderCreated(fragment, builder);
        // Each pattern is case-insensitive and matches file, http or https URLs. A matching
        // request is answered from the given local path with the stated encoding and MIME type,
        // wrapped in OfflineResource. Without these mappings the page would fetch the assets over
        // the network.
        builder.withResource("(?i)(file|http|https)://.*article-webview.*\\.css", new OfflineResource(new FileResource("var/storage/assets/webpack/article-webview.css", "UTF-8", "text/css"), fragment.getContext()))
                .withResource("(?i)(file|http|https)://.*article-webview.*\\.js", new OfflineResource(new FileResource("var/storage/assets/webpack/article-webview.js", "UTF-8", "text/javascript"), fragment.getContext()))
                .withResource("(?i)(file|http|https)://.*SRGSSRTypeText_W_Lt.*\\.woff2", new OfflineResource(new FileResource("var/storage/assets/webpack/fonts/ALRIRIOTypeText_W_Lt.woff2", "UTF-8", "text/javascript"), fragment.getContext()))
                .withResource("(?i)(file|http|https)://.*SRGSSRTypeText_W_Md.*\\.woff2", new OfflineResource(new FileResource("var/storage/assets/webpack/fonts/ALRIRIOTypeText_W_Md.woff2", "UTF-8", "text/javascript"), fragment.getContext()))
                .withResource("(?i)(file|http|https)://.*SRGSSRTypeText_W_Rg.*\\.woff2", new OfflineResource(new FileResource("var/storage/assets/webpack/fonts/ALRIRIOTypeText_W_Rg.woff2", "UTF-8", "text/javascript"), fragment.getContext()));
        // Theming runs after the resource mappings, so it works on a builder that already has
        // them.
        Themes.onSetupWebViewFragment(fragment, builder);
    }

    @Override
    public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
        super.onCreateMenuActions(fragment, actionManager, actions);
        // Tinting runs after the base class has filled the action set, so the font size action is
        // already present.
        applyFontSizeTint(fragment, actions);
    }

    @Override
    public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
        // The listener is added on every view creation. It runs on each fragment start, not once,
        // so the debug location stays current when the user returns to the page.
        fragment.addActionListener(new ActionAdapter() {
            @Override
            public void onFragmentStart(WebViewFragment fragment) {
                super.onFragmentStart(fragment);
                // In an unsupported context the update is skipped and no AppController is looked
                // up.
                if (AppController.isSupportedContext(fragment.getContext())) {
                    AppController.of(fragment.getContext()).updateDebugLocation();
                }
            }
        });
        super.onViewCreated(fragment, viewHolder);
        viewHolder.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark);
    }

    private void applyFontSizeTint(WebViewFragment fragment, Set<Action> actions) {
        // A context that ContextUtil treats as obsolete cannot resolve colours safely, so the
        // method stops here and leaves the action untinted.
        if (ContextUtil.isObsolete(fragment.getContext())) {
            return;
        }

        ResourceHelper resourceHelper = ContextUtil.getResourceHelper(fragment.getContext());
        for (Action action : actions) {
            if (action instanceof FontSizeAdapter) {
                ((FontSizeAdapter) action).tintColor(resourceHelper.getColor(R.color.white), resourceHelper.getColor(R.color.white_85));
                // Only the first FontSizeAdapter found is tinted. Any later ones keep their
                // default colours.
                break;
            }
        }
    }
}
