// Stands in for material's shrunk RadialViewGroup name (the time picker's clock face base); RadialViewGroup is package-private in the served
// library, so its public base ConstraintLayout is the type here and app.dispatch3's adapter reaches its layout step by reflection.
package com.google.android.material.timepicker

typealias f_2 = androidx.constraintlayout.widget.ConstraintLayout
