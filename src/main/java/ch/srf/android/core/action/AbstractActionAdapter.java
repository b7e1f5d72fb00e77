package ch.srf.android.core.action;

import android.view.MenuItem;
import android.view.View;

import java.util.Objects;

/**
 * Default action adapter implementation that can be used for 
 * ui actions bound to ui elements like {@link View} and {@link MenuItem} clicks.
 * 
 * <pre>new AbstractActionAdapter<Video, MenuItem>() {
 * 
 *		public boolean isVisible() {
 *			return model.isAvailable();
 *		}
 *		
 *		public void run() {
 *			player.load(model);
 *		}
 *		
 *	}.with("onClick")
 *	 .bind(video)
 *	 .into(actionManager)
 *</pre>
 *
 * @param <S> the dto type (value object)
 * @param <T> the ui component (view, etc.)
 */
public abstract class AbstractActionAdapter<S, T> implements Action<S, T>, View.OnClickListener, MenuItem.OnMenuItemClickListener {

	protected S model;
	
	protected T view;
	
	protected String event;
	/**
	 * Zero until set by to(int) or taken from the bound view's id. ActionManager keys the action
	 * by this value when it is added.
	 */
	private int resourceId;
	
	@Override
	public int getResourceId() {
		return resourceId;
	}
	@Override
	public final Action<S, T> bind(S model) {
		// Compares by equality, not identity. Binding an equal model keeps the stored instance and
		// only calls onModelUnchanged.
		if (!Objects.equals(this.model, model)) {
			S oldValue = this.model;
			this.model = model;
			onModelChanged(model, oldValue);
		} else {
			onModelUnchanged(this.model);
		}
		// remember model even when view is not set yet
		return this;
	}
	@Override
	public final Action<S, T> to(int resourceId) {
		this.resourceId = resourceId;
		return this;
	}
	@Override
	public final Action<S, T> to(T view) {
		// Compares by identity. The listener below is rebound even when the same view is passed
		// again.
		if (this.view != view) {
			// remove listener from current view (if any)
			unbindEventListener();
			
			// bind view
			T oldValue = this.view;
			this.view = view;
			
			// call modify event		
			onViewChanged(view, oldValue);
		}
		
		// bind any (new) event handler
		bindEventListener();
		return this;
	}

	@Override
	public final Action<S, T> with(String event) {
		this.event = event;
		// Attaches the listener at once if a view is already set, so with() and to() may be called
		// in either order.
		bindEventListener();
		return this;
	}
	
	@Override
	public Action<S, T> into(ActionManager manager) {
		manager.addAction(this);
		return this;
	}
	
	/**
	 * Only "onClick" attaches a listener. A view that is not a MenuItem is cast to View, so T must
	 * be one of the two. The resource id is replaced by the view's id.
	 */
	private void bindEventListener() {
		if (event != null && this.view != null) {
			if ("onClick".equals(event)) {
				if (this.view instanceof MenuItem) {
					((MenuItem)this.view).setOnMenuItemClickListener(this);
					resourceId = ((MenuItem)this.view).getItemId();
				}
				else {
					((View)this.view).setOnClickListener(this);
					resourceId = ((View)this.view).getId();
				}
			}
		}
	}
	private void unbindEventListener() {
		if (this.view != null && "onClick".equals(event)) {
			if (this.view instanceof MenuItem) {
				((MenuItem)this.view).setOnMenuItemClickListener(null);
			}
			else {
				((View)this.view).setOnClickListener(null);
			}
		}
	}
	protected void onModelChanged(S model, S previousModel) {
		/* defaults to do nothing */
	}
	protected void onModelUnchanged(S model) {
		/* defaults to do nothing */
	}
	
	protected void onViewChanged(T view, T previousView) {
		/* defaults to do nothing */
	}

	@Override
	public final void onClick(View view) {
		if ("onClick".equals(event) && isEnabled()) {
			run();
		}
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if ("onClick".equals(event)) {
			if (isEnabled()) {
				run();
			}
			// return true - no more action events possible on not visible items
			// Display android menu: if click event is not consumed default action is run
			// after this method
			return true;
		}
		// do not consume - can be used for specific menu handling
		return false;
	}
	
	
	
	@Override
	public boolean isEnabled() {
		return true;
	}
	@Override
	public boolean isVisible() {
		return true;
	}	

}
