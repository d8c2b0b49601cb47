// Stand-in for Gson's @SerializedName under another name (Gson is served, without this name): the JSON name of a field; the app's Gson reads it through its field naming strategy.
package pc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JsonField {
    String value();
}
