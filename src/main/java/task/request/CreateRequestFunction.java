/*
 * Builds a request when invoked: it takes the source activity's viewModel, derives an
 * ElectionViewModel from args in two copyDefault steps, and returns viewModel.create for the
 * target with that model.
 */
package task.request;

import candidate.ElectionCandidateSource;

import kotlin.jvm.functions.Function0;

import model.CitySelectCallback;
import model.NewsDetailViewModel;
import model.Session;

import types.TypeArgument;
import types.TypeDescriptor;

public final class CreateRequestFunction implements Function0 {

    public final BaseSplashActivity source;
    public final TypeArgument target;
    public final ElectionViewModel args;
    public final Session session;
    public final ElectionCandidateSource params;

    public CreateRequestFunction(BaseSplashActivity source, TypeArgument target, ElectionViewModel args, Session session, ElectionCandidateSource params) {
        this.source = source;
        this.target = target;
        this.args = args;
        this.session = session;
        this.params = params;
    }

    @Override
    public final Object invoke() {
        NewsDetailViewModel viewModel = this.source.viewModel;
        TypeDescriptor descriptor = this.session.getDescriptor();
        // A session without a descriptor gives a null callback, which is still passed on.
        CitySelectCallback callback = descriptor != null ? descriptor.getCallback() : null;
        ElectionViewModel base = ElectionViewModel.copyDefault(this.args, null, false, null, callback, 31);
        // Copies from base rather than args, so whatever the first copy took from the callback
        // carries into this one, which adds params.isFlagged().
        ElectionViewModel updated = ElectionViewModel.copyDefault(base, null, this.params.isFlagged(), null, null, 59);
        return viewModel.create(this.target, updated);
    }
}
