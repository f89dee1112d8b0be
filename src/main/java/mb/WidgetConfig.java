package mb;

/**
 * One row of the old widget settings database: which widget or notification setting (kind), the
 * style code chosen for it and the city it showed.
 */
public final class WidgetConfig {
    public String kind;
    public int style;
    public int cityId;

    @Override
    public final String toString() {
        return "WidgetConfig(kind=" + kind + ", style=" + style + ", cityId=" + cityId + ")";
    }
}
