/*
 * Keeps the base presenter behaviour unchanged; only classes in its package can construct it.
 */
package ch.srf.sport.activities.splash;

import android.content.Context;

import ch.srf.sport.activities.base.BasePresenter;

public class SplashPresenter extends BasePresenter<Object> {
    SplashPresenter(Context context) {
        super(context);
    }
}
