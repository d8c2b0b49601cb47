// Stand-in for the Facebook SDK's rule-file callback (Facebook SDK not served): when a model's rule file is ready, the entry keeps the model and the file.
package model;

import download.FileDownloadTask;
import java.io.File;

public final class RuleFileCallback implements FileDownloadTask.Callback {
    private final ModelCatalog.Entry entry;
    private final Model model;

    public RuleFileCallback(ModelCatalog.Entry entry, Model model) {
        this.entry = entry;
        this.model = model;
    }

    @Override
    public void onFileReady(File file) {
        entry.model = model;
        entry.ruleFile = file;
    }
}
