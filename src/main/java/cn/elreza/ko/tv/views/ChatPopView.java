/*
 * Small chat bubble showing a player's avatar, name and a speaker icon, inflated from a fixed
 * layout into this LinearLayout. The attribute-taking constructors inflate and bind the child
 * views, and setContent then loads the avatar from a PlayerStats.
 */
package cn.elreza.ko.tv.views;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.model.PlayerStats;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ImageUtils;

public class ChatPopView extends LinearLayout {
    private static final Logger logger = Logger.getLogger(ChatPopView.class);
    private ImageView avatarView;
    private TextView playerNameView;
    /**
     * Public, so callers can change the speaker icon directly.
     */
    public ImageView speakerView;
    public android.content.Context context;

    public ChatPopView(android.content.Context context) {
        super(context);
    }

    public ChatPopView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, this);
    }

    public ChatPopView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, this);
    }

    private void initView(android.content.Context context, android.view.ViewGroup view) {
        this.context = context;
        int ko_chat_pop_layout = R.layout.ko_chat_pop_layout;
        android.view.LayoutInflater.from(this.context).inflate(ko_chat_pop_layout, view, true);
        // Blocking descendant focus keeps focus on the bubble as a whole instead of on its images
        // or text.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Layout-editor previews stop after inflation, so child lookups run only at runtime.
        if (this.isInEditMode()) {
            return;
        }

        avatarView = (ImageView) this.findViewById(R.id.chat_pop_avatar);
        playerNameView = (TextView) this.findViewById(R.id.chat_pop_playername);
        speakerView = (ImageView) this.findViewById(R.id.chat_pop_speaker);
    }
    public void setContent(PlayerStats p){
        // A null player leaves the current avatar in place; only the avatar is updated, never the
        // name view.
        if (p != null){
            ImageUtils.getInstance().showImage(p.headUrl,avatarView);
        }

    }
}
