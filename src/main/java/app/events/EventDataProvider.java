/*
 * Supplies the events query result for a request. invoke builds a query from the owner's core API,
 * the default events API and a context holding the request, then returns its result.
 */
package app.events;

import core.CoreApi;
import query.Queries;
import query.QueryContext;
import remote.EventsApi;
import request.EventsRequest;

import kotlin.jvm.functions.Function0;

public final class EventDataProvider implements Function0 {
    public final EventsViewModel owner;
    public final EventsRequest request;

    public EventDataProvider(EventsViewModel eventsViewModel, EventsRequest request) {
        this.owner = eventsViewModel;
        this.request = request;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EventsViewModel owner = this.owner;
        CoreApi coreApi = owner.getApis().coreApi;
        EventsApi eventsApi = EventsDefaults.eventsApi;
        // getApis() is called again here, so the context gets whatever core API the owner holds at
        // this moment.
        return Queries.build(coreApi, eventsApi, new QueryContext(this.request, owner.getApis().coreApi)).getResult();
    }
}
