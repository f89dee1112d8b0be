/*
 * Analytics event identified by eventId alone: equals and hashCode ignore eventName and userId, so
 * two events sharing an id count as one in sets and maps.
 */
package app.analytics

class Event(val eventName: String, val userId: String, val eventId: Long) {
    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event

        return eventId == other.eventId

    }

    override fun toString(): String {
        return "Event(eventId=$eventId, eventName=$eventName, userId=$userId)"
    }

}
