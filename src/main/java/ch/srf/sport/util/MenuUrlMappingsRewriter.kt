/*
 * Adds deep-link rewrites to the router from the config manager's menu URL mappings, so matching
 * URLs open a menu column view. One entry point re-registers on every non-null mapping list; the
 * other runs a callback once mappings exist.
 */
package ch.srf.sport.util

import ch.srf.android.deeplink.model.Rewrite
import ch.srf.android.deeplink.router.Router
import ch.srf.sport.SrfSportApplication
import ch.srf.sport.config.model.MenuUrlMappingModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Collects on the main dispatcher without end, so each new non-null list adds its rewrites again;
 * cancelling the returned Job stops this.
 */
fun rewriteMenuUrlConfig(router: Router): Job = CoroutineScope(Dispatchers.Main).launch {
    SrfSportApplication.getSportApi().configManager.menuUrlMappings.filterNotNull().collect { rewriteMenuUrlConfig(it, router) }
}

// Runs the callback right away if the mappings are already loaded, otherwise waits for the first mappings,
// registers their rewrites and then runs the callback.
fun onMenuUrlConfigLoaded(router: Router, callback: Runnable): Any =
    SrfSportApplication.getSportApi().configManager.menuUrlMappings.value?.run {
        // When the mappings are already loaded, this branch adds no rewrites; it only runs the
        // callback.
        callback.run()
    } ?: CoroutineScope(Dispatchers.Main).launch {
            SrfSportApplication.getSportApi().configManager.menuUrlMappings.filterNotNull().first().run {
                rewriteMenuUrlConfig(this, router)
                callback.run()
            }
        }

private fun rewriteMenuUrlConfig(list: List<MenuUrlMappingModel>, router: Router) {
    for (m in list) {
        router.rewrites.addRewrite(
            Rewrite(
                m.sourceUrlPattern,
                "srfsport://menucolumnview?&menuKey=${m.menuItemKey}&columnKey=${m.columnMenuItemKey}&url={0}&path={1}"))
    }
}
