/*
 * Callback that reports the position of a selected item.
 */
package selector;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
