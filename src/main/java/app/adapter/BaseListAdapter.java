/*
 * Base class for list adapters over a generic list. It supplies the count, item lookup by position
 * and position-based ids, and keeps the inflater, the context and a filterText that starts out
 * empty. Subclasses still have to implement getView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * The reference is final, but the list contents may still change; it is held, not copied.
     */
    public final List<T> items;
    public final LayoutInflater inflater;
    public String filterText = "";
    public Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.context=context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
