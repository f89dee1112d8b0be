/*
 * Callback that receives a selected time, identified by an integer id.
 */
package app.map.listeners;

public interface TimeSelectListener {

    void onTimeSelected(int id);
}
