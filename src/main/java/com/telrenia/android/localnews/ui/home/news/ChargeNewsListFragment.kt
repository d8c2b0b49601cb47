package com.telrenia.android.localnews.ui.home.news

import androidx.fragment.app.Fragment

/**
 * The page that holds the charge cards (ChargeNewsFragment, ChargeCrimeFragment), the smallest holder of what they
 * call: a card's tap asks it to go to the charge. In this version nothing creates the page, and the release build's
 * click cases for these cards do nothing but cast, so going to the charge opens nothing.
 */
open class ChargeNewsListFragment : Fragment() {
    open fun gotoCharge() {}
}
