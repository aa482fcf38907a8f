/*
 * Notice dialog variant that inflates a detail layout with an extra image and fills title,
 * content, time and image from the NoticeEntry in its arguments. It keeps its own root, text and
 * listener fields instead of the parent's, but assigns the inherited okButton so KeyClickListener
 * can click it. newInstance2 builds the arguments, and setOnOkClickListener must be called before
 * onCreateView for the listener to reach the button.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.arena.model.NoticeEntry;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ImageUtils;

public class NoticeDetailDialogFragment extends NoticeDialogFragment {

    private static final Logger logger = Logger.getLogger(NoticeDetailDialogFragment.class);

    /**
     * The entry goes into the arguments under NoticeEntry, the key onCreateView reads back, so it
     * survives fragment recreation; calling the inherited newInstance through this class would
     * build the base dialog instead.
     */
    public static NoticeDetailDialogFragment newInstance2(NoticeEntry entry) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoticeEntry",entry);
        NoticeDetailDialogFragment dialog = new NoticeDetailDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    protected NoticeEntry entry2;

    private View rootView2;
    
    private TextView titleView2;
    private TextView contentView2;
    private TextView timeView2;
    private ImageView imageView;

    private View.OnClickListener clickListener2;

    /**
     * Overridden so the listener lands in clickListener2, the field this class's onCreateView
     * reads; the parent's clickListener is left null.
     */
    @Override
    public final void setOnOkClickListener(View.OnClickListener listener) {
        clickListener2 = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.notice_detail_dialog_layout, container, false);
        // This is the inherited protected field, so KeyClickListener, which reads dialog.okButton,
        // clicks this layout's button.
        okButton = (KoButton) rootView2.findViewById(R.id.ok_btn);
        titleView2 = (TextView) rootView2.findViewById(R.id.title);
        contentView2 = (TextView) rootView2.findViewById(R.id.content);
        timeView2 = (TextView) rootView2.findViewById(R.id.time);
        imageView = (ImageView) rootView2.findViewById(R.id.scheme);
        if (clickListener2 != null) {
            okButton.setOnClickListener(clickListener2);
        }

        // The key listener is attached whether or not a click listener was set; without one, a
        // confirm key calls performClick with no listener to run.
        okButton.setOnKeyListener(new KeyClickListener(this));
        Bundle bundle = getArguments();
        if (bundle != null) {
            entry2 = (NoticeEntry) bundle.getSerializable("NoticeEntry");
            // A bundle without an entry dismisses the dialog, yet the inflated view is still
            // returned; with no bundle at all the layout stays unfilled.
            if(entry2 == null) {
                dismiss();
            }else{
                NoticeEntry notice = entry2 ;
                contentView2.setText(notice.title);
                titleView2.setText(notice.plainText);
                timeView2.setText(notice.startTime);
                ImageUtils.getInstance().showImage(notice.imagesUrl, imageView);
            }
        }
        return rootView2;
    }
}
