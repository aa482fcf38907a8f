/*
 * Shows text with justified alignment by rendering it as HTML inside a WebView. Construction reads
 * the XML attributes, builds an HTML template with placeholders for color, font size, line height
 * and body text, sets up the web view, and renders once. Each setter changes one stored value and
 * calls updateContent, which fills the template and reloads the page. The background color is
 * applied to the view itself rather than to the HTML.
 */
package cn.elreza.ko.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.widget.R;

import java.util.Locale;

public class JustifiedTextView extends WebView {
    private static final Logger logger = Logger.getLogger(JustifiedTextView.class);
    private String mText;
    private int mTextColor;
    private int mBackgroundColor;
    private int mTextSize;
    private int mLineSpacing;
    private float mDensity;
    private String mHtmlTemplate;

    @SuppressLint("NewApi")
    public JustifiedTextView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        readAttributes(attrs);
    }

    public JustifiedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        updateContent();
    }

    public void setLineSpacing(int lineSpacing) {
        // Line spacing is stored as a full line height, which is the current text size plus the
        // extra spacing. A later call to setTextSize does not recompute it.
        mLineSpacing = mTextSize + lineSpacing;
        updateContent();
    }

    public void setText(String text) {
        if (text == null) {
            mText = "";
        } else {
            mText = text;
        }
        updateContent();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateContent();
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateContent();
    }

    @SuppressLint("NewApi")
    private void updateContent() {
        if (mText != null) {
            // The packed ARGB int is split into its alpha, red, green and blue bytes through its
            // hex string.
            int[] textcolor = new int[4];
            // ARGB as 8 hex digits, padded so colors with a low alpha still split correctly
            String textColor = String.format("%08x", mTextColor);

            textcolor[0] = Integer.parseInt(textColor.substring(0, 2), 16);
            textcolor[1] = Integer.parseInt(textColor.substring(2, 4), 16);
            textcolor[2] = Integer.parseInt(textColor.substring(4, 6), 16);
            textcolor[3] = Integer.parseInt(textColor.substring(6, 8), 16);

            // The components are reordered from ARGB to the rgba() order. For example, 0xFF336699
            // becomes "ff336699", which gives [255,51,102,153] and then "51,102,153,255".
            String color = String.format(Locale.getDefault(), "%d,%d,%d,%d", textcolor[1], textcolor[2], textcolor[3], textcolor[0]);
            // Pixel sizes are divided by the screen density to give CSS px. For example, 24 px at
            // density 2.0 becomes 12.00. Locale.US keeps a dot as the decimal separator in the
            // CSS.
            String data = String.format(Locale.US, mHtmlTemplate, color, mTextSize / mDensity, mLineSpacing / mDensity, mText);
            loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
        // The call goes to super so that it does not re-enter the overridden setBackgroundColor,
        // which would call updateContent again.
        super.setBackgroundColor(mBackgroundColor);
        // On API 11 and later the view is forced onto a software layer each time the content is
        // updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.JustifiedTextView);
        mText = a.getString(R.styleable.JustifiedTextView_text);
        if (mText == null)
            mText = "";
        mTextColor = a.getColor(R.styleable.JustifiedTextView_textColor, 0xFF000000);
        // The default evaluates to 0, which is fully transparent.
        mBackgroundColor = a.getColor(R.styleable.JustifiedTextView_backgroundColor, 0xFFFFFFFF &0);
        // If the attribute is absent, the default is 12 raw pixels and is not scaled by density.
        mTextSize = a.getDimensionPixelSize(R.styleable.JustifiedTextView_textSize, 12);
        mLineSpacing = mTextSize + a.getDimensionPixelSize(R.styleable.JustifiedTextView_lineSpacingExtra, 0);
        a.recycle();

        mDensity = DeviceUtils.getDensity(getContext());

        StringBuilder builder = new StringBuilder();
        builder.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">");
        // The placeholders are filled in this order: rgba components, font size, line height, and
        // then the text, which is inserted as raw HTML.
        builder.append("<body style='text-align:justify;color:rgba(%s);font-size:%.2fpx;margin: 0px 0px 0px 0px; line-height: %.2fpx;'>%s</body>");
        builder.append("</html>");
        mHtmlTemplate = builder.toString();
        setFocusable(false);
        setWebChromeClient(new JustifiedTextChromeClient(this));
        getSettings().setBuiltInZoomControls(true);
        getSettings().setSupportZoom(true);
        getSettings().setLoadWithOverviewMode(true);
        // This gives the first render, after the template and the density both exist.
        updateContent();
    }
}
