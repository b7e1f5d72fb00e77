/*
 * Models one node of a settings tree: a typed value with a default, an optional enabling
 * dependency, children, and an optional binding to a named SettingsStore. Every mutator reports
 * the old and new value to a single listener under a property name such as "value" or "children".
 * Values are read and written through the store named in the binding. The store key is derived
 * from the node's path, a chain of name:value tokens from the root down to this node, and can be
 * rewritten by a KeyTransform. setValue writes through to the store at once, whereas load only
 * does anything after setStore has been called.
 */
package ch.srf.sport.settings;

import android.text.TextUtils;
import android.util.Pair;

import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.StringResource;
import ch.srf.sport.settings.json.JsonValue;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a state of a app setting.
 * 
 * @param <Value> The type of the setting, e.g. Boolean
 */
public class Setting<Value> implements Cloneable {
	private String name;
	private String type;
	private StringResource title;
	private StringResource label;
	private StringResource description;
	private String imageUrl;
	/**
	 * Set only by the new parent's addChild or addChildren.
	 */
	private Setting parent;
	private List<Setting> children = new ArrayList<Setting>();
	private Dependency dependency;
	/**
	 * The first element names the SettingsStore module and the second is an optional key rewrite.
	 * While this field is null, load and store return without doing anything and getStore returns
	 * null.
	 */
	private Pair<String, KeyTransform> store;
	/**
	 * Becomes true only after load has run with a store set. If a node is already loaded, setStore
	 * reloads it from the new module.
	 */
	private boolean isLoaded;
	private int sort;
	private Value defaultValue;
	private Value value;
	private OnPropertyTouchedListener onPropertyTouchedListener;
	
	public static interface Dependency {
		boolean eval();
	}

    /**
     * Rewrites a path string into a store key with String.replaceAll, so the replacement may use
     * group references. For example, the regex ":[^>]*" with an empty replacement turns
     * "push:true>goal:false" into "push>goal".
     */
    public static class KeyTransform {
		private String regularExpression;
		private String replacement;


        public KeyTransform(String regularExpression, String replacement) {
            this.regularExpression = regularExpression;
            this.replacement = replacement;
        }

        public String toTag(String key) {
            return key.replaceAll(regularExpression, replacement);
        }
    }

    public static interface OnPropertyTouchedListener {
		void onPropertyTouched(Object instance, String property, Object oldValue, Object newValue);
	}

	public Setting(String name, String type, StringResource title, StringResource label, StringResource description, int sort, Value defaultValue) {
		this.name = name;
		this.type = type;
		this.title = title;
		this.label = label;
		this.description = description;
		this.sort = sort;
		this.defaultValue = defaultValue;
		// The current value starts as the default, so getValue returns the default until setValue
		// or restoreValue changes it.
		this.value = defaultValue;
	}

	public void setOnPropertyTouchedListener(OnPropertyTouchedListener onPropertyTouchedListener) {
		this.onPropertyTouchedListener = onPropertyTouchedListener;
	}
	
	private void firePropertyTouched(String property, Object oldValue, Object newValue) {
		// The listener is read into a local once, so the null check and the call use the same
		// listener.
		OnPropertyTouchedListener onPropertyTouchedListener = this.onPropertyTouchedListener;
		if (onPropertyTouchedListener!=null) {
			onPropertyTouchedListener.onPropertyTouched(this, property, oldValue, newValue);
		}
	}
	
	public String getType() {
		return type;
	}
	
