/*
 * Returns one of the activity's view model sources, chosen by classId and read each time invoke
 * runs: 0 gives the default factory, 1 the view model store, and any other id the default creation
 * extras.
 */
package ch.srf.sport

import kotlin.jvm.internal.Lambda

/* synthetic class */
internal class MainActivityViewModelSource(
	private val activity: MainActivity,
	private val classId: Int,
) : Lambda<Any?>(
	0,
), () -> Any? {
	override fun invoke(): Any? {
		return when (this.classId) {
			0 -> this@MainActivityViewModelSource.activity.defaultViewModelProviderFactory
			1 -> this@MainActivityViewModelSource.activity.viewModelStore
			else -> this@MainActivityViewModelSource.activity.defaultViewModelCreationExtras
		}
	}
}
