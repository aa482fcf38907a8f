/*
 * A WebChromeClient that stores the JustifiedTextView it serves and otherwise keeps the default
 * behaviour of its parent class.
 */
package cn.elreza.ko.widget.text;

import android.webkit.WebChromeClient;

final class JustifiedTextChromeClient extends WebChromeClient {
    final JustifiedTextView view;
    JustifiedTextChromeClient(JustifiedTextView view){
        super();
        this.view = view;
    }
}
