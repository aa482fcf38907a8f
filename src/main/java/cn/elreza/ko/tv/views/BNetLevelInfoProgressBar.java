/*
 * Shows a rating number, a name and a progress bar on one of two inflated side layouts, chosen by
 * the direction attribute. init reads the styled attributes, makes the chosen layout visible and
 * binds its number view and name label. Outside editor previews it then binds the shared scores
 * text and progress bar.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.widget.views.NumberView;

/**
 * 品级信息-点数view
 *
 */
public class BNetLevelInfoProgressBar extends LinearLayout {

    private NumberView ratingNumberView;
    private TextView nameText;
    private TextView scoresText;
    private CustomProgressBar progressBar;

    /**
     * A value of 0 picks the left layout and 1 picks the right; only these two values are handled.
     */
    private int direction = 0;

    private int nameColor;
    private int nameStyle;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    public BNetLevelInfoProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public BNetLevelInfoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BNetLevelInfoProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated children become children of this view and
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.ko_bnet_rating_points_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        leftLayout = (RelativeLayout) findViewById(R.id.rating_points_view_rl);
        rightLayout = (RelativeLayout) findViewById(R.id.rating_points_view_right_rl);

        // Without attrs, direction and nameStyle stay 0 and nameColor takes the orange default.
        nameColor = getResources().getColor(R.color.ko_bnet_font_orange);
        if(attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BNetLevelInfoProgressBar);
            direction = a.getInt(R.styleable.BNetLevelInfoProgressBar_direction, 0);

            nameColor = a.getColor(R.styleable.BNetLevelInfoProgressBar_nameColor,getResources().getColor(R.color.ko_bnet_font_orange));

            nameStyle = a.getInt(R.styleable.BNetLevelInfoProgressBar_nameStyle,0);

            // The typed array is recycled once it has been read, as the Android API requires, so
            // no attribute reads may follow this call.
            a.recycle();
        }
        if (direction == 0) {
            leftLayout.setVisibility(VISIBLE);
            rightLayout.setVisibility(GONE);
            ratingNumberView = (NumberView) findViewById(R.id.rating_points_view_rating_nv_lv);
            nameText = (TextView) findViewById(R.id.rating_points_tv_name);
            nameText.setTextColor(nameColor);
        }
        if (direction == 1) {
            rightLayout.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            ratingNumberView = (NumberView) findViewById(R.id.rating_points_view_right_rating_nv_lv);
            nameText = (TextView) findViewById(R.id.rating_points_right_tv_name);
            nameText.setTextColor(nameColor);
        }

        // A nameStyle of 1 fakes bold on the chosen name label's paint, so the label must already
        // be bound above.
        if(nameStyle == 1){
            TextPaint paint = nameText.getPaint();
            paint.setFakeBoldText(true);
        }

        // 在IDE预览时这里不能调用，不然预览不了
        if (!isInEditMode()) {
            scoresText = (TextView) findViewById(R.id.rating_points_view_tv_scores);
            progressBar = (CustomProgressBar) findViewById(R.id.rating_points_view_pg_bar);
            // Progress runs on a 0 to 10000 scale, which gives two decimal places of a percent;
            // for example, progress 2550 fills 25.5% of the bar.
            progressBar.setMax(10000);
        }
    }
}
