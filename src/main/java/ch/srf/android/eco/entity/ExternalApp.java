/*
 * External app entry that Gson reads from JSON and ORMLite stores. After deserialization,
 * gsonPostProcess derives the package id from the Play Store URL, computes the install state text
 * and downloads the icon bytes. equals and hashCode recompute the install text on every call, so
 * both depend on whether the app is currently installed.
 */
package ch.srf.android.eco.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.gson.PostProcessingTypeAdapterFactory;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.eco.SrfApp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Objects;

import org.apache.commons.io.IOUtils;

public final class ExternalApp extends Entity implements PostProcessingTypeAdapterFactory.OnPostProcess {

	@Expose
	@DatabaseField(canBeNull = false)
	@SerializedName("name")
	private String name;

	@Expose
	@DatabaseField(canBeNull = false)
	@SerializedName("category")
	private String category;

	@Expose
	@DatabaseField(canBeNull = false)
	@SerializedName("scheme")
	private String scheme;

	@Expose
	@DatabaseField(canBeNull= false)
	@SerializedName("retina_icon_url")
	private String retinaIconUrl;

	@Expose
	@DatabaseField(canBeNull= false)
	@SerializedName("playstore_url")
	private String playstoreUrl;

	@Expose
	@DatabaseField
	@SerializedName("tracking")
	private String tracking;

	/**
	 * Declared as neither serialized nor deserialized through Expose. Its value comes from
	 * gsonPostProcess, and the unique column allows one row per package id.
	 */
	@Expose(serialize=false, deserialize=false)
	@DatabaseField(canBeNull = false, unique = true)
	@SerializedName("package_id")
	private String packageId;

	/**
	 * Holds the downloaded icon bytes in a BYTE_ARRAY column.
	 */
	@Expose(serialize=false, deserialize=false)
	@DatabaseField(dataType = DataType.BYTE_ARRAY)
	private byte[] imageData;
	
	/**
	 * Has no DatabaseField, so it is never persisted. setImageData resets it to null so that it
	 * does not outlive the bytes it came from.
	 */
	@Expose(serialize=false, deserialize=false)
	private Drawable drawable;
	
	/**
	 * Cache written only by getInstalledText. getContentDescription reads the field directly, so
	 * it stays null until getInstalledText has run.
	 */
	@Expose(serialize=false, deserialize=false)
	private String installedText;

	public String getName() {
		return name;
	}

	public String getCategory() {
		return category;
	}

	public String getScheme() {
		return scheme;
	}

	public String getRetinaIconUrl() {
		return retinaIconUrl;
	}

	public String getPlaystoreUrl() {
		return playstoreUrl;
	}

	public String getTracking() {
		return tracking;
	}

	public String getPackageId() {
		return packageId;
	}
	
	public byte[] getImageData() {
		return imageData;
	}

	public void setImageData(byte[] imageData) {
		this.imageData = imageData;
		this.drawable = null;
	}
	
	/**
	 * Recomputed on every call from the application context: isInstalled chooses between the open
	 * and install strings, and the result is also stored in installedText.
	 */
	public String getInstalledText() {
		Context ctx = Srf.Configuration.getApplication();

		SrfApp externalApp = SrfApp.forExternalApp(this, ctx);

		return installedText = ctx.getString(externalApp.isInstalled() ? R.string.external_app_open : R.string.external_app_install);
	}
	
	/**
	 * Includes the image content hash and the freshly computed install text, so the hash changes
	 * when the app's install state changes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(getName(), getCategory(), getScheme(), getRetinaIconUrl(), getPlaystoreUrl(), getTracking(), 
				getPackageId(), Arrays.hashCode(getImageData()), getInstalledText());
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		
		// Requires the exact class, so an object of any other type is unequal.
		if (obj.getClass() != ExternalApp.class) {
			return false;
		}
		
		ExternalApp other = (ExternalApp) obj;
		// Byte arrays are compared by content, so two copies holding the same image bytes are equal.
		return Objects.equals(getName(), other.getName()) &&
				Objects.equals(getCategory(), other.getCategory()) &&
				Objects.equals(getScheme(), other.getScheme()) &&
				Objects.equals(getRetinaIconUrl(), other.getRetinaIconUrl()) &&
				Objects.equals(getPlaystoreUrl(), other.getPlaystoreUrl()) &&
				Objects.equals(getTracking(), other.getTracking()) && 
				Objects.equals(getPackageId(), other.getPackageId()) && 
				Arrays.equals(getImageData(), other.getImageData()) &&
				Objects.equals(getInstalledText(), other.getInstalledText());
	}
	
	/**
	 * Uses the cached field, not the getter, so Java string concatenation inserts "null" if
	 * getInstalledText never ran.
	 */
	public String getContentDescription(Context ctx) {
		return name + " " + ctx.getString(R.string.dict_app) + " " + installedText;
	}
	
	/**
	 * Runs after Gson fills the fields. It derives the package id first, then the install text,
	 * then blocks on the icon download.
	 */
	@Override
	public void gsonPostProcess() {
		//get id
		packageId =	Uri.parse(playstoreUrl).getQueryParameter("id");
		//get install status
		getInstalledText();
		//load image
		Functions.uncheckedException(() -> {
			// Runs on the calling thread and sends the app's User-Agent. IOUtils reads the whole
			// response into memory. Failures pass through Functions.uncheckedException.
			// setImageData also clears the cached drawable.
			URL url = new URL(getRetinaIconUrl());
			URLConnection connection = url.openConnection();
			connection.setRequestProperty("User-Agent", AppUtil.getUserAgent());
			byte[] data = IOUtils.toByteArray(connection);
			setImageData(data);
		});
	}
}
