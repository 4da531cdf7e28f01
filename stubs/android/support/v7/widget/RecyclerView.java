// Stands in for the Android support library (RecyclerView): shows one row per adapter item, made and bound by the app's adapter, in a scrolling list or grid.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.showRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int orientation = LinearLayoutManager.VERTICAL;
        int spanCount = 1;
        RecyclerView recyclerView;

        void relayout() {
            if (recyclerView != null) {
                recyclerView.showRows();
            }
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private LinearLayout list;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        showRows();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        showRows();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Makes a holder for each new item, binds every item and lays the rows out as the layout manager says. */
    @SuppressWarnings("unchecked")
    void showRows() {
        for (ViewHolder holder : holders) {
            ViewGroup parent = (ViewGroup) holder.itemView.getParent();
            if (parent != null) {
                parent.removeView(holder.itemView);
            }
        }
        if (adapter == null || layoutManager == null) {
            removeAllViews();
            list = null;
            return;
        }
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = -1;
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // Every item gets its own holder, and viewType is always 0, unlike the library,
                // which asks getItemViewType and recycles a few holders among the rows on screen.
                holders.add(adapter.onCreateViewHolder(this, 0));
            }
            ViewHolder holder = holders.get(i);
            holder.position = i;
            // All items are bound on each pass, on screen or not; the library binds only rows it
            // lays out in view.
            adapter.onBindViewHolder(holder, i);
        }

        boolean horizontal = layoutManager.orientation == LinearLayoutManager.HORIZONTAL;
        int orientation = horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
        if (list == null || list.getOrientation() != orientation) {
            removeAllViews();
            // Scrolling comes from a wrapped ScrollView or HorizontalScrollView, unlike the
            // library, which scrolls its own children.
            FrameLayout scroller = horizontal ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            list = new LinearLayout(getContext());
            list.setOrientation(orientation);
            scroller.addView(list, new LayoutParams(horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            list.removeAllViews();
        }

        int spans = horizontal ? 1 : layoutManager.spanCount;
        LinearLayout row = list;
        for (int i = 0; i < count; i++) {
            View itemView = holders.get(i).itemView;
            LinearLayout.LayoutParams params = rowParams(itemView.getLayoutParams());
            if (spans > 1) {
                if (i % spans == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(spans);
                    list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                params.width = 0;
                params.weight = 1;
            }
            row.addView(itemView, params);
        }
    }

    private static LinearLayout.LayoutParams rowParams(ViewGroup.LayoutParams params) {
        if (params instanceof MarginLayoutParams) {
            return new LinearLayout.LayoutParams((MarginLayoutParams) params);
        }
        return params == null ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(params);
    }
}
