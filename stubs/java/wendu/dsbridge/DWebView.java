// Stand-in for the DSBridge library: a WebView whose addJavascriptObject exposes an object's
// @JavascriptInterface methods to page script under a namespace; only what this app calls.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands the object on to addJavascriptInterface under the namespace; a null object is ignored. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        addJavascriptInterface(object, namespace);
    }
}
