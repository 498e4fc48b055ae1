// Stand-in for AndroidX's RecyclerView, under the shrunk names its callers use: a vertical list of
// item views that tells the listeners in z of each child attached.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RecyclerView extends LinearLayout {
    private static final Map<View, x> holders = new WeakHashMap<>();
    /** The child attach listeners. */
    public List<k> z;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The view holder of a child. */
    public x a(View child) {
        return holders.get(child);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (z != null) {
            for (k listener : z) {
                listener.a(child);
            }
        }
    }

    /** The view holder: one item view. */
    public abstract static class x {
        public final View itemView;

        public x(View itemView) {
            this.itemView = itemView;
            holders.put(itemView, this);
        }

        /** The item's position among the RecyclerView's children, or -1 while detached. */
        public final int e() {
            return itemView.getParent() instanceof RecyclerView
                    ? ((RecyclerView) itemView.getParent()).indexOfChild(itemView) : -1;
        }
    }

    /** The child attach listener. */
    public interface k {
        void a(View view);
    }
}
