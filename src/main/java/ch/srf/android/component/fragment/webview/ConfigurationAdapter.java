/*
 * Implements every ConfigurationListener hook as a no-op, so a subclass overrides only the setup
 * steps of a WebViewFragment it wants to change.
 */
package ch.srf.android.component.fragment.webview;

import ch.srf.android.component.fragment.WebViewFragment;
import ch.srf.android.component.web.WebViewFacade;
import ch.srf.android.core.action.Action;
import ch.srf.android.core.action.ActionManager;

import com.mikepenz.aboutlibraries.LibsBuilder;

import java.util.Set;

public class ConfigurationAdapter implements ConfigurationListener {

	public void onCreateMenuActions(WebViewFragment fragment, ActionManager actionManager, Set<Action> actions) {
	}

	public void onBuilderCreated(WebViewFragment fragment, WebViewFacade.Builder builder) {
	}

	public void onCreateLibsFragment(WebViewFragment fragment, LibsBuilder builder) {
	}

	public void onViewCreated(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
	}

	public void onConfigurationChanged(WebViewFragment fragment, WebViewFragment.ViewHolder viewHolder) {
	}
}
