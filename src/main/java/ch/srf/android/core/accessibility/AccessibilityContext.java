/*
 * Builds a spoken description for a view from a name, role and state, each given as text or a
 * string resource, plus the view's own content description, then rewrites words in it through a
 * regex dictionary. to() installs this object as the view's accessibility delegate and tags the
 * view with it. When the framework initializes node info, or a child requests an event,
 * assembleAccessibilityDescription reads the tagged context, builds the text and sets it as the
 * content description, but only while a screen reader is on. in() or to() must run first, because
 * translation needs the resource helper.
 */
package ch.srf.android.core.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.android.R;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ContextUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Assembles the accessibility description of a view from reusable name, role and state texts
 * and the view's original content description.
 *
 * e.g.:
 *
 * <code>
 *      new AccessibilityContext().in(getContext())
 *          .withRole(R.string.role_button)
 *          .withName("Press enter")
 *          .to(imageView);
 * </code>
 */
public class AccessibilityContext extends View.AccessibilityDelegate {

    private Context context;

    private ResourceHelper resourceHelper;

    private String role;
    protected int roleResId;

    private String name;
    protected int nameResId;

    private String state;
    protected int stateResId;

    private String separator = "\n";

    private CharSequence originalContentDescription;
    private boolean contentDescriptionStored;

    /**
     * Maps case-insensitive regexes to string resources that replace each match. Three words are
     * preloaded; addToDict adds more, or replaces the resource for an identical pattern.
     */
    private Map<String, Integer> dict;


    public AccessibilityContext() {
        dict = new HashMap<>();
        addToDict("(?i)live", R.string.dict_accessibility_live);
        addToDict("(?i)tiebreak", R.string.dict_accessibility_tiebreak);
        addToDict("(?i)lead", R.string.dict_accessibility_lead);
    }


    public void addToDict(String pattern, int stringResId) {
        dict.put(pattern, stringResId);
    }


    public String getSeparator() {
        return separator;
    }


    public Context getContext() {
        return context;
    }


    public ResourceHelper getResourceHelper() {
        return resourceHelper;
    }


    /**
     * Joins name, role, state and the original description in that order, each followed by the
     * separator, so the text ends in a newline. Only a name or an original description makes the
     * result non-empty; role and state alone give null. Example: name Play, role Button, no state
     * and a null original give Play\nButton\n.
     */
    public String getDescription(View view) {
        // store the original content description only once
        if(!contentDescriptionStored) {
            // The original is kept from the first call because this class later overwrites the
            // view's content description; reading it again would fold the previous result into the
            // next one. It is kept per instance, so a context shared by several views keeps the
            // first view's text.
            originalContentDescription = view.getContentDescription();
            contentDescriptionStored = true;
        }
        // The lookups overwrite the name, role and state fields with the resolved text.
        role = lookupRole(view);
        name = lookupName(view);
        state = lookupState(view);

        boolean empty = true;
        StringBuffer description = new StringBuffer();

        if (name != null) {
            description.append(name);
            description.append(getSeparator());
            empty = false;
        }

        if (role != null) {
            description.append(role);
            description.append(getSeparator());
        }

        if (state != null) {
            description.append(state);
            description.append(getSeparator());
        }

        if(originalContentDescription != null) {
            description.append(originalContentDescription);
            description.append(getSeparator());
            empty = false;
        }

        return empty ? null : description.toString();
    }


    /**
     * A resource id above zero wins over plain text; lookupName and lookupState follow the same
     * rule.
     */
    protected String lookupRole(View view) {
        return roleResId > 0 ? getResourceHelper().getString(roleResId) : role;
    }


    protected String lookupName(View view) {
        return nameResId > 0 ? getResourceHelper().getString(this.nameResId) : name;
    }


    protected String lookupState(View view) {
        return stateResId > 0 ? resourceHelper.getString(stateResId) : state;
    }


    /**
     * Resolves the resource helper for the context; to() calls this with the view's own context
     * only if no context was set.
     */
    public AccessibilityContext in(Context context) {
        this.context = context;
        this.resourceHelper = ContextUtil.getResourceHelper(context);
        return this;
    }


    public AccessibilityContext withName(String name) {
        this.name = name;
        return this;
    }


    public AccessibilityContext withName(int resId) {
        this.nameResId = resId;
        return this;
    }


    public AccessibilityContext withRole(String role) {
        this.role = role;
        return this;
    }


    public AccessibilityContext withRole(int resId) {
        this.roleResId = resId;
        return this;
    }


    public AccessibilityContext to(View view) {
        if (context == null) {
            in(view.getContext());
        }
        // A RecyclerView has its compat delegate replaced by RecyclerViewAdapter, which keeps
        // RecyclerView's item handling and routes child events back here. Other views take this
        // object directly.
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setAccessibilityDelegateCompat(new RecyclerViewAdapter(recyclerView , this));
        } else {
            view.setAccessibilityDelegate(this);
        }
        // The tag is how assembleAccessibilityDescription finds the context for a view, including
        // children reported through events.
        view.setTag(R.id.srflib_tag_accessible_context, this);
        return this;
    }


    public void assembleAccessibilityDescription(View view) {

        // Without a screen reader, the view keeps its description untouched.
        if (!AppUtil.isScreenReaderEnabled(getContext())) {
            return;
        }

        // Reads the context from the view's tag rather than using this object, so a child passed
        // in from an event is described by its own context, and a child without a tag is left as
        // it is.
        AccessibilityContext a11y = (AccessibilityContext) view.getTag(R.id.srflib_tag_accessible_context);

        if (a11y != null) {
            String description = a11y.getDescription(view);
            if (description != null) {
                view.setContentDescription(translateFromDict(description));
            }
        }
        if(view.getContentDescription() != null) {
            // The level check skips the log call when verbose logging is off.
            if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
                LogHelper.log(this, LogHelper.VERBOSE, "accessibility - description: {0}, child: {1}", view.getContentDescription(), view);
            }
        }
    }


    /**
     * Each pattern is applied with replaceAll in HashMap order, so the result can depend on that
     * order when one replacement text matches another pattern. A dollar sign or backslash in a
     * replacement is read as group syntax. Example: Live score becomes the dict_accessibility_live
     * text followed by score.
     */
    protected String translateFromDict(String description) {
        for (String regex : dict.keySet()) {
            description = description.replaceAll(regex, resourceHelper.getString(dict.get(regex)));
        }
        return description;
    }


    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        // Rebuilds the description each time the framework asks for node info, so changed names,
        // roles or states are picked up.
        assembleAccessibilityDescription(view);
    }


    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup parent, View child, AccessibilityEvent event) {
        super.onRequestSendAccessibilityEvent(parent, child, event);
        assembleAccessibilityDescription(child);
        // Always lets the event through, whatever the base returned; the child's description is
        // refreshed first.
        return true;
    }

}
