// Stand-in for the Facebook SDK's file download task (Facebook SDK not served): downloads a URL into a file on a background thread and hands the file to its callback once written.
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloadTask {
    public interface Callback {
        void onFileReady(File file);
    }

    private final String url;
    private final File destination;
    private final Callback callback;

    public FileDownloadTask(String url, File destination, Callback callback) {
        this.url = url;
        this.destination = destination;
        this.callback = callback;
    }

    public void execute() {
        new Thread(this::download, "FileDownloadTask").start();
    }

    private void download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            destination.delete();
            return;
        }
        callback.onFileReady(destination);
    }
}
