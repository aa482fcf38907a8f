/*
 * Dialog fragment showing one NoticeEntry: newInstance stores the entry in the arguments, and
 * onCreateView inflates the notice layout, copies the entry's title, plain text and start time
 * into text views, and wires the OK button. The button gets the listener saved earlier by
 * setOnOkClickListener plus a KeyClickListener that clicks it on confirm keys. Subclasses reuse
 * the protected okButton and entry fields.
 */
package cn.elreza.ko.tv.arena.prologue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.R;
import cn.elreza.ko.tv.arena.model.NoticeEntry;
import cn.elreza.ko.tv.dialogs.KoTvBaseDialogFragment;
import cn.elreza.ko.tv.views.KoButton;

public class NoticeDialogFragment extends KoTvBaseDialogFragment {

    static final Logger logger = Logger.getLogger(NoticeDialogFragment.class);

    /**
     * Read by KeyClickListener; it stays null until onCreateView runs.
     */
    protected KoButton okButton;

    protected NoticeEntry entry;

    private View rootView;

    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView footerView;

    private View.OnClickListener clickListener;

    /**
     * Storing the entry in the arguments rather than a field keeps it across fragment recreation,
     * since onCreateView reads it back from the Bundle.
     */
    public static NoticeDialogFragment newInstance(NoticeEntry entry) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("NoticeEntry",entry);
        NoticeDialogFragment dialog = new NoticeDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    /**
     * Only stored here; it reaches the button in onCreateView, so calling this after the view
     * exists has no effect on the button.
     */
    public void setOnOkClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.notice_dialog_layout, container, false);
        okButton = (KoButton) rootView.findViewById(R.id.ok_btn);
        titleView = (TextView) rootView.findViewById(R.id.title);
        contentView = (TextView) rootView.findViewById(R.id.content);
        timeView = (TextView) rootView.findViewById(R.id.time);
        footerView = (TextView) rootView.findViewById(R.id.title);
        // With no listener set the button still gets the key listener below, so a confirm key
        // calls performClick with nothing to run.
        if (clickListener != null) {
            okButton.setOnClickListener(clickListener);
        }

        okButton.setOnKeyListener(new KeyClickListener(this));
        Bundle bundle = getArguments();
        // Without an arguments bundle the layout is returned unfilled; a bundle lacking the entry
        // dismisses the dialog while the view is still returned.
        if (bundle != null) {
            entry = (NoticeEntry) bundle.getSerializable("NoticeEntry");
            if(entry == null) {
                dismiss();
            }else{
                NoticeEntry notice = entry ;
                contentView.setText(notice.title);
                footerView.setText(notice.plainText);
                timeView.setText(notice.startTime);
            }
        }
        return rootView;
    }
}
