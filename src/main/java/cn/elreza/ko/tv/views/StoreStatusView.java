/*
 * A row showing one storage volume's name, its free space as text, and a bar of how much is used.
 * The constructor inflates the layout, sets the background, 12 px padding and LinearLayout params
 * with a 10 px top margin; setStorage then fills in the values.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.FileSystemUtils;

public class StoreStatusView extends RelativeLayout {
    private StorageInfo storage;
    private TextView statusView;
    private TextView nameView;
    private ProgressBar progressBar;

    public StoreStatusView(Context context) {
        this(context, null, 0);
    }

    public StoreStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ko_store_status_layout, this, true);
        setBackgroundResource(R.drawable.ko_store_status_bg);
        int padding = (int) getResources().getDimension(R.dimen.ko_dimen_12px);
        setPadding(padding, padding, padding, padding);
        // These are LinearLayout params, which fits being added to a LinearLayout parent. The top
        // margin spaces stacked rows apart.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, (int) getResources().getDimension(R.dimen.ko_dimen_10px), 0, 0);
        setLayoutParams(lp);
        nameView = (TextView) findViewById(R.id.store_tv_name);
        statusView = (TextView) findViewById(R.id.store_tv_status);
        progressBar = (ProgressBar) findViewById(R.id.store_pb_status);
    }

    public void setStorage(StorageInfo storage) {
        this.storage = storage;
        // A null storage leaves the previous texts and bar as they are.
        if (this.storage != null) {
            nameView.setText(this.storage.getDisplayName());
            long total = this.storage.totalSize;
            long free = this.storage.availableSize;
            String availableSpace = FileSystemUtils.getHumanReadableSize(free, false);

            // A total of 0 skips the bar and leaves its old value, which also avoids dividing by
            // zero.
            if (total != 0) {
                float availablePercentage = ((float) free * 100) / total;
                // The bar shows the used share. For example, 16 free of 64 gives 25% free, so the
                // bar is set to 75. The fraction is cut, not rounded, so 25.7 also gives 75.
                progressBar.setProgress(100 - (int) availablePercentage);
            }

            String text = getContext().getString(R.string.ko_available_space, availableSpace);
            statusView.setText(text);
        }
    }
}
