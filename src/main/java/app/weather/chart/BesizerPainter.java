/*
 * Abstract base for chart painters that keep a list of items, a fixed position, a scale that
 * starts at 1, a selection flag, an optional label and five paints. The subclass supplies the
 * paints through its factory methods, which the constructor calls via initPaints, and draw renders
 * the items onto a canvas for a BesizerView.
 */
package app.weather.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fenvaro.weather.ui.widgets.besizer.BesizerView;

import java.util.ArrayList;

public abstract class BesizerPainter<T> {
    public final ArrayList<T> items;

    public int scale;
    public final int position;
    public boolean selected;
    public Paint linePaint;
    public Paint fillPaint;
    public Paint textPaint;
    public Paint dotPaint;
    public Paint gridPaint;
    public String label;

    public BesizerPainter(ArrayList<T> items, int position) {
        new ArrayList<>();
        scale = 1;
        this.items = items;
        this.position = position;
        // The factory methods run from this base constructor, so a subclass's versions execute
        // before the subclass's own field initializers and must not rely on those fields.
        initPaints();
    }

    public void initPaints() {
        linePaint = createGridPaint();
        fillPaint = createDotPaint();
        textPaint = createTextPaint();
        dotPaint = createFillPaint();
        gridPaint = createLinePaint();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public abstract void draw(BesizerView view, Canvas canvas);
    public abstract Paint createLinePaint();
    public abstract Paint createTextPaint();
    public abstract Paint createDotPaint();
    public abstract Paint createGridPaint();
    public abstract Paint createFillPaint();

}