	public String getName() {
		return name;
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public StringResource getLabel() {
		return label;
	}

	public void setLabel(StringResource label) {
		Object oldValue = getLabel();
		this.label = label;
		// Fires with the property name "label", so a listener matching on "label" sees this
		// change.
		firePropertyTouched("label", oldValue, getLabel());
	}

	public StringResource getTitle() {
		return title;
	}

	public StringResource getDescription() {
		return description;
	}

	public void setStore(String module, KeyTransform keyTransform) {
		Pair<String, KeyTransform> oldValue = store;
		store = new Pair<String, KeyTransform>(module, keyTransform);
		firePropertyTouched("store", oldValue, store);
		// The "store" event fires before the reload. A node that was never loaded is not loaded
		// here, so the caller still has to call load.
		if (isLoaded) {
			isLoaded = false;
			load();
		}
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		Object oldValue = getImageUrl();
		this.imageUrl = imageUrl;
		firePropertyTouched("imageUrl", oldValue, getImageUrl());
	}

	public Setting getParent() {
		return parent;
	}

	public boolean hasChildren() {
		return children.size()>0;
	}
	
	public int getChildCount() {
		return children.size();
	}
	
	public List<Setting> getChildren() {
		return children;
	}

	public void setChildren(List<Setting> children) {
		// Clearing fires no event of its own, and addChildren then snapshots the already cleared
		// list, so the "children" event reports an empty list as its old value.
		this.children.clear();
		addChildren(children);
	}	
	
	public void addChildren(List<Setting> children) {
		// A copy is taken so the listener can compare the old list with the new one. The new value
		// it receives is the live list.
		List oldValue = new ArrayList(getChildren());
		for (Setting child: children) {
			Setting oldParent = child.parent;
			child.parent = this;
			child.firePropertyTouched("parent", oldParent, this);
			this.children.add(child);
		}
		firePropertyTouched("children", oldValue, getChildren());
	}

	public void addChild(Setting child) {
		List oldValue = new ArrayList(getChildren());
		Setting oldParent = child.parent;
		child.parent = this;
		child.firePropertyTouched("parent", oldParent, this);
		children.add(child);
		firePropertyTouched("children", oldValue, getChildren());
	}	
	
	/**
	 * Returns the children of the node named by the path's last element. The path must start with
	 * this node's name, and element names are read with getElementNameAt, so elements need the
	 * "name:value" form. For example, on a node named "settings", the path "settings:x>push:y"
	 * returns the children of the "push" child. An empty path, a name mismatch or an unmatched
	 * child yields a new empty list; otherwise the live children list is returned.
	 */
	public List<Setting> findChildren(Path path) {
		List<Setting> result = new ArrayList<Setting>();
		if (path.getLength() == 0) return result;
		if (path.getElementNameAt(0).equals(getName())) {
			path = path.getSubPath(1);
			if (path.getLength()>0) {
				for (Setting child: getChildren()) {
					if (path.getElementNameAt(0).equals(child.getName())) {
						if (path.getLength()>1) {
							return child.findChildren(path);
						}
						return child.getChildren();
					}
				}
			}
			else {
				return getChildren();
			}			
		}
		return result;
	}
	
	/**
	 * A setting without a dependency is always enabled.
	 */
	public boolean isEnabled() {
		return getDependency()==null || getDependency().eval();
	}
	
	public Dependency getDependency() {
		return dependency;
	}

	public void setDependency(Dependency dependency) {
		Object oldDependency = getDependency();
		this.dependency = dependency;
		firePropertyTouched("dependency", oldDependency, getDependency());
	}

	public Value getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Value value) {
		Object oldValue = getDefaultValue();
		this.defaultValue = value;
		firePropertyTouched("defaultValue", oldValue, getDefaultValue());
	}

	public Value getValue() {
		return value;
	}
	
	/**
	 * The value is turned into a string with String.valueOf and parsed with Gson, so for this to
	 * work the value must hold JSON text. With replaceNullWithDefault set, a null value falls back
	 * to the default value.
	 */
	public JsonValue getJsonValue(boolean replaceNullWithDefault) {
		Gson gson;
        if (replaceNullWithDefault && getValue() == null) {
            gson = new Gson();
            return gson.fromJson(String.valueOf(getDefaultValue()), JsonValue.class);
        } else {
            gson = new Gson();
            return gson.fromJson(String.valueOf(getValue()), JsonValue.class);
        }
	}
	
	public JsonValue getJsonValue() {
		return getJsonValue(true);
	}
	
	/**
	 * The change event fires before the write-through. SettingsStore.storeValue then writes only
	 * if the stored entry differs.
	 */
	public void setValue(Value value) {
		Object oldValue = getValue();
		this.value = value;
		firePropertyTouched("value", oldValue, getValue());
		store();
	}

