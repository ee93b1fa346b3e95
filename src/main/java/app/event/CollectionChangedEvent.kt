package app.event

/** Asks the page whose hashCode is sourceId to load again. */
class CollectionChangedEvent(val sourceId: Int)
