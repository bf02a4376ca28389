/*
 * Shows a Data2Model's title and HTML content in a web view. initView reads the model from the
 * "model" extra and passes its content to loadContent. loadContent rewrites the HTML with Jsoup on
 * a background thread, then posts through topBar to the UI thread to hide the loading indicator
 * and load the page. Images are made to fit the width, link targets are stripped, and a viewport
 * meta tag is inserted before the closing head tag.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.entity.Data2Model;
import evvolio.vnhasd.vnasdqr.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DetailGeneralActivity extends AdActivity {

  /**
   * These fields are assigned by DetailGeneralActivity_ViewBinding from the inflated layout.
   */
  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.web_view)
  ProgressWebView webView;
  @BindView(R.id.banner_view)
  ViewGroup bannerView;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_detail_general;
  }


  private void loadContent(final String content) {
    showLoading("加载中...");
    Thread thread = new Thread() {
      @Override
      public void run() {
        super.run();

        try {
          // Jsoup.parse builds a full document with head and body even from a fragment, so the
          // serialized output contains the </head> that replaceFirst looks for.
          Document document = Jsoup.parse(content);

          // Let images scale to the screen width
          Elements imgs = document.getElementsByTag("img");
          for (Element img : imgs) {

            // The old sizing attributes are removed first so that the max-width style alone
            // decides the size.
            img.removeAttr("style");
            img.removeAttr("width");
            img.removeAttr("height");

            img.attr("style", "max-width:100%; height:auto; display:block;");
          }

          // Links are disabled
          Elements links = document.getElementsByTag("a");
          for (Element link : links) {
            // Removing href leaves the link text in place but makes it lead nowhere.
            link.removeAttr("href");
          }

          final String html = document.toString();

          // The WebView and loading indicator are touched only on the UI thread, reached through
          // the top bar's message queue.
          topBar.post(new Runnable() {
            @Override
            public void run() {
              hideLoading();
              // (?i) also matches an upper-case tag. Only the first closing head tag receives the
              // viewport meta.
              String newData = html.replaceFirst("(?i)</head>", "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" + "</head>");
              // Loaded as inline HTML with a null base URL and UTF-8 encoding.
              webView.loadDataWithBaseURL(null, newData, "text/html", "utf-8", null);
            }
          });

        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    };
    thread.start();

  }



  private void onBackClick(View view) {
    finish();
  }

  @Override
  protected void initView() {

    topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

    // Expects a Data2Model under "model"; its title and content are read directly from it.
    Data2Model data2Model = (Data2Model) getIntent().getSerializableExtra("model");
    topBar.setTitle(data2Model.title);
    loadContent(data2Model.content);


  }
}