	/**
	 * Sets the value with no event and no store write, which is how SettingsStore.loadValue puts
	 * loaded values back without writing them again.
	 */
	public void restoreValue(Value value) {
		this.value = value;
	}

	public void load() {
		if (store == null) return;
		boolean oldLoaded = isLoaded;
		SettingsStore.getInstance(store.first).loadValue(this);
		isLoaded = true;
		firePropertyTouched("loaded", oldLoaded, isLoaded);
	}

	public void store() {
		if (store == null) return;
		SettingsStore.getInstance(store.first).storeValue(this);
	}

	public SettingsStore getStore() {
		if (this.store == null) return null;
		return SettingsStore.getInstance(store.first);
	}
	
	/**
	 * The switch has only a default branch, so the store's name does not change the result. The
	 * key is the path string, rewritten by the KeyTransform when one is set. The path includes
	 * this node's own value, so without a transform the key changes whenever the value changes.
	 */
	public String getStoreKey(SettingsStore store) {
		String key = String.valueOf(getPath());
		switch (store.getName()) {
			default: {
				if (this.store!=null) {
					if (this.store.second!=null) { 
						key = this.store.second.toTag(key); 
					}
				}
				break;
			}
		}
		return key;
	}

	/**
	 * Lowercases the path and turns each run of characters other than letters and digits into "_",
	 * so "Push:true>Goal:false" becomes "push_true_goal_false".
	 */
	public String getResourceKey() {
		return String.valueOf(getPath()).toLowerCase().replaceAll("[^a-z0-9]+", "_");
	}
	
	/**
	 * Walks up to the root, prepending at each step, so the root comes first in the result. For
	 * "json" nodes the token value is the selected entry of the parsed JSON; for all other nodes
	 * it is the raw value, and a null value is written as "null".
	 */
	public Path getPath() {
		Path path = new Path();
		
		Setting node = this;
		while (node!=null) {
			Object value = "json".equals(node.getType())
					? node.getJsonValue().getSelected() 
					: node.getValue();
			
			path.prepend(node.getName(), value);
			node = node.getParent();
		}

		return path;
	}
	
	/**
	 * A setting path whose elements are joined by ">", each element having the form "name:value".
	 */
	static public class Path implements Serializable {
		String[] path;

		public Path() {
			this(new String[0]);
		}	
		
		public Path(String path) {
			this(path.split(">"));
		}

		public Path(String[] path) {
			this.path = path;
		}
		
		public int getLength() {
			return path.length;
		}

		public String getElementAt(int i) {
			return path[i];
		}

		public String getElementNameAt(int i) {
			// The name is made of every colon-separated part except the last, joined again with
			// colons, so a name may itself contain colons.
			String[] s = getElementAt(i).split(":");
			String name = TextUtils.join(":", ArrayUtils.remove(s, s.length-1));
			return name;
		}

		public String getElementValueAt(int i) {
			// Takes the part after the last colon, so "a:b:c" gives "c". String.split drops
			// trailing empty parts, so "name:" gives "name".
			String[] s = getElementAt(i).split(":");
			String value = s[s.length-1];
			return value;
		}
		
		/**
		 * Builds a new Path without the first count elements; this path is left unchanged.
		 */
		public Path getSubPath(int count) {
			String[] p = path;
			for (int i=0; i<count; i++) p = ArrayUtils.remove(p, 0);
			return new Path(p);
		}
		
		public String toString() {
			return TextUtils.join(">", path);
		}
		
		public void append(String name, Object value) {
			path = ArrayUtils.add(path, createToken(name, value));
		}

		public void prepend(String name, Object value) {
			path = ArrayUtils.insert(0, path, createToken(name, value));
		}

		public String pop() {
			// Returns null on an empty path; otherwise it removes and returns the last raw
			// element.
			if (path.length==0) return null;
			String s = path[path.length-1];
			path = ArrayUtils.remove(path, path.length-1);
			return s;
		}
		
		String createToken(String name, Object value) {
			return new StringBuffer().append(name).append(":").append(value).toString();
		}
	}
}
