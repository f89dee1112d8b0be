/*
 * The modes the constellation screen opens in, passed as "action_type".
 */
package quavitia.moon.common_ui.horoscope.select

enum class SelectAction() {
    SETTING_EXCLUSIVE_FIRST_TIME,
    MODIFY_EXCLUSIVE,// 修改专属设定
    SELECT_CONSTELLATION_FOR_ACTIVITY_RESULT;// 选择星座，需要返回给上一个页面
}
