/*
 * Caches a cell's icon view so recycled avatar cells skip a findViewById lookup.
 */
package cn.elreza.tv.gamebox;

import android.widget.ImageView;

final class AvatarViewHolder
{
  public ImageView iconView;

}
