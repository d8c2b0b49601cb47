package binding

import androidx.viewbinding.ViewBinding

/**
 * The name that the dialogs, their base fragment and several screens give to [ViewBinding]: any view binding.
 */
typealias DialogBinding = ViewBinding
