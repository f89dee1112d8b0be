/*
 * Named tree nodes: each one records its depth and keeps an ordered list of children plus a list
 * of items.
 */
package fenvaro.lib.weather.weather_data;

import java.util.ArrayList;
import java.util.Iterator;

public final class TreeNode {
    public final String name;
    public final int depth;
    public final ArrayList<TreeNode> children = new ArrayList<>();
    public final ArrayList items = new ArrayList<>();

    public TreeNode(String name, int depth) {
        this.name = name;
        this.depth = depth;
    }

    /**
     * Returns the first child whose name equals key; otherwise it appends and returns a new child
     * at depth + 1, so repeated keys reuse one node.
     */
    public final TreeNode getOrAddChild(String key) {
        Iterator<TreeNode> iterator = this.children.iterator();
        TreeNode t;
        do {
            if (!iterator.hasNext()) {
                TreeNode p2;
                this.children.add(p2 = new TreeNode(key, depth + 1));
                return p2;
            }
        } while (!((t = iterator.next()).name.equals(key)));

        return t;
    }
}
