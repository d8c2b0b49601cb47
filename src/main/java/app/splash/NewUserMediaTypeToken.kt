/*
 * Gson TypeToken that captures the nullable NewUserMedia type for deserialisation.
 */
package app.splash

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.model.NewUserMedia

class NewUserMediaTypeToken : TypeToken<NewUserMedia?>() {
}
