/*
 * Base view holder for an online-player list row that shows a nickname and an avatar. The avatar
 * comes from the app ImageLoader's memory cache when the head URL is cached there. Otherwise it is
 * loaded through Universal Image Loader, with the default avatar as placeholder and failure image.
 * Subclasses call these hooks first and then add their own score views.
 */
package cn.elreza.ko.tv.viewholder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.animation.ImageLoader;
import cn.elreza.ko.tv.animation.MemoryCacheLoadingListener;
import cn.elreza.ko.widget.list.KOBaseViewHolder;
import cn.elreza.ko.widget.list.ViewHolderAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class OnlinePlayerItemViewHolder extends KOBaseViewHolder<PlayerStats> {

  private static final Logger LOG = Logger.getLogger(OnlinePlayerItemViewHolder.class);
  public ImageView avatarIv;
  public TextView playerNameTv;

  public OnlinePlayerItemViewHolder(
      ViewHolderAdapter<PlayerStats, ? extends KOBaseViewHolder<?>> adapter) {
    super(adapter);
  }

  @Override
  protected void onInit(View view) {
    // Both views are looked up once here and reused by every fill and reset.
    this.avatarIv = (ImageView) view.findViewById(R.id.online_person_avatar_iv);
    this.playerNameTv = (TextView) view.findViewById(R.id.online_person_name_tv);
  }

  @Override
  protected void onFillData(int position, PlayerStats data) {
    playerNameTv.setText(data.nickName);
    LOG.dd("name:%sPos:%s headUrl:%s", data.nickName, position, data.headUrl);
    ImageLoader instance = ImageLoader.getInstance();
    String headUrl = data.headUrl;
    int defaultAvatar = R.drawable.ko_avatar_default;
    // With an empty head URL the avatar is left as it was, which after onResetData is the default
    // image.
    if (!TextUtils.isEmpty(headUrl)) {
      // use the cached bitmap when present, otherwise load it with the default avatar as placeholder
      Bitmap cached = instance.memoryCache.cache.get(headUrl);
      if (cached == null) {
        if (defaultAvatar > 0) {
          // Options start as a copy of the loader defaults, and then the default avatar id goes
          // into the loading, empty-uri and failure images.
          DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cloneFrom(instance.displayOptions);
          builder.showImageOnLoading(defaultAvatar);
          builder.showImageForEmptyUri(defaultAvatar);
          builder.showImageOnFail(defaultAvatar);
          // IN_SAMPLE_INT has the decoder subsample by an integer factor to reduce the bitmap
          // size.
          builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
          com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(headUrl, avatarIv, builder.build(), instance.listener);
        } else {
          com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
          MemoryCacheLoadingListener listener = instance.listener;
          // Null options let Universal Image Loader apply its configured defaults.
          loader.displayImage(headUrl, new ImageViewAware(avatarIv), null, listener);
        }
      } else if (avatarIv != null) {
        avatarIv.setImageBitmap(cached);
      }
    }
  }

  @Override
  protected void onResetData() {
    // Restores the default avatar and clears the name so a recycled row shows nothing stale.
    avatarIv.setImageResource(R.drawable.ko_avatar_default);
    playerNameTv.setText("");
  }

  @Override
  public void onClick(View v) {
  }
}
