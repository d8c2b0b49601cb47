// Stand-in for the Facebook SDK's file utility under its shrunk name (Facebook SDK not served): b(dir) deletes a file or a folder with all it holds.
package w6;

import java.io.File;

public final class d_2 {
    public static void b(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) b(child);
        }
        file.delete();
    }
}
