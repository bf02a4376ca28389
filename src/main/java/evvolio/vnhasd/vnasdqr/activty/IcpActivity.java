/*
 * Shows the web page named by the stats string resource in a ProgressWebView under a top bar.
 * initView adds the back button, sets the title, applies the web settings and loads the page. The
 * back button and doOnBackPressed share one path: step back through the page history while
 * possible, then finish.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.App;
import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.view.ProgressWebView;

public class IcpActivity extends AdActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.web_view)
  ProgressWebView webView;

  private WebSettings mWebSettings;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_icp;
  }


  private void onBackClick(View view) {
    doOnBackPressed();

  }

  @Override
  protected void initView() {
    topBar.addLeftImageButton(R.mipmap.ic_back_black, R.id.top_bar_back_id).setOnClickListener(view -> onBackClick(view));
    // The call is made only on Lollipop and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      WebView.enableSlowWholeDocumentDraw();
    }

    topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);

    // configureWebSettings reads this field, so it must be assigned first.
    mWebSettings = webView.getSettings();
    configureWebSettings();

    webView.setWebChromeClient(new WebChromeClient());

    webView.loadUrl(App.getInstance().getString(R.string.stats));
  }

  /**
   * Turns on JavaScript, DOM storage, zoom and the wide viewport. LOAD_NO_CACHE makes each load
   * skip the HTTP cache.
   */
  private void configureWebSettings(){
    mWebSettings.setDefaultTextEncodingName("UTF-8");
    // Replaces the whole user agent string, not just a suffix.
    mWebSettings.setUserAgentString("User-Agent:Android");
    mWebSettings.setJavaScriptEnabled(true);
    mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


    mWebSettings.setDomStorageEnabled(true);
    mWebSettings.setDatabaseEnabled(true);
    mWebSettings.setAppCacheEnabled(true);

    mWebSettings.setAllowFileAccess(true);
    mWebSettings.setSavePassword(true);


    mWebSettings.setSupportZoom(true);
    mWebSettings.setBuiltInZoomControls(true);

    mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    mWebSettings.setUseWideViewPort(true);
  }


  // Navigates back inside the web page history before closing
  @Override
  protected void doOnBackPressed() {
    // The null check covers calls made before the binding assigns webView.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {

      finish();
    }
  }
}
