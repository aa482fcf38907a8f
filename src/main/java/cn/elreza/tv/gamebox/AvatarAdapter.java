/*
 * Supplies the avatar grid with one rounded image cell per entry in the owning
 * ModifyAvatarActivity's avatarItems list, which is read again on every call so the grid follows
 * the activity's current list. Cells are recycled through an AvatarViewHolder kept as the view
 * tag, and both the new and the recycled path pass the item's figure URL to ImageUtils with the
 * same placeholder drawable and 8px corner radius.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.util.ImageUtils;

import com.calvilio.user.sdk.bean.AvatarListEntry;

final class AvatarAdapter extends BaseAdapter  {

  /**
   * The inflater is built once from the given context and reused for every new cell.
   */
  public AvatarAdapter(ModifyAvatarActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
  }

  final ModifyAvatarActivity activity;

  private Context context;

  private LayoutInflater inflater;


    @Override
    public final int getCount() {
      // A null list counts as zero cells, so a grid attached while avatarItems is still null shows
      // nothing.
      return this.activity.avatarItems != null ? this.activity.avatarItems.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {

        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      AvatarListEntry.AvatarItem avatarItem = (AvatarListEntry.AvatarItem) this.activity.avatarItems.get(position);
      // A new cell is inflated and its holder tagged only when no recycled view is offered; a
      // recycled view reuses the holder stored in its tag.
      if (convertView == null) {
        AvatarViewHolder holder = new AvatarViewHolder();
        convertView = this.inflater.inflate(R.layout.ko_modify_avatar_item, parent, false);
        holder.iconView = ((ImageView) convertView.findViewById(R.id.modify_avatar_item_iv_icon));
        convertView.setTag(holder);
        // A null entry in the list is passed to ImageUtils as an empty URL instead of being
        // dereferenced.
        if (avatarItem == null) {
          ImageUtils.getInstance()
                  .showImageRounded("",
                            holder.iconView,
                            R.drawable.ko_item_default_bg_big_shape,
                            this.activity.getResources()
                                    .getDimensionPixelSize(R.dimen.radius8px));
        } else {
          ImageUtils.getInstance()
                  .showImageRounded(avatarItem.figure_url,
                          holder.iconView,
                          R.drawable.ko_item_default_bg_big_shape,
                          this.activity.getResources()
                                  .getDimensionPixelSize(R.dimen.radius8px));
        }
      } else {
        AvatarViewHolder holder = (AvatarViewHolder) convertView.getTag();
        ImageUtils.getInstance()
                .showImageRounded(avatarItem == null ? "" : avatarItem.figure_url,
                        holder.iconView,
                        R.drawable.ko_item_default_bg_big_shape,
                        this.activity.getResources()
                                .getDimensionPixelSize(R.dimen.radius8px));
      }

      return convertView;
    }
}
