/*
 * Gives avatar grid items their focus feedback. On gaining focus, the avatar image switches to the
 * selected frame and the whole item scales to 110% in both directions over 200 ms. On losing
 * focus, the frame reverts and the item scales from 110% back to 100%. Each change also logs the
 * focus state through the activity's logger.
 */
package cn.elreza.tv.gamebox;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;

/**
 * @ClassName: AvatarFocusListener
 * @Description: 选择头像获取焦点的点击事件处理
 */
final class AvatarFocusListener implements View.OnFocusChangeListener {


        final AvatarViewHolder2 holder;

        AvatarFocusListener(AvatarViewHolder2 holder) {
            this.holder = holder;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                NewModifyAvatarActivity.logger.dd("hasFocus:%s", hasFocus);
                ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
                imageView.setBackgroundResource(R.drawable.ko_item_wrap_bg_selected);
                // The animator targets the item view passed in, not the inner image, so frame and
                // image grow together. The scale always starts from 1.0, so refocusing mid-shrink
                // jumps back to normal size before growing.
                PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1F, 1.1F);
                PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1F, 1.1F);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderX, propertyValuesHolderY);
                objectAnimator.setDuration(200L).start();
            } else {
                NewModifyAvatarActivity.logger.dd("hasFocus:%s", hasFocus);
                ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
                imageView.setBackgroundResource(R.drawable.ko_item_wrap_bg);
                PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1.1F, 1F);
                PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1.1F, 1F);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderX, propertyValuesHolderY);
                objectAnimator.setDuration(200L).start();
            }
        }
    }
