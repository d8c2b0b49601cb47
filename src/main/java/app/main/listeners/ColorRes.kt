package app.main.listeners

/**
 * Colour resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
object ColorRes {
    // Passed as EmptyView.showEmptyMessage's icon size, where 0 keeps the icon's own size.
    @JvmField var EMPTY_STYLE: Int = 0
    @JvmField var emptyState: Int = 0
    @JvmField var c1: Int = 2131099668
    @JvmField var c1_1: Int = 2131099669
    @JvmField var c2: Int = 2131099670
    @JvmField var c3: Int = 2131099671
    @JvmField var c4: Int = 2131099672
    @JvmField var c5: Int = 2131099673
    @JvmField var c5_7: Int = 2131099674
    @JvmField var c6: Int = 2131099675
    @JvmField var c7_2: Int = 2131099676
    @JvmField var c7_3: Int = 2131099677
    @JvmField var c7_4: Int = 2131099678
    @JvmField var c7_8: Int = 2131099679
    @JvmField var defaultBackground: Int = 2131099680
    @JvmField var divider: Int = 2131099681
    @JvmField var emptyTint: Int = 2131099682
    @JvmField var i1: Int = 2131099683
    @JvmField var i1_4: Int = 2131099684
    @JvmField var i_line: Int = 2131099685
    @JvmField var itemBackground: Int = 2131099686
    @JvmField var statusBar: Int = 2131099687
    @JvmField var switcherText: Int = 2131099688
    @JvmField var t1: Int = 2131099689
    @JvmField var t2: Int = 2131099690
    @JvmField var t3: Int = 2131099691
    @JvmField var t4: Int = 2131099692
    @JvmField var t6: Int = 2131099693
    @JvmField var textGray: Int = 2131099694
    @JvmField var textPrimary: Int = 2131099695
    @JvmField var translucent20: Int = 2131099696
    @JvmField var transparent: Int = 2131099697
    @JvmField var white: Int = 2131099667
}
