package com.fenvaro.promotion.statistics.db

/**
 * The recorded usage (table usage_stats, one row with id 0): the newest tilde-separated record in
 * content, the one before it in oldContent.
 */
class UsageStats(@JvmField val id: Long, @JvmField val content: String, @JvmField val oldContent: String)
