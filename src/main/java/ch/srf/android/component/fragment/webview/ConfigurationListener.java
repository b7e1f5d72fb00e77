/*
 * Hooks through which a WebViewFragment lets outside code adjust its setup: menu actions, the
 * facade builder, the about-libraries builder, and its view holder after creation and on
 * configuration changes.
 */
package ch.srf.android.component.fragment.webview;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;

import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.Set;

public interface ConfigurationListener {

	void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions);

	void onBuilderCreated(WebViewFragment fragment, WebViewFacade.Builder builder);

	void onCreateLibsFragment(WebViewFragment fragment, LibsBuilder builder);

	void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder);

	void onConfigurationChanged(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder);

}
