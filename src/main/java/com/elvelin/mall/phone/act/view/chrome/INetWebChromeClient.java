/*
 * Callbacks for a WebView's load progress and received page title.
 */
package com.elvelin.mall.phone.act.view.chrome;

import android.webkit.WebView;

public interface INetWebChromeClient {
  void onProgressChanged(WebView view, int newProgress);

  void onReceivedTitle(WebView view, String title);
}
