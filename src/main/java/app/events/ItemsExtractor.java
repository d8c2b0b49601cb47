/*
 * Stateless neighbor function for graph traversal that maps an event item to its source's items;
 * the shared INSTANCE is enough.
 */
package app.events;

import graph.Traversal;
import props.PropertyRef;
import query.EventItem;

public final class ItemsExtractor implements Traversal.Neighbors {
    public static final ItemsExtractor INSTANCE = new ItemsExtractor();

    @Override // graph.Traversal.Neighbors
    public final Iterable neighbors(Object obj) {
        // Any argument that is not an EventItem throws ClassCastException.
        EventItem item = (EventItem) obj;
        PropertyRef<Object>[] properties = EventsViewModel.properties;
        return (Iterable) item.getSource().getItems();
    }
}
