package app.events

/**
 * A city picked in the Japanese city list, handed to AdRequestCallback.addCityFromSearch, which
 * adds it unless the network is off, the list is full or the city is already stored.
 */
class CitySelectedEvent(@JvmField val city: app.weather.model.City)
