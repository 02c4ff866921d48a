/*
 * Callbacks for a WebView's page lifecycle, using the parameters of the WebViewClient methods with
 * the same names. They cover page start and finish, each loaded resource, load errors, HTTP auth
 * and SSL error requests, and whether to override a URL load.
 */
package com.elvelin.mall.phone.act.view.chrome;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface INetWebViewClient {
  void onLoadResource(WebView view, String url);

  void onPageFinished(WebView view, String url);

  void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

  void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm);

  void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

  void onPageStarted(WebView view, String url, Bitmap favicon);

  boolean shouldOverrideUrlLoading(WebView view, String url);
}
