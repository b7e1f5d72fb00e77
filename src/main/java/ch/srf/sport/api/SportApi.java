package ch.srf.sport.api;

import ch.srf.sport.config.ConfigManager;

import java.io.IOException;

/**
 * Handles the API between App and server
 */
public interface SportApi
{

	/**
	 * Push API is used for incident configuration per sport.
	 */
	SwissTxtPushRestApi getSwissTxtPushRestApi();

	SwissTxtRestApi getSwissTxtRestApi();

	ConfigManager getConfigManager();

	/**
	 * May throw IOException, so callers must handle failed setup.
	 */
	void initApis() throws IOException;
}
