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

import com.b.a.b.a.e;
import com.b.a.b.e_2;
import com.b.a.b.f_2;

/**
 * Base online-player row: shows the nickname and loads the avatar from headUrl.
 */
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
    this.avatarIv = (ImageView) view.findViewById(R.id.online_person_avatar_iv);
    this.playerNameTv = (TextView) view.findViewById(R.id.online_person_name_tv);
  }

  @Override
  protected void onFillData(int position, PlayerStats data) {
    // data must not be null; a null entry throws here.
    playerNameTv.setText(data.nickName);
    LOG.dd("name:%sPos:%s headUrl:%s", data.nickName, position, data.headUrl);
    ImageLoader instance = ImageLoader.getInstance();
    String headUrl = data.headUrl;
    int defaultAvatar = R.drawable.ko_avatar_default;
    // With an empty or null headUrl the avatar view is left as it was.
    if (!TextUtils.isEmpty(headUrl)) {
      // use the cached bitmap when present, otherwise load it with the default avatar as placeholder
      Bitmap cached = instance.memoryCache.bitmaps.get(headUrl);
      if (cached == null) {
        if (defaultAvatar > 0) {
          // Options start as a copy of the loader defaults, and then the default avatar id goes
          // into three fields.
          e_2 builder = new e_2().a(instance.defaultOptions);
          builder.a = defaultAvatar;
          builder.b = defaultAvatar;
          builder.c = defaultAvatar;
          builder.j = e.d;
          f_2.a().a(headUrl, avatarIv, builder.a(), instance.loadingListener);
        } else {
          f_2 loader = f_2.a();
          MemoryCacheLoadingListener listener = instance.loadingListener;
          loader.b(headUrl, new com.b.a.b.e.b(avatarIv), null, listener);
        }
      } else if (avatarIv != null) {
        // A cached bitmap is set at once; a null avatarIv skips it.
        avatarIv.setImageBitmap(cached);
      }
    }
  }

  @Override
  protected void onResetData() {
    // If onFillData later runs with an empty headUrl, this default avatar stays in place.
    avatarIv.setImageResource(R.drawable.ko_avatar_default);
    playerNameTv.setText("");
  }

  @Override
  public void onClick(View v) {
  }
}
