/*
 * Room entity for table tb_horoscope_info; leaving id at 0 lets Room generate the key on insert,
 * and every other column is stored as given.
 */
package com.quavitia.lib_moon_data.astrology.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_horoscope_info")
data class TableHoroscopeInfo(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,//自增长主键
    val dateRange: String,
    val constellationType: Int, // 星座序号
    val dataType: Int, // 数据类型
    val data: String, // 详细信息
    val lang: String, // 语言
    val lastUpdateTime: Long//最后更新
)
