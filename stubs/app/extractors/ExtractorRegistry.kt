// Stand-in for media3's extension-extractor loader under an app package (private in the served DefaultExtractorsFactory): a source of the constructor of an optional extractor, loaded by name when its module is present.
package app.extractors

import androidx.media3.extractor.Extractor
import java.lang.reflect.Constructor

class ExtractorRegistry {
    class Loader {
        fun interface ConstructorSource {
            @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
            fun loadConstructor(): Constructor<out Extractor>
        }
    }
}
