/*
 * Searches news titles on the given connection and returns the matching rows, newest first.
 */
package kotlin.text;

import androidx.sqlite.SQLiteConnection;
import app.db.impl.NewsRows;
import kotlin.jvm.functions.Function1;

/** The news whose title holds a keyword, newest first (NewsDaoImpl.searchNews). */
public final class i_2 implements Function1<SQLiteConnection, Object> {
    private final String keyword;

    public i_2(String keyword, int kind) {
        this.keyword = keyword;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // The keyword is bound and wrapped in % on both sides, so "rain" matches "Heavy rain
        // today"; any % or _ inside it still acts as a wildcard.
        return NewsRows.INSTANCE.query(connection,
                "SELECT * FROM news WHERE title LIKE '%' || ? || '%' ORDER BY publish_time DESC", keyword);
    }
}
