/*
 * Binds one activity-log entry in IndividualCenterActivity's list: up to three user avatars, a
 * comment built from the entry's template with the leading names coloured, and a relative time.
 * The class is both the factory that creates holders for new rows and the binder that fills a row.
 * Each holder it creates gets the same activity through a weak reference.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.net.type.KOLong;
import cn.elreza.ko.tv.data2.UserAvatar;
import cn.elreza.ko.tv.data2.LogEvent;
import cn.elreza.ko.tv.views.OuterStrokeTextView;
import cn.elreza.ko.tv.views.recyclerview.ItemBinder;
import cn.elreza.ko.tv.views.recyclerview.ItemViewHolder;
import cn.elreza.ko.tv.views.recyclerview.ViewHolderFactory;
import cn.elreza.ko.util.DateTimeUtils;
import cn.elreza.ko.util.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * description：个人中心-我的动态
 * <p>
 * 用于缓存动态一个item的Views
 */
final class DynamicViewHolder extends ItemViewHolder implements ViewHolderFactory, ItemBinder {
    /**
     * Weak, so list rows do not keep the activity alive; get() may return null once the activity
     * is collected.
     */
    WeakReference<IndividualCenterActivity> activityRef;

    public DynamicViewHolder(View itemView, IndividualCenterActivity activity) {
        super(itemView);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Hands on the same activity to the new holder, or null if the activity has already been
     * collected.
     */
    @Override
    public final ItemViewHolder createHolder(View itemView) {
        IndividualCenterActivity.logger.dd("DynamicViewHolder buildViewHolder");
        return new DynamicViewHolder(itemView, this.activityRef.get());
    }

    @Override
    public final void bind(List<?> items, int position) {
        if (items == null && position < 0) {
            return;
        }
        IndividualCenterActivity.logger.dd("DynamicViewHolder setItemView position:%d", Integer.valueOf(position));
        // The three avatar slots in order; the user at index i always goes to slot i.
        ImageView[] ivs = new ImageView[]{(ImageView) itemView.findViewById(R.id.iv_1), (ImageView) itemView.findViewById(R.id.iv_2), (ImageView) itemView.findViewById(R.id.iv_3)};
        IndividualCenterActivity.logger.dd("ivs[0]%s", ivs[0].toString());
        TextView tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
        OuterStrokeTextView tvTime = (OuterStrokeTextView) itemView.findViewById(R.id.tv_time);
        // An item that is not a LogEvent sets nothing, so a recycled row keeps its earlier
        // content.
        Object o = items.get(position);
        if (o instanceof LogEvent) {
            LogEvent entry = (LogEvent) o;
            UserAvatar[] users = entry.userInfo;
            IndividualCenterActivity.logger.dd("setImageArray");
            // More than three users sets no avatar at all. For three or fewer, the loop runs over
            // users itself, because 3 < users.length cannot hold inside this check.
            if (users != null && users.length <= 3) {
                Object[] bound = 3 < users.length ? ivs : users;
                for (int i = 0; i < bound.length; i++) {
                    IndividualCenterActivity.logger.dd("setImageArray i:%d", Integer.valueOf(i));
                    IndividualCenterActivity.logger.dd("url:%s  ivs[i]:%s", users[i].avatar, ivs[i].toString());
                    ImageUtils.getInstance().showImage(users[i].avatar, ivs[i]);
                }
            }
            if (tvComment != null && entry != null) {
                // param holds comma-separated values for the template's %s markers, and the first
                // usersLength of them are the user names. If there are more users than values, the
                // comment is left unchanged.
                int usersLength = entry.userInfo == null ? 0 : entry.userInfo.length;
                String[] split = entry.param.split(",");
                if (usersLength <= split.length) {
                    int totalLength = 0;
                    // Example: param "Tom,Amy,game" with two users gives totalLength 3 + 3 = 6.
                    for (int i = 0; i < usersLength; i++) {
                        totalLength += split[i].length();
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    if (entry.template != null) {
                        new StringBuilder("entry.template : ").append(entry.template).append(" entry.param : ").append(entry.param)
                                .append(" array.length :").append(split.length);
                        // split with limit -1 keeps trailing empty pieces, so the number of pieces
                        // minus one counts the markers. For example, "%s and %s played %s" gives 4
                        // pieces and 3 markers, which matches three values. On a mismatch the
                        // builder stays empty and the comment is set to empty text.
                        if ((entry.template.split("%s", -1).length) - 1 == split.length) {
                            spannableStringBuilder.append(String.format(entry.template, split));
                        }
                    }
                    IndividualCenterActivity.logger.dd("span.length(): %d  totalLength: %d  usersLength: %d", spannableStringBuilder.length(), totalLength, usersLength);
                    try {
                        // Colours up to the first (name lengths + users - 1) characters, so the names
                        // plus one separator between each. Example: names "Tom" and "Amy" give 6 +
                        // 2 - 1 = 7. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
                        int spanEnd = Math.min((totalLength + usersLength) - 1, spannableStringBuilder.length());
                        // spanEnd is clamped to the text length and skipped when it is not
                        // positive; for example, no users gives 0 + 0 - 1 = -1, so nothing is
                        // coloured.
                        if (spanEnd > 0) {
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(78, 183, 232)), 0, spanEnd, 33);
                        }
                        tvComment.setText(spannableStringBuilder);
                    } catch (IndexOutOfBoundsException e) {
                        IndividualCenterActivity.logger.e(e);
                        tvComment.setText("");
                    }
                }
            }
            // Treats inputTime as seconds and multiplies it by 1000 to get milliseconds before
            // computing the relative time.
            tvTime.setText(DateTimeUtils.computeHowLongAgo(this.activityRef.get(), KOLong.valueOf(entry.inputTime) * 1000L));
        }
    }
}
