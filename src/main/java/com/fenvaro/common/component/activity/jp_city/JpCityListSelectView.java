/*
 * Shows a two-level city picker in a RecyclerView that fills the view. showRootList lists the
 * children of the TreeNode in CityGroup, and showChildren replaces them with the children of a
 * clicked item's node. Both wrap TreeNodes into CityItems with wrapCities and swap the adapter's
 * listener, while selectMode steers updateTitle, which writes the title through the host's
 * JapanCitySelectActivity. A BackPressCallback is added to the owning activity while the view is
 * attached. showRootList disables it and showChildren enables it only when backEnabled is true.
 */
package com.fenvaro.common.component.activity.jp_city;

import app.ui.widget.BackPressCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u_2;

import app.city.list.CityAdapter;
import app.city.list.CityItem;
import app.city.list.CityItemListener;
import com.fenvaro.weather.R;
import app.widget.task.AdRequestCallback;
import app.widget.task.CallbackAdapter;

import com.fenvaro.common.component.widgets.CommonNormalTitleView;
import com.fenvaro.weather.ui.activity.JapanCitySelectActivity;

import fenvaro.lib.weather.weather_data.TreeNode;

import java.util.ArrayList;
import java.util.Iterator;

public class JpCityListSelectView extends LinearLayout {

    public final static int DEFAULT_VALUE = 0;
    public final RecyclerView recyclerView;
    public final CityAdapter adapter;

    /**
     * Root of the tree; while it is null, showRootList only sets selectMode and returns.
     */
    public TreeNode CityGroup;

    /**
     * 1 while the root list is shown, 2 after showChildren; updateTitle shows the default title in
     * mode 1.
     */
    public int selectMode;

    public CityItem selectedItem;

    public boolean backEnabled;
    public final BackPressCallback onBackPressedCallback = new BackPressCallback(this, 2);

    /**
     * Its target must be a JapanCitySelectActivity, as updateTitle casts it; while host is null no
     * title is written.
     */
    public AdRequestCallback host;

    public CityItem lastItem;

    public JpCityListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adapter = new CityAdapter(1);
        // -1 is opaque white and -7829368 is 0xFF888888 grey as ARGB ints.
        this.adapter.textColor = -1;
        this.adapter.hintColor = -7829368;
        this.adapter.textSize = 15;
        this.recyclerView = new RecyclerView(getContext(), null);
        // -1 for both sides is MATCH_PARENT, so the list fills this layout.
        this.addView(recyclerView, new LayoutParams(-1, -1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
    /**
     * Keeps input order and links each CityItem back to its TreeNode so a later click can reach
     * node.children; an empty list gives an empty result.
     */
    public static ArrayList wrapCities(ArrayList data) {
        ArrayList items = new ArrayList();
        Iterator iterator = data.iterator();
        while(iterator.hasNext()) {
            TreeNode ct  = (TreeNode)iterator.next();
            CityItem item = new CityItem();
            item.name = ct.name;
            item.node = ct;
            items.add(item);
        }
        return items;
    }

    public final void showRootList() {
        this.selectMode = 1;
        if (this.CityGroup == null) {
            return;
        }
        this.updateTitle((CityItem)null);
        TreeNode node = this.CityGroup;
        ArrayList list = wrapCities(new ArrayList(node.children));
        this.adapter.items = list;
        if (this.recyclerView != null) {
            // setAdapter is used here, while showChildren only calls notifyDataSetChanged on the
            // same adapter.
            this.recyclerView.setAdapter(this.adapter);
        }
        this.adapter.listener = new CallbackAdapter(this, 26);
        // Disabled at the root so back presses go to the dispatcher's other callbacks.
        this.onBackPressedCallback.setEnabled(false);
    }


    public final void showChildren(CityItem clicked) {
        this.selectMode = 2;
        this.selectedItem = clicked;
        this.updateTitle(clicked);
        if (this.backEnabled) {
            this.onBackPressedCallback.setEnabled(true);
        }

        // A clicked item without a node leaves the adapter with null items.
        TreeNode node = clicked.node;
        ArrayList list = null;
        if (node != null) {
            list = wrapCities(new ArrayList(node.children));
        }

        CityAdapter cityAdapter = this.adapter;
        cityAdapter.items = list;
        cityAdapter.notifyDataSetChanged();
        // The listener is swapped after the refresh; from here clicks go to a CityItemListener
        // instead of the root listener.
        this.adapter.listener = new CityItemListener(this);
    }

    public final void updateTitle(CityItem select) {
        if (this.host != null) {
            int mode = this.selectMode;
            JapanCitySelectActivity activity = (JapanCitySelectActivity) this.host.target;
            // Example: showChildren sets mode 2 and passes the clicked item, so its name becomes
            // the title; showRootList passes null in mode 1, so the default string is used.
            if (select != null && mode != 1) {
                ((CommonNormalTitleView)activity.binding.g).setTitle(select.name);
            } else {
                ((CommonNormalTitleView)activity.binding.g).setTitle(activity.getString(R.string.lc_custom_japan_city_select_title));
            }
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.isInEditMode()) {
            return;
        }
        if (getContext() != null) {
            // The context must be a FragmentActivity, as it is cast; the callback is registered
            // against that activity's lifecycle.
            ComponentActivity owner = (FragmentActivity) getContext();
            owner.getOnBackPressedDispatcher().addCallback(owner, this.onBackPressedCallback);
        }
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.addOnScrollListener(new u_2(this, 3));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback and scroll listeners here pairs with the adds on attach, so
        // re-attaching does not register them twice.
        this.onBackPressedCallback.remove();
        RecyclerView list = this.recyclerView;
        if (list != null) {
            list.clearOnScrollListeners();
        }
    }

}
