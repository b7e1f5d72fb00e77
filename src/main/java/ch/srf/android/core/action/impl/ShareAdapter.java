/*
 * Share action that builds a TextShare each time a different Shareable model is bound and launches
 * it on run. Title, subject and template are int values read only when the model changes, so they
 * must be set before binding; rebinding an equal model does not rebuild the share. isEnabled stays
 * false until a non-null model is bound, and binding null turns it off again.
 */
package ch.srf.android.core.action.impl;

import android.content.Context;

import ch.srf.android.core.action.AbstractActionAdapter;
import ch.srf.android.core.activity.command.TextShare;

/**
 * Share action implementation
 *  
 */
public class ShareAdapter extends AbstractActionAdapter<ShareAdapter.Shareable, Object> {

	public interface Shareable {

		String getEventName();

		String getTitle();

		Object[] getTemplateArgs();

	}

    private int subject;
    private int title;
	private int template;
	private Context context;
	private TextShare textShare;

	public ShareAdapter(Context context) {
		this.context = context;
	}

    public ShareAdapter title(int title) {
        this.title = title;
        return this;
    }
    
    public ShareAdapter subject(int subject) {
        this.subject = subject;
        return this;
    }

	public ShareAdapter template(int template) {
		this.template = template;
		return this;
	}
	
	public Context getContext() {
		return context;
	}

	@Override
	public boolean isEnabled() {
		return textShare != null;
	}

	@Override
	public void run() {
        textShare
             .toFront()
             .defaultAnim()
             .launch(getContext());
	}

	@Override
	protected void onModelChanged(Shareable model, Shareable oldValue) {
		if (model == null) {
			this.textShare = null;
		} else {
			TextShare share = new TextShare()
					.asEvent(model.getEventName())
					.withTitle(title)
					.withText(template, model.getTemplateArgs());
			
			textShare = share;
			// A nonzero subject is passed together with the model title; with zero, the default
			// when subject() is never called, the model title alone becomes the subject.
			if (subject != 0) {
				share.withSubject(subject, model.getTitle());
			} else {
				share.withSubject(model.getTitle());
			}
		}
	}

}
