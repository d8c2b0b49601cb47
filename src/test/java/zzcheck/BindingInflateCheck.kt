package zzcheck

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingInflateCheck {
    @Test
    fun inflateAll() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.telrenia.android.localnews.R.style.AppTheme)
        val inflater = LayoutInflater.from(ctx)
        val root = File("src/main/java")
        val names = root.walk().filter { it.isFile && (it.name.endsWith("Binding.java") || it.name.endsWith("Binding.kt") || it.name.matches(Regex(".*Binding\\d*\\.(java|kt)"))) }
            .map { it.relativeTo(root).path.substringBeforeLast('.').replace('/', '.') }.toList()
        var ok = 0; var fail = 0; var skipped = 0
        val out = StringBuilder()
        for (n in names.sorted()) {
            val cls = try { Class.forName(n) } catch (t: Throwable) { skipped++; out.append("NOCLASS $n\n"); continue }
            if (!ViewBinding::class.java.isAssignableFrom(cls)) { skipped++; continue }
            try {
                val m3 = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                val m2 = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                val m1 = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                val parent = FrameLayout(ctx)
                when {
                    m3 != null -> m3.invoke(null, inflater, parent, false)
                    m2 != null -> m2.invoke(null, inflater, parent)
                    m1 != null -> m1.invoke(null, inflater)
                    else -> { skipped++; out.append("NOINFLATE $n\n"); continue }
                }
                ok++
            } catch (t: Throwable) {
                var c: Throwable = t
                while ((c is java.lang.reflect.InvocationTargetException || c.cause != null && c.message?.contains("Binary XML") == true) && c.cause != null) c = c.cause!!
                fail++
                out.append("FAIL $n: ${c.javaClass.simpleName}: ${c.message?.lineSequence()?.firstOrNull()}\n")
            }
        }
        out.append("ok=$ok fail=$fail skipped=$skipped total=${names.size}\n")
        File("target/binding-check.txt").writeText(out.toString())
    }
}
