package app.binding

import android.widget.EditText

/** Holds an input row's text field; its clear button (ActionClickListener's last case) empties it. */
class ElectionScheduleContinuation(val editText: EditText)
