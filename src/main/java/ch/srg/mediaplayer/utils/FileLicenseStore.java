package ch.srg.mediaplayer.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A delegate for storing {@link com.google.android.exoplayer2.drm.FrameworkMediaDrm} responses.
 * <p>
 * The responses are stored in an hash map so the same license file can be used for different streams (programs).
 */
public class FileLicenseStore implements LicenseStoreDelegate, Serializable {

    private static final String TAG = FileLicenseStore.class.getSimpleName();

    private HashMap<Integer, byte[]> map;
    private Context context;

    public FileLicenseStore(Context context) {
        this.context = context;
    }

    @Override
    public byte[] fetch(DrmInitData key) {
        // The file is read only while the map is null, so it is loaded once, on the first fetch;
        // later calls use the map in memory.
        if (map ==null) {
            readFile();
        }
        // Entries are keyed by the hash code of the init data, so equal init data from different
        // streams finds the same stored response. Returns null when nothing is stored.
        return map.get(key.hashCode());
    }

    @Override
    public void store(DrmInitData key, byte[] value) {
        //only write if a new content is detected
        if (!Arrays.equals(value, map.get(key.hashCode()))) {
            map.put(key.hashCode(), value);
            // Every change rewrites the whole map to the file.
            writeFile();
        }
    }

    /**
     * The file sits in the cache directory, which the system may clear; readFile then starts from
     * an empty map.
     */
    private File getFile() {
        // a specific class name as filename -> this can be change to store several files
        return new File(context.getCacheDir(), getClass().getName());
    }

    @SuppressLint("UseSparseArrays")
    private void readFile() {
        HashMap<Integer, byte[]> newMap = null;
        try {
            File f = getFile();
            FileInputStream fis = new FileInputStream(f);
            ObjectInputStream ois = new ObjectInputStream(fis);
            newMap = (HashMap<Integer, byte[]>) ois.readObject();
            ois.close();
            fis.close();
        } catch (IOException | ClassNotFoundException e) {
            //file or class not found: create a new hash map
            newMap = new HashMap<>();
        }
        // Assigned only once reading has finished, so a failed read gives an empty map, never a
        // partly filled one.
        map = newMap;
    }

    private void writeFile() {
        try {
            File f = getFile();
            FileOutputStream fos = new FileOutputStream(f);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            // The whole map is serialized and replaces the earlier file contents.
            oos.writeObject(map);
            oos.close();
            fos.close();
        } catch (IOException i) {
            //ignore write errors
        }
    }
}
