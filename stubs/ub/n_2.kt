// Stand-in for a shrunk Google services class made from a context (ub.n_2; not served): it keeps the context.
package ub

import android.content.Context

class n_2(@JvmField val context: Context)
