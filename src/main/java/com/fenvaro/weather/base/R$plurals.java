/*
 * Maps plural-string resource names to integer IDs of the form 0x7f10NNNN. A caller passes one to
 * Resources.getQuantityString together with a count, and the platform picks the grammatical form
 * for that count under the current locale's plural rules. The 26 values are consecutive, from
 * 0x7f100000 to 0x7f100019, in ascending name order.
 */
package com.fenvaro.weather.base;

public final class R$plurals {
    public static int fenvaro_delete_selection = 0x7f100000;

    /**
     * Each duration unit has four IDs in a fixed suffix order: _relative, _relative_future,
     * _shortest, _shortest_future. Days take 0x01 to 0x04, hours 0x05 to 0x08, minutes 0x09 to
     * 0x0c and years 0x0d to 0x10, since the units sort alphabetically.
     */
    public static int fenvaro_duration_days_relative = 0x7f100001;

    public static int fenvaro_duration_days_relative_future = 0x7f100002;

    public static int fenvaro_duration_days_shortest = 0x7f100003;

    public static int fenvaro_duration_days_shortest_future = 0x7f100004;

    public static int fenvaro_duration_hours_relative = 0x7f100005;

    public static int fenvaro_duration_hours_relative_future = 0x7f100006;

    public static int fenvaro_duration_hours_shortest = 0x7f100007;

    public static int fenvaro_duration_hours_shortest_future = 0x7f100008;

    public static int fenvaro_duration_minutes_relative = 0x7f100009;

    public static int fenvaro_duration_minutes_relative_future = 0x7f10000a;

    public static int fenvaro_duration_minutes_shortest = 0x7f10000b;

    public static int fenvaro_duration_minutes_shortest_future = 0x7f10000c;

    public static int fenvaro_duration_years_relative = 0x7f10000d;

    public static int fenvaro_duration_years_relative_future = 0x7f10000e;

    public static int fenvaro_duration_years_shortest = 0x7f10000f;

    public static int fenvaro_duration_years_shortest_future = 0x7f100010;

    public static int fenvaro_file_count = 0x7f100011;

    public static int fenvaro_ingest_number_of_items_scanned = 0x7f100012;

    public static int fenvaro_last_num_days = 0x7f100013;

    public static int fenvaro_matches_found = 0x7f100014;

    public static int fenvaro_number_of_groups_selected = 0x7f100015;

    public static int fenvaro_number_of_items_selected = 0x7f100016;

    public static int fenvaro_pref_camera_timer_entry = 0x7f100017;

    public static int fenvaro_selected_count = 0x7f100018;

    public static int mtrl_badge_content_description = 0x7f100019;

    private R$plurals() {
    }
}
