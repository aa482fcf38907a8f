/*
 * Adapter that keeps items in a list and binds each row through a holder class created by
 * reflection. For new rows, getView inflates layoutId and builds a holder from the holder class's
 * first declared constructor, with this adapter as its one argument. It initialises the holder on
 * the row and stores it as the row's tag; recycled rows reuse that tag. Each call then passes the
 * position and item to fillData.
 */
package cn.elreza.ko.widget.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.elreza.ko.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewHolderAdapter<T, H extends KOBaseViewHolder<?>> extends BaseAdapter {

    private static final Logger logger = Logger.getLogger(ViewHolderAdapter.class);

    protected Activity activity;
    public List<T> items = new ArrayList<T>();
    private Class<H> lyViewHolderClazz;
    private int layoutId;
    /**
     * Holds the holders created since the last setItems; getView adds to it and setItems clears
     * it.
     */
    protected List<KOBaseViewHolder<?>> vhs = new ArrayList<KOBaseViewHolder<?>>();
    protected boolean dirty = false;

    public ViewHolderAdapter(Activity activity, int layoutId, Class<H> lyViewHolderClazz) {
        this.activity = activity;
        this.layoutId = layoutId;
        this.lyViewHolderClazz = lyViewHolderClazz;
    }

    public final void setItems(T[] newItems) {
        // Both lists are cleared before copying, so a null array throws after they are already
        // empty.
        this.vhs.clear();
        this.items.clear();
        this.items.addAll(Arrays.asList(newItems));
        notifyDataSetChanged();
    }

    public final Activity getActivity() {
        return activity;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KOBaseViewHolder<T> vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(layoutId, parent, false);
            try {
                // getDeclaredConstructors returns constructors in no specified order, so with
                // several constructors the one used is not fixed. It must accept this adapter as
                // its only argument, or IllegalArgumentException is logged.
                Constructor<?>[] constructors = lyViewHolderClazz.getDeclaredConstructors();
                if (constructors != null && constructors.length > 0) {
                    vh = (KOBaseViewHolder<T>) constructors[0].newInstance(this);
                    vhs.add(vh);
                } else {
                    vh = null;
                }
            } catch (InstantiationException e) {
                e.printStackTrace();
                logger.e("Failed to newInstance of LyViewHolder: " + e.getMessage());
                vh = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                logger.e("Failed to newInstance of LyViewHolder: " + e.getMessage());
                vh = null;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                logger.e("Failed to newInstance of LyViewHolder: " + e.getMessage());
                vh = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                logger.e("Failed to newInstance of LyViewHolder: " + e.getMessage());
                vh = null;
            }

            if (vh != null) {
                vh.init(convertView);
                convertView.setTag(vh);
            }
        } else {
            // A recycled row carries the holder tag set above, or null if holder creation had
            // failed.
            vh = (KOBaseViewHolder<T>) convertView.getTag();
        }

        T item = getItem(position);
        if (vh != null) {
            vh.fillData(position, item);
        }

        return convertView;
    }

}
