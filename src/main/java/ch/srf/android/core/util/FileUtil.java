/*
 * Recursive file helpers that copy a file or a whole directory tree, list every regular file under
 * a directory as Uris through a caller-supplied ToUri, and delete a file or tree depth-first.
 */
package ch.srf.android.core.util;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {


    /**
     * Anything that is not a directory is copied in 1024-byte chunks, overwriting toFile. A
     * directory is recreated at toFile with mkdirs, and each child is copied recursively under the
     * same name.
     */
    public static void copyFromTo(File fromFile, File toFile) throws IOException {

        if (!fromFile.isDirectory()) {

            var from = new FileInputStream(fromFile);
            var to = new FileOutputStream(toFile);

            var buffer = new byte[1024];

            int size;

            while ((size = from.read(buffer)) > 0) {

                to.write(buffer, 0, size);
            }

            from.close();
            to.close();

        } else {

            if (!toFile.exists()) {

                toFile.mkdirs();
            }

            for (var file : fromFile.listFiles()) {

                copyFromTo(new File(fromFile, file.getName()), new File(toFile, file.getName()));
            }
        }
    }


    public static List<Uri> getFiles(File root, ToUri toUri) {

        var files = new ArrayList<Uri>();

        for (var file : root.listFiles()) {

            if (file.isDirectory()) {

                files.addAll(getFiles(file, toUri));

            } else if (file.isFile()) {

                files.add(toUri.toUri(file));
            }
        }

        return files;
    }


    /**
     * Children go first because File.delete removes a directory only when it is empty.
     */
    public static void delete(File file) {

        if (file.isDirectory()) {

            for (var child : file.listFiles()) {

                delete(child);
            }
        }

        file.delete();
    }


    public interface ToUri {

        Uri toUri(File file);
    }
}
