package app.util

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour resource [colorRes] as an HTML colour ("#rrggbb"), for pages built from templates. */
fun colorHex(context: Context, colorRes: Int): String =
    String.format("#%06x", ContextCompat.getColor(context, colorRes) and 0xFFFFFF)
