// Stand-in for the Facebook SDK's model file helper (Facebook SDK not served): the directory in the app's files where model and rule files are kept.
package model;

import app.progress.AppContextProvider;
import java.io.File;

public final class ModelFiles {
    private ModelFiles() {
    }

    public static File getDirectory() {
        File dir = new File(AppContextProvider.getContext().getFilesDir(), "facebook_ml");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }
}
