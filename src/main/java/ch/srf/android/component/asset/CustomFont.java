/*
 * Describes a font given either as an asset path or as a raw resource id, with optional font
 * variation settings, and turns it into a Typeface. Typefaces are cached in a static map keyed by
 * font name. Asset fonts are built straight from the asset path. Raw resources are first copied to
 * cache/fonts/<name> and built from that file. Fonts that share a name share one cached typeface,
 * so the variant of whichever font loaded first applies to all of them.
 */
package ch.srf.android.component.asset;

import android.content.Context;
import android.graphics.Typeface;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ArrayUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CustomFont
{
	/**
	 * Shared by all instances and keyed only by name; entries are never removed.
	 */
	private final static Map<String, Typeface> typefaces = new HashMap<>();

	private String name;
	private String path;
	private int resId;
	private CustomFont.Variant variant;


	public CustomFont() {

	}


	public CustomFont(String name, int resId) {
		this.name = name;
		this.resId = resId;
	}


	public void setVariant(CustomFont.Variant variant) {
		this.variant = variant;
	}


	public String getName() {
		return name;
	}


	public String getPath() {
		return path;
	}


	public int getResId() {
		return resId;
	}


	public Typeface getTypeface(Context context) {
		if(null == typefaces.get(getName())) {
			// An asset path takes precedence over a resource id. A resource id of 0 means none,
			// and then null is returned for an uncached name.
			if(null != getPath()) {
				typefaces.put(getName(), createTypeface(context, null));
			}
			else if(0 != getResId()) {
				Typeface typeface = loadTypefaceFromRaw(context);
				// A failed raw load is not cached, so the next call tries again.
				if(typeface != null) {
					typefaces.put(getName(), typeface);
				}
			}
		}
		return typefaces.get(getName());
	}


	public String toString() {
		// Shows the path when it is set, otherwise the resource id; for example, name "x" with
		// resId 5 gives "x:5".
		return getName() + ":" + (path == null ? resId : path);
	}


	public boolean deleteCacheFontFile(Context context) {
		String cacheFilePath = getCacheFile(context);
		File originalCacheFile = new File(cacheFilePath);
		boolean deleted = false;
		// Returns false both when no cached file exists and when deletion fails.
		if(originalCacheFile.exists()) {
			deleted = originalCacheFile.delete();
			if(!deleted && LogHelper.isEnabled(LogHelper.WARN)) {
				LogHelper.log(this, LogHelper.WARN, "failed to delete cached font file: {0}", cacheFilePath);
			}
		}

		return deleted;
	}


	public File createTempFontFile(Context context) {

		String cacheFolderPath = getCacheFolder(context);
		String cacheFilePath = getCacheFile(context);
		File tempFontFile = new File(cacheFilePath);
		// An existing cache file is reused without copying, so a changed resource needs
		// deleteCacheFontFile first.
		if(!tempFontFile.exists()) {
			InputStream inputStream = null;
			BufferedOutputStream outputStream = null;

			try {
				File cacheDir = new File(cacheFolderPath);
				if(!cacheDir.exists()) {
					if(!cacheDir.mkdirs()) {
						// A null result tells loadTypefaceFromRaw that no file could be prepared.
						return null;
					}
				}

				inputStream = context.getResources().openRawResource(getResId());
				outputStream = new BufferedOutputStream(new FileOutputStream(cacheFilePath));
				// The buffer is sized from available(), and the loop copies chunks until read
				// returns no more bytes.
				byte[] buf = new byte[inputStream.available()];
				int len;
				while((len = inputStream.read(buf)) > 0) {
					outputStream.write(buf, 0, len);
				}
				// Also closed in finally; closing the stream a second time does nothing harmful.
				outputStream.close();
			}
			catch(Exception ex) {
				LogHelper.log(this, LogHelper.ERROR, "load font from raw", ex);
			}
			finally {
				if(inputStream != null) {
					try {
						inputStream.close();
					}
					catch(Exception ex) {
						LogHelper.log(this, LogHelper.ERROR, "close input stream", ex);}
				}
				if(outputStream != null) {
					try {
						outputStream.close();
					}
					catch(Exception ex) {
						LogHelper.log(this, LogHelper.ERROR, "close output stream", ex);
					}
				}
			}
		}

		return tempFontFile;
	}


	private String getCacheFile(Context context) {
		String cacheFolderPath = getCacheFolder(context);
		// For example, a cache dir of /c and a font named f gives /c/fonts/f.
		return cacheFolderPath + "/" + getName();
	}


	private String getCacheFolder(Context context) {
		return context.getCacheDir() + "/fonts";
	}


	private Typeface loadTypefaceFromRaw(Context context) {
		File tempFontFile = createTempFontFile(context);

		if(tempFontFile == null && LogHelper.isEnabled(LogHelper.WARN)) {
			LogHelper.log(this, LogHelper.WARN, "failed to create font temp file for custom font: {0}", this);
		}

		return createTypeface(context, tempFontFile);
	}


	private Typeface createTypeface(Context context, File fontFile) {
		Typeface.Builder typefaceBuilder;
		// A prepared file takes precedence; without one, the font is loaded from the asset path.
		if(fontFile != null) {
			typefaceBuilder = new Typeface.Builder(fontFile);
		}
		else {
			typefaceBuilder = new Typeface.Builder(context.getAssets(), getPath());
		}

		// Variation settings are applied only when a variant was set.
		if(variant != null) {
			typefaceBuilder.setFontVariationSettings(variant.toString());
		}
		return typefaceBuilder.build();
	}


	/**
	 * Holds OpenType variation axis values, with presets for common weights.
	 */
	public static class Variant {
		public static final Variant WEIGHT_300 = new Variant();

		static {
			WEIGHT_300.setWeight(300);
		}


		public static final Variant WEIGHT_400 = new Variant();

		static {
			WEIGHT_400.setWeight(400);
		}


		public static final Variant WEIGHT_500 = new Variant();

		static {
			WEIGHT_500.setWeight(500);
		}


		public static final Variant WEIGHT_700 = new Variant();

		static {
			WEIGHT_700.setWeight(700);
		}


		public static final Variant WEIGHT_900 = new Variant();

		static {
			WEIGHT_900.setWeight(900);
		}


		/**
		 * A value of 0 means the axis is not set and is left out of toString.
		 */
		int weight;
		int width;
		int opticalSize;
		int slant;


		public void setWeight(int weight) {
			this.weight = weight;
		}


		/**
		 * Emits axes in the order wght, wdth, slnt, opsz. For example, WEIGHT_500 gives "'wght'
		 * 500", and weight 400 with width 100 gives "'wght' 400, 'wdth' 100".
		 */
		public String toString() {
			String[] allSettings = new String[0];
			if(weight != 0) {
				allSettings = ArrayUtils.merge(allSettings, new String[]{"'wght' " + weight});
			}
			if(width != 0) {
				allSettings = ArrayUtils.merge(allSettings, new String[]{"'wdth' " + width});
			}
			if(slant != 0) {
				allSettings = ArrayUtils.merge(allSettings, new String[]{"'slnt' " + slant});
			}
			if(opticalSize != 0) {
				allSettings = ArrayUtils.merge(allSettings, new String[]{"'opsz' " + opticalSize});
			}
			return ArrayUtils.join(", ", allSettings);
		}

	}
}
