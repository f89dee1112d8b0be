package com.fenvaro.common.component.widgets.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.fragment.internal.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

import selector.ItemSelectListener;

/**
 * Vertical picker wheel: a scroll view of text rows with {@link #offset} empty rows above and below
 * the items, so the selected row sits in the middle of the 2 * offset + 1 visible rows. After a
 * fling the wheel settles on the nearest row (DispatchRunnable kind 1 checks every
 * {@link #checkDelay} ms whether scrolling stopped) and reports the row to the listener.
 */
public class WheelView extends ScrollView {
    public final LinearLayout container;
    public final ArrayList<String> items = new ArrayList<>();
    /** Empty rows above and below the items. */
    public int offset = 1;
    /** Row in the padded list (offset + item index) that is selected. */
    public int selectedIndex = 1;
    public int itemHeight;
    /** Scroll position at the last stop check. */
    public int lastScrollY;
    public final long checkDelay = 50L;
    public final Runnable scrollCheckTask = new DispatchRunnable(this, 1);
    public ItemSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        for (String item : list) {
            container.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createRow(""));
        }
        refreshRows(0);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            row.measure(0, 0);
            itemHeight = row.getMeasuredHeight();
            // The wheel shows exactly 2 * offset + 1 rows.
            android.view.ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.height = itemHeight * (offset * 2 + 1);
                setLayoutParams(params);
            }
        }
        return row;
    }

    /** Selects the item at position (index into the items) and scrolls it into the middle row. */
    public void setSelection(int position) {
        selectedIndex = position + offset;
        post(() -> smoothScrollTo(0, position * itemHeight));
    }

    public void setOnWheelViewListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /** The selected item's text. */
    public String getSelectedItem() {
        int index = selectedIndex - offset;
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    public int getSelectedIndex() {
        return selectedIndex - offset;
    }

    /** Tells the listener which item (index into the items) the wheel settled on. */
    public static void notifySelected(WheelView wheelView) {
        ItemSelectListener listener = wheelView.listener;
        if (listener != null) {
            listener.onItemSelected(wheelView.selectedIndex - wheelView.offset);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRows(t);
    }

    /** The middle row is drawn bright, the others dimmed. */
    private void refreshRows(int scrollY) {
        if (itemHeight == 0) {
            return;
        }
        int middle = scrollY / itemHeight + offset;
        if (scrollY % itemHeight > itemHeight / 2) {
            middle++;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView row = (TextView) container.getChildAt(i);
            row.setTextColor(i == middle ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        }
    }

    @Override
    public void fling(int velocityY) {
        // Slower flings keep the wheel controllable.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollCheckTask, checkDelay);
        }
        return super.onTouchEvent(ev);
    }
}
