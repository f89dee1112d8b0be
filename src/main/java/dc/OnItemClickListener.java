/*
 * Callback that ItemViewHolder stores for item clicks, receiving the holder.
 */
package dc;

public interface OnItemClickListener {
    void onItemClick(ItemViewHolder holder);
}
