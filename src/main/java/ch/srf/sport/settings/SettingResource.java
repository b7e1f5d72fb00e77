/*
 * Resolves the display texts and image for a setting, or for one JSON item of it, caching each
 * result after its first lookup. in must be called before the text getters and getImageResource,
 * because they fetch a ResourceHelper from the context. Texts come from the setting's own
 * StringResource when one is set, otherwise from the string resource named by the setting's
 * resource key plus a suffix such as "_title". withItem switches the item and clears every cached
 * value, so the next call to each getter computes it again.
 */
package ch.srf.sport.settings;

import android.content.Context;
import android.text.TextUtils;

import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.sport.settings.json.JsonValueItem;

public class SettingResource {
	private Context context;
	private Setting setting;
	private JsonValueItem item;
	private String label;
	private String title;
	private String description;
	private String imageUrl;
	
	public SettingResource(Setting setting) {
		this.setting = setting;
	}
		
	public SettingResource in(Context context) {
		this.context = context;
		return this;
	}

	public SettingResource withItem(JsonValueItem item) {
		this.item = item;
		this.label = null;
		this.title = null;
		this.description = null;
		this.imageUrl = null;
		return this;
	}
	
	public String getLabel() {
		// A null result is not cached, so the lookup runs again on the next call.
		if (label==null) {
			ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);
			
			if (item!=null) {
				// With an item set, a non-empty item name is the label; if the name is null or
				// empty, the "_label" resource is used. The setting's own label is ignored in this
				// case.
				if (item.getName()==null || TextUtils.isEmpty(item.getName())) {
					label = resourceHelper.getString(getResourceKey()+"_label");
				}
				else {
					label = item.getName();
				}
			}
			else {
				if (setting.getLabel()!=null) {
					label = setting.getLabel().compile(context);
				}
				else {
					label = resourceHelper.getString(getResourceKey()+"_label");
				}
			}
		}
		return label;
	}
	
	public String getTitle() {
		if (title==null) {
			ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);

			if (setting.getTitle()!=null) {
				title = setting.getTitle().compile(context);
			}
			else {
				title = resourceHelper.getString(getResourceKey()+"_title");
			}
		}
		return title;
	}

	public String getDescription() {
		if (description==null) {
			ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);
			
			if (setting.getDescription()!=null) {
				description = setting.getDescription().compile(context);
			}
			else {
				description = resourceHelper.getString(getResourceKey()+"_description");
			}
		}
		return description;
	}
	
	public String getImageUrl() {
		if (imageUrl==null) {
			// The item's image takes precedence over the setting's image URL. If both are null,
			// nothing is cached and the lookup repeats on each call.
			if (item!=null && item.getImage()!=null)  {
				imageUrl = item.getImage();
			}
			else {
				imageUrl = this.setting.getImageUrl();
			}
		}
		return imageUrl;
	}
	
	/**
	 * Unlike the other getters, this one is not cached and is looked up on every call.
	 */
	public int getImageResource() {
		ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);
		return resourceHelper.getDrawableRes(getResourceKey());
	}
	
	public String getResourceKey() {
		return setting.getResourceKey();
	}
}
