// Stand-in for the Facebook SDK's model catalog (Facebook SDK not served): an entry names a model's rules, their version and where the rule file comes from, and keeps the model and rule file once loaded.
package model;

import java.io.File;

public final class ModelCatalog {
    private ModelCatalog() {
    }

    public static final class Entry {
        public String name;
        public int version;
        public String ruleUrl;
        public Model model;
        public File ruleFile;
    }
}
