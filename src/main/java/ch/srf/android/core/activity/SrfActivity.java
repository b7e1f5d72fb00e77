/*
 * Base activity that ties shared helpers to the lifecycle. An event bus is attached between
 * onStart and onStop, and an action manager is bound to the options menu. A transition delegate
 * applies animations, a subclass may supply a fragment delegate, and a serializable DTO survives
 * state saves. Back presses are offered to registered listeners newest first, with the default
 * handling used only when none of them consumes the press; new intents go to all listeners in the
 * same order. Runnables queued with addOnResumeCallback run in order at onStart unless autorun is
 * turned off, and configuration changes that arrive while not resumed are queued this way. Runtime
 * exceptions from the framework in onSaveInstanceState and onStop may be absorbed by the
 * configured exception handler, and onDestroy disposes of the helpers and sets them to null.
 */
package ch.srf.android.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ch.srf.android.Srf;
import ch.srf.android.core.action.ActionManager;
import ch.srf.android.core.activity.inflate.LayoutInflaterBuilder;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.intf.listener.OnBackPressListener;
import ch.srf.android.core.intf.listener.OnNewIntentListener;
import ch.srf.android.core.intf.support.ActionManagerSupport;
import ch.srf.android.core.intf.support.ActivityEventSupport;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;
import ch.srf.android.core.intf.support.ResourceSupport;
import ch.srf.android.core.util.ExceptionHandlerImpl;
import ch.srf.android.core.util.SavedInstanceState;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SrfActivity<Dto extends Serializable> extends AppCompatActivity implements EventBus.Consumer, ActivityLifeCycleSupport, ActionManagerSupport, ResourceSupport, ActivityEventSupport
{
    // constants
    private final static String BACK_PRESSED_EXTRA = "param.core.backPressed";

    /**
     * Filled from the bundle in onCreate and written back in onSaveInstanceState, so getDto and
     * setDto carry the DTO across activity recreation.
     */
    private final SavedInstanceState<Dto> savedInstanceState = new SavedInstanceState<>();

    /**
     * New listeners are inserted at index 0, so the one registered last is asked first.
     */
    private final List<OnBackPressListener> onBackPressListeners = new ArrayList<>();

    private final List<OnNewIntentListener> onNewIntentListeners = new ArrayList<>();

    /**
     * Runs in insertion order and is emptied as it runs. It is drained in onStart when autorun is
     * on, or by an explicit runOnResumeCallbacks call.
     */
    private final List<Runnable> onResumeCallbacks = new ArrayList<>();
    private boolean autorunResumeCallbacks = true;
    /**
     * Set only through setSupportActionBar, so getToolbar returns null until a toolbar has been
     * installed that way.
     */
    private View toolbar;

    // instance
    protected FragmentDelegate<Fragment> fragmentDelegate;
    protected TransitionDelegate transitionDelegate;
    // private
    private EventBus eventBus;
    /**
     * Created in onCreate, so getLifeCycleHelper returns null before that.
     */
    private ActivityLifeCycleHelper lifeCycleHelper;
    private ExceptionHandlerImpl exceptionHandler;
    private final ResourceHelper resourceHelper = new ResourceHelper(this);
    private ActionManager actionManager;

    // inflation
    private LayoutInflaterBuilder layoutInflaterBuilder;

    // manager
    private SystemBarTintManager systemBarTintManager;

    public View getToolbar() {
        return toolbar;
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        this.toolbar = toolbar;
    }

    /**
     * onCreateFragmentDelegate runs inside the constructor, before a subclass's own field
     * initializers, so an override that reads subclass fields sees their default values. onStart
     * calls it again if this call returned null. The exception handler is kept only when the
     * configured one is an ExceptionHandlerImpl.
     */
    public SrfActivity()
    {
        super();

        actionManager = new ActionManager();
        eventBus = new EventBus(this);

        transitionDelegate = new TransitionDelegate(this);

        if (Srf.Configuration.getExceptionHandler() instanceof ExceptionHandlerImpl)
            exceptionHandler = (ExceptionHandlerImpl) Srf.Configuration.getExceptionHandler();

        fragmentDelegate = onCreateFragmentDelegate();
    }

    public final Dto getDto()
    {
        return savedInstanceState.getDto();
    }

    public final void setDto(Dto dto)
    {
        savedInstanceState.setDto(dto);
    }

    public EventBus getEventBus()
    {
        return eventBus;
    }

    /*** transition ***************************************************************************************************/

    public void setNextTransition(int enterAnim, int exitAnim)
    {
        transitionDelegate.setNextTransition(enterAnim, exitAnim);
    }

    /*** on-resume extension ******************************************************************************************/

    public void setAutorunOnResumeCallbacks(boolean autorunOnResumeCallbacks)
    {
        this.autorunResumeCallbacks = autorunOnResumeCallbacks;
    }

    public void addOnResumeCallback(Runnable callback)
    {
        onResumeCallbacks.add(callback);
    }

    /**
     * Each callback is removed before it runs, so a callback that queues another one has that one
     * run in the same loop. Example: A queues B, then A runs and B runs, and the list ends empty.
     */
    public void runOnResumeCallbacks()
    {
        while (onResumeCallbacks.size() > 0)
        {
            onResumeCallbacks.remove(0).run();
        }
    }

    @Override
    public void addOnBackPressListener(OnBackPressListener listener)
    {
        onBackPressListeners.add(0, listener);
    }

    @Override
    public void removeOnBackPressListener(OnBackPressListener listener)
    {
        onBackPressListeners.remove(listener);
    }

    public void addOnNewIntentListener(OnNewIntentListener listener)
    {
        onNewIntentListeners.add(0, listener);
    }

    public void removeOnNewIntentListener(OnNewIntentListener listener)
    {
        onNewIntentListeners.remove(listener);
    }

    @Override
    public ResourceHelper getResourceHelper()
    {
        return resourceHelper;
    }

    @Override
    public ActionManager getActionManager()
    {
        return actionManager;
    }

    @Override
    public ActivityLifeCycleHelper getLifeCycleHelper()
    {
        return lifeCycleHelper;
    }

    /*** inflation ****************************************************************************************************/

    @Override
    public LayoutInflater getLayoutInflater()
    {
        // Builds a new inflater from the default builder on every call. The builder set through
        // setLayoutInflaterBuilder is used only in onCreateView.
        return LayoutInflaterBuilder.getDefault(this).build();
    }

    public void setLayoutInflaterBuilder(LayoutInflaterBuilder layoutInflaterBuilder)
    {
        // The previously set builder is passed to the new one's append before it is replaced, so
        // earlier builders are handed on instead of being dropped.
        if (this.layoutInflaterBuilder != null)
        {
            layoutInflaterBuilder.append(this.layoutInflaterBuilder);
        }

        this.layoutInflaterBuilder = layoutInflaterBuilder;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        View view = super.onCreateView(name, context, attrs);

        // The view created by the framework, which may be null, goes through the installed
        // builder. Without a builder it is returned unchanged.
        return layoutInflaterBuilder != null ? layoutInflaterBuilder.createView(name, this, attrs, view) : view;
    }

    /*** life cycle ***************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Registered before super.onCreate, so it is in place while the framework restores state
        // and fragments. It is removed again in onDestroy through removeCatchables(this).
        if (exceptionHandler != null)
            exceptionHandler.addCatchable(new ExceptionHandlerImpl.Catchable("Fragment has not been attached yet.", IllegalStateException.class, this));

        // initialization
        lifeCycleHelper = new ActivityLifeCycleHelper(this);

        super.onCreate(savedInstanceState);

        // The DTO is read after the framework has restored its own state, from the same bundle.
        this.savedInstanceState.load(savedInstanceState);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();

        // The flag is set by TransitionDelegate on a back press and on every onStop. Example: this
        // activity starts another, so onStop sets the flag; returning here then calls
        // onResumedFromBackPressed, and the flag is reset so that a resume without a stop does not
        // call it.
        if (getIntent().getBooleanExtra(BACK_PRESSED_EXTRA, false))
            onResumedFromBackPressed();

        getIntent().putExtra(BACK_PRESSED_EXTRA, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        try
        {
            super.onSaveInstanceState(outState);
        }
        catch (RuntimeException e)
        {
            // The exception is rethrown unless a handler exists and reports it handled. Either
            // way, the DTO is still saved afterwards.
            if (exceptionHandler == null || exceptionHandler.onUncaughtException(Thread.currentThread(), e, this) == false)
                throw e;
        }

        savedInstanceState.save(outState);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        fireOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The lifecycle helper sees the result before the framework passes it on to fragments.
        getLifeCycleHelper().onActivityResult(this, requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // The back-pressed flag is set before the listeners are asked, so it stays set even when a
        // listener consumes the press.
        transitionDelegate.onBackPressed();

        if (fireOnBackPress())
            return;

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Pushed immediately when resumed, otherwise queued. Each change that arrives while not
        // resumed queues its own push, so two rotations while stopped produce two events at the
        // next onStart.
        if (getLifeCycleHelper().isResumed())
            getEventBus().push("event.core.activity.configurationChanged", newConfig);
        else
            addOnResumeCallback(() -> getEventBus().push("event.core.activity.configurationChanged", newConfig));
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig)
    {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);

        if (getLifeCycleHelper().isResumed())
            getEventBus().push("event.core.activity.configurationChanged", newConfig);
        else
            addOnResumeCallback(() -> getEventBus().push("event.core.activity.configurationChanged", newConfig));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        getActionManager().bind(menu);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // One event per permission, each carrying the same request code; result codes other than
        // granted or denied push nothing. Example: two permissions, one granted and one denied,
        // give one permissionGranted push and one permissionDenied push.
        for (int i = 0; i < permissions.length; i++)
        {
            switch (grantResults[i])
            {
                case PackageManager.PERMISSION_GRANTED:
                {
                    getEventBus().push(requestCode, "event.core.activity.permissionGranted");
                    break;
                }
                case PackageManager.PERMISSION_DENIED:
                {
                    getEventBus().push(requestCode, "event.core.activity.permissionDenied");
                    break;
                }
            }
        }
    }

    public SystemBarTintManager getSystemBarTintManager()
    {
        // Created on first access and reused afterwards.
        if (systemBarTintManager == null)
            systemBarTintManager = new SystemBarTintManager(this);

        return systemBarTintManager;
    }

    /*** life cycle ***************************************************************************************************/

    @Override
    protected void onStart()
    {
        super.onStart();

        LogHelper.logActivityContext(this);

        // initialization
        eventBus.attach();

        // Retries creation because the call from the constructor may have returned null. A
        // subclass delegate that needs state set after construction can therefore appear here.
        if (fragmentDelegate == null)
            fragmentDelegate = onCreateFragmentDelegate();

        // initialization - lifecycle
        actionManager.onStart();
        transitionDelegate.onStart();

        // The queued callbacks run at onStart, after the bus is attached, so deferred
        // configuration events reach consumers.
        if (autorunResumeCallbacks)
        {
            runOnResumeCallbacks();
        }
    }

    @Override
    protected void onStop()
    {
        try
        {
            super.onStop();
        }
        catch (RuntimeException e)
        {
            // The same absorb-or-rethrow rule as in onSaveInstanceState. The helpers below are
            // still stopped when the exception is absorbed.
            if (exceptionHandler == null || exceptionHandler.onUncaughtException(Thread.currentThread(), e, this) == false)
                throw e;
        }

        actionManager.onStop();
        transitionDelegate.onStop();

        eventBus.detach();

        // The caller extra is removed on every stop, so it counts only for the start that received
        // it.
        getIntent().removeExtra("param.core.caller");
    }

    @Override
    protected void onDestroy()
    {
        if (onBackPressListeners != null)
            onBackPressListeners.clear();

        if (onNewIntentListeners != null)
            onNewIntentListeners.clear();

        // Each helper is disposed of and set to null, so getActionManager and getEventBus return
        // null after destruction. This happens before the framework's own onDestroy.
        if (actionManager != null)
        {
            actionManager.dispose();
            actionManager = null;
        }

        if (eventBus != null)
        {
            eventBus.detach();
            eventBus = null;
        }

        if (exceptionHandler != null)
        {
            exceptionHandler.removeCatchables(this);
            exceptionHandler = null;
        }

        if (transitionDelegate != null)
        {
            transitionDelegate.onDestroy();
            transitionDelegate = null;
        }

        super.onDestroy();
    }

    /*** event bus consumer *******************************************************************************************/

    @Override
    public void onEventBusEvent(EventBus.Event event)
    {
        // default is empty
    }

    /*** private ******************************************************************************************************/

    protected void fireOnNewIntent(Intent intent)
    {
        for (OnNewIntentListener listener : onNewIntentListeners)
            listener.onNewIntent(intent);
    }

    protected boolean fireOnBackPress()
    {
        onBackPressListeners.size();

        // Stops at the first listener that returns true. Because of the insertion order, the most
        // recently registered listener gets the first chance.
        for (OnBackPressListener listener : onBackPressListeners)
        {
            if (listener.onBackPress())
                return true;
        }

        return false;
    }

    /**
     * Subclasses override this to return a delegate. It may be called twice: from the constructor
     * and again in onStart if the first call returned null.
     */
    protected FragmentDelegate<Fragment> onCreateFragmentDelegate()
    {
        // default is empty
        return null;
    }

    /**
     * Called from onPostResume when the back-pressed flag was set.
     */
    protected void onResumedFromBackPressed()
    {
        // No-Op
    }
}
