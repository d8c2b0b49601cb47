package com.telrenia.android.localnews.core.location.mock

import androidx.fragment.app.DialogFragment

/** The debug dialog for a mock location; its callers only close it. */
class LocationMockDialogFragment : DialogFragment()
