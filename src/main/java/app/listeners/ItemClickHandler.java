package app.listeners;

import alvavio.OnItemClickListener;

/**
 * Item-click listener of a main-list card; viewHolder is the card's holder (a WeatherCardBinder),
 * read when the card opens a page for its position. kind 2: the Japan other-weather card.
 */
public final class ItemClickHandler implements OnItemClickListener {
    public final Object viewHolder;
    public final int kind;

    public ItemClickHandler(Object viewHolder, int kind) {
        this.viewHolder = viewHolder;
        this.kind = kind;
    }
}
