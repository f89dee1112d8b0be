package com.fenvaro.promotion.statistics.db

import androidx.room.RoomDatabase
import model.Event

/** The device the statistics are sent for (table `device`): its id on the statistics service. */
class Device(@JvmField val auid: String)

/**
 * The queued statistics of [StatisticsDatabase] (written from its caller, StatisticsEventWorker2): the device
 * row and the events waiting to be uploaded.
 */
class StatisticsDao(@JvmField val database: RoomDatabase) {

    companion object {
        const val CREATE_DEVICE = "CREATE TABLE IF NOT EXISTS `device` (`auid` TEXT PRIMARY KEY NOT NULL)"
        const val CREATE_EVENT = "CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT, `user_id` TEXT)"
    }

    fun queryDevices(): List<Device> {
        val list = ArrayList<Device>()
        database.query("SELECT `auid` FROM `device`", null).use {
            while (it.moveToNext()) list.add(Device(it.getString(0)))
        }
        return list
    }

    /** The oldest 50 queued events, grouped by name in the order they were queued. */
    fun queryEventsByName(): Map<String?, List<Event>> {
        val map = LinkedHashMap<String?, MutableList<Event>>()
        database.query("SELECT `id`, `name`, `user_id` FROM `event` ORDER BY `id` LIMIT 50", null).use {
            while (it.moveToNext()) {
                val event = Event(it.getLong(0), it.getString(1), it.getString(2))
                map.getOrPut(event.name) { ArrayList() }.add(event)
            }
        }
        return map
    }

    fun deleteEvents(events: List<Event>) {
        val db = database.openHelper.writableDatabase
        for (event in events) db.execSQL("DELETE FROM `event` WHERE `id` = ?", arrayOf<Any>(event.id))
    }
}
