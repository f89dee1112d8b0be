package app.radar.web;

/**
 * One map layer that a radar page reported: its button position, its label, its type key (for
 * example "wind") and the url of its icon.
 */
public final class LayerItem {
    public final int index;
    public final String name;
    public final String type;
    public final String imageUrl;

    public LayerItem(int index, String name, String type, String imageUrl) {
        this.index = index;
        this.name = name;
        this.type = type;
        this.imageUrl = imageUrl;
    }
}
