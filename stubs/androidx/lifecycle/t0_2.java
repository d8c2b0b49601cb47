// Stand-in for lifecycle-viewmodel's viewModelScope under its shrunk name (served without this name): a(viewModel) hands on to ViewModelKt.getViewModelScope.
package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

public final class t0_2 {
    public static CoroutineScope a(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
