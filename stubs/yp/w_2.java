// Stand-in for kotlin-reflect's signature patterns under their shrunk names (internals, not served): n matches a local property's signature "<v#index>".
package yp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class w_2 {
    public static final w_2 n = new w_2("<v#(\\d+)>");

    private final Pattern pattern;

    private w_2(String regex) {
        pattern = Pattern.compile(regex);
    }

    /** The match of the whole [input], or null. */
    public Match c(CharSequence input) {
        Matcher m = pattern.matcher(input);
        if (!m.matches()) return null;
        List<String> groups = new ArrayList<>();
        for (int i = 0; i <= m.groupCount(); i++) groups.add(m.group(i));
        return new Match(groups);
    }

    /** a() is the whole match followed by its groups. */
    public static final class Match {
        private final List<String> groups;

        Match(List<String> groups) {
            this.groups = groups;
        }

        public List<String> a() {
            return groups;
        }
    }
}
