/*
 * Adapts a list of items into RecyclerView rows built from view bindings, with subclasses
 * supplying createBinding and bindItem. The type given to the constructor picks one of two holder
 * styles: type 0 wraps the binding in a BindingViewHolder, and any other value wraps it in a
 * SelectorViewHolder as its presenter. onCreateViewHolder and onBindViewHolder must agree on that
 * choice, because binding casts the holder back to the class made at creation. When listener is
 * set, each bound row's root gets a ClickDispatcher that carries the row position.
 */
package app.horoscope.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

import selector.SelectorViewHolder;

// Base RecyclerView adapter that manages a list of bindable items and forwards item clicks.
public abstract class BaseBindingAdapter extends RecyclerView.Adapter {

    /**
     * Fixed at construction; 0 selects the BindingViewHolder path and every other value selects
     * the SelectorViewHolder path.
     */
    public final int type;
    public List items;
    /**
     * Only checked for null here; a non-null value makes each bind attach a click dispatcher to
     * the row root.
     */
    public Object listener;

    public BaseBindingAdapter(int i) {
        this.type = i;
        switch (i) {
            case 1:
                this.items = new ArrayList();
                return;
            default:
                this.items = new ArrayList();
                return;
        }
    }

    public abstract void bindItem(ViewBinding binding, int position, Object item);

    public abstract ViewBinding createBinding(Context context, ViewGroup parent);

    /**
     * Returns null rather than throwing for a null list or an out-of-range position, so with three
     * items both -1 and 3 give null.
     */
    public final Object getItem(int position) {
        switch (type) {
            case 0:
                List list = items;
                if (list != null && position >= 0 && position < list.size()) {
                    return items.get(position);
                }
                return null;
            default:
                List list2 = items;
                if (list2 != null && position >= 0 && position < list2.size()) {
                    return items.get(position);
                }
                return null;
        }
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                List list = items;
                return list == null ? 0 : list.size();
            default:
                List list2 = items;
                return list2 == null ? 0 : list2.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                BindingViewHolder bindingViewHolder = (BindingViewHolder) holder;
                // The dispatcher is built only when a listener exists and captures the bind-time
                // position with kind 0; the selector path below uses kind 2.
                if (listener != null) {
                    bindingViewHolder.binding.getRoot().setOnClickListener(new ClickDispatcher(position, 0, this));
                }
                List list = items;
                // An empty or null list still calls bindItem with a null item, so subclasses must
                // accept null; a non-empty list is indexed without a bounds check, relying on
                // RecyclerView passing positions below getItemCount.
                if (list != null && list.size() > 0) {
                    bindItem(bindingViewHolder.binding, position, items.get(position));
                    break;
                } else {
                    bindItem(bindingViewHolder.binding, position, null);
                    break;
                }
            default:
                SelectorViewHolder selectorViewHolder = (SelectorViewHolder) holder;
                if (listener != null) {
                    selectorViewHolder.presenter.getRoot().setOnClickListener(new ClickDispatcher(position, 2, this));
                }
                List list2 = items;
                if (list2 != null && list2.size() > 0) {
                    bindItem(selectorViewHolder.presenter, position, items.get(position));
                    break;
                } else {
                    bindItem(selectorViewHolder.presenter, position, null);
                    break;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                parent.getContext();
                ViewBinding createBinding = createBinding(parent.getContext(), parent);
                BindingViewHolder bindingViewHolder = new BindingViewHolder(createBinding.getRoot());
                // The binding is stored on the holder before it is returned, so onBindViewHolder
                // can reach it through the cast holder.
                bindingViewHolder.binding = createBinding;
                return bindingViewHolder;
            default:
                parent.getContext();
                ViewBinding createBinding2 = createBinding(parent.getContext(), parent);
                SelectorViewHolder selectorViewHolder = new SelectorViewHolder(createBinding2.getRoot());
                selectorViewHolder.presenter = createBinding2;
                return selectorViewHolder;
        }
    }
}
