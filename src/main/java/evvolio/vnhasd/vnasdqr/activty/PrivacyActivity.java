/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the type extra
 * that start puts in the intent. Each loader posts to api/getPolicyInfo with its own identifier
 * and the channel id, then loads the returned page, or the matching bundled HTML asset when the
 * code is not 200 or the request fails. After any page finishes, two script functions are called
 * to insert the company and app names.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import io.reactivex.rxjava3.observers.DisposableObserver;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.base.BaseActivity;
import evvolio.vnhasd.vnasdqr.entity.ChannelIdConfig;
import evvolio.vnhasd.vnasdqr.entity.PolicyInfoModel;

public class PrivacyActivity extends BaseActivity {

    /**
     * Filled by ButterKnife through PrivacyActivity_ViewBinding, which assigns the field directly,
     * so it cannot be private.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_privacy;
    }


    /**
     * RxLife.toMain delivers results on the main thread and ties the subscription to this
     * activity's lifecycle, so the WebView is only touched on the UI thread.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        ((ObservableLife) ((RxHttpFormParam) ((RxHttpFormParam) RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "YOUR_UMENG_ID")).add("channelId", ChannelIdConfig.getValue()))
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(PrivacyActivity.this)))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }

                    @Override
                    public void onNext(PolicyInfoModel policy) {
                        System.out.println("onNext: " + policy);
                        hideLoading();
                        // Only a 200 code uses the server's page path; any other code falls back
                        // to the bundled asset, the same as a failed request.
                        if (policy.getCode() == 200) {
                            webView.loadUrl("https://policy.example/m/" + policy.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/" + "privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/" + "privacy_policy.html");
                    }
                });
    }

    /**
     * Same flow as loadPrivacyPolicy, with a different identifier and the user agreement asset as
     * fallback.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");
        ((ObservableLife) ((RxHttpFormParam) ((RxHttpFormParam) RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "YOUR_UMENG_ID.UserRule")).add("channelId", ChannelIdConfig.getValue()))
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(PrivacyActivity.this)))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }

                    @Override
                    public void onNext(PolicyInfoModel policy) {
                        System.out.println("onNext: " + policy);
                        hideLoading();
                        if (policy.getCode() == 200) {
                            webView.loadUrl("https://policy.example/m/" + policy.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/" + "user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/" + "user_agreement.html");
                    }
                });

    }

    /**
     * Launch helper: pass 0 for the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        int type = getIntent().getIntExtra("type", 0);

        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The string resources are spliced into single-quoted script literals, so they
                // must not contain a single quote; the empty callbacks ignore the results.
                webView.evaluateJavascript("setCompany('" + getString(R.string.company_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        // The type defaults to 0 when the extra is missing, so a plain intent shows the privacy
        // policy.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
