/*
 * Base screen that creates its presenter right after the framework's onCreate and asks it to
 * present this screen once the configuration is ready. Back presses go through
 * onInterceptBackPress first.
 */
package ch.srf.sport.activities.base;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

import ch.srf.android.core.activity.SrfActivity;

/**
 * A screen of the app: its presenter loads the configuration, then the screen shows it.
 */
public abstract class BaseActivity<P extends BasePresenter<M>, M> extends SrfActivity<Serializable>
        implements BasePresenter.View {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = onCreatePresenter(this);
        // present returns before the configuration has loaded. onPresentView comes later, or never
        // if loading fails.
        presenter.present(this);
    }

    protected abstract P onCreatePresenter(Context context);

    public P getPresenter() {
        return presenter;
    }

    /**
     * Lets the screen take a back press before the default handling; true when it did.
     */
    protected boolean onInterceptBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onInterceptBackPress()) {
            super.onBackPressed();
        }
    }
}
