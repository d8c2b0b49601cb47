// Stand-in for material's TabLayoutMediator under its shrunk name (served without this name): hands on to the real mediator; b_2 is its tab configuration strategy, a() attaches.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public final class d_2 {
    public interface b_2 {
        void e(TabLayout.Tab tab, int position);
    }

    private final TabLayoutMediator mediator;

    /** The last argument is the shrunk build's default-argument mask: the mediator's defaults apply. */
    public d_2(TabLayout tabLayout, ViewPager2 viewPager, b_2 strategy, int defaults) {
        mediator = new TabLayoutMediator(tabLayout, viewPager, strategy::e);
    }

    public void a() {
        mediator.attach();
    }
}
