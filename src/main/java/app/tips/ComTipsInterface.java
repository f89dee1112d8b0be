package app.tips;

/**
 * Host of the tips carousel: told when the carousel shows or hides itself (it hides when there is
 * no tip) and when a tip is tapped (its view type and the tip's data).
 */
public abstract class ComTipsInterface {

    public abstract void onTipsVisibilityChanged(boolean visible);

    public abstract void onTipsClick(int viewType, Object data);
}
