/*
 * Converts the text in the input box with one of seven encodings, chosen by a mode button, and
 * writes the result to the output view. Tapping a mode view through onviewclick stores the mode
 * and clears the output. Tapping convert shows a full-screen ad; only when that ad closes does
 * convertText run with the stored mode, after which the mode resets to -1. Views are looked up
 * through findCachedView, which keeps each one in a map after its first lookup.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.data.TextCodec;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

public final class Bmjactivity extends AdActivity {
   /**
    * -1 means no mode is chosen; convertText ignores it through its default branch.
    */
   private int mode = -1;
   private HashMap viewCache;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_bmj;
   }

   @Override
   protected void initViews() {
      ((QMUITopBarLayout)this.findCachedView(R.id.topbar)).setTitle("编码加密");
      ((QMUITopBarLayout)this.findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            Bmjactivity.this.finish();
         }
      });
      this.showAdsIfDue((FrameLayout)this.findCachedView(R.id.bannerView), (FrameLayout)this.findCachedView(R.id.fragment_container));
      this.findCachedView(R.id.convertButton).setOnClickListener(it -> this.showFullScreenAd());
   }

   @Override
   protected void onAdClosed() {
      super.onAdClosed();
      ((QMUIAlphaTextView)this.findCachedView(R.id.convertButton)).post(new Runnable() {
         public final void run() {
            Bmjactivity.this.convertText(Bmjactivity.this.getMode());
            Bmjactivity.this.setMode(-1);
         }
      });
   }

   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // The id is boxed to an Integer key. A null result is stored too, so a missing view is
      // looked up again on every call.
      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public final int getMode() {
      return this.mode;
   }

   public final void clearOutput() {
      ((TextView)this.findCachedView(R.id.output)).setText("");
   }

   public final void convertText(int mod) {
      try {
         EditText input = (EditText)this.findCachedView(R.id.editiput);
         String str = input.getText().toString();
         // Empty input clears the output instead of converting, so toIntArray below never sees an
         // empty string.
         if (TextUtils.isEmpty(str)) {
            this.clearOutput();
         } else {
            String converted;

            int[] results;
            switch(mod) {
            case 0:
               // This is form encoding in UTF-8: a space becomes "+", so "a b&c" becomes
               // "a+b%26c".
               converted = URLEncoder.encode(str, "UTF-8");
               break;
            case 1:
               converted = URLDecoder.decode(str, "UTF-8");
               break;
            case 2:
               converted = TextCodec.md5(str);
               break;
            case 3:
               converted = TextCodec.escapeUnicode(str);
               break;
            case 4:
               converted = TextCodec.unescapeUnicode(str);
               if (TextUtils.isEmpty(converted)) {
                  this.showTip((QMUIAlphaTextView)this.findCachedView(R.id.convertButton), "请输入UNICODE码");
               }
               break;
            case 5:
               // For "hi" this gives 104 and 105, written out as "104;105;", the same form that
               // mode 6 reads back.
               results = TextCodec.toIntArray(str);
               int length = results.length;
               String target = "";

               int i;
               for(i = 0; i < length; ++i) {
                  target = target + results[i] + ';';
               }

               ((TextView)this.findCachedView(R.id.output)).setText(target);
               // Returns early because the output has already been set here.
               return;
            case 6:
               if (TextCodec.isAscii(str)) {
                  converted = TextCodec.asciiCodesToString(str).toString();
                  break;
               }
               this.showTip((QMUIAlphaTextView)this.findCachedView(R.id.convertButton), "输入内容不为ASCII");
               return;
            default:
               return;
            }

            ((TextView)this.findCachedView(R.id.output)).setText(converted);
         }
      } catch (IllegalArgumentException e) {
         // A "%" without two hex digits for URL decode, or "\\u" without hex for UNICODE decode
         this.showTip((QMUIAlphaTextView)this.findCachedView(R.id.convertButton), "输入内容格式有误");
      } catch (Throwable thrown) {
         // Checked exceptions, such as those declared by URL encoding or the MD5 lookup, are
         // rethrown unchanged.
         throw sneakyThrow(thrown);
      }
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   public final void onviewclick(View view) {
      int mode = -1;
      // The seven ids map in order to modes 0 through 6; any other view leaves the mode untouched.
      switch(view.getId()) {
      case R.id.mulevioew1:
         mode = 0;
         break;
      case R.id.mulevioew2:
         mode = 1;
         break;
      case R.id.mulevioew3:
         mode = 2;
         break;
      case R.id.mulevioew4:
         mode = 3;
         break;
      case R.id.mulevioew5:
         mode = 4;
         break;
      case R.id.mulevioew6:
         mode = 5;
         break;
      case R.id.mulevioew7:
         mode = 6;
         break;
      default:
         return;
      }

      this.mode = mode;
      this.clearOutput();
   }

   // 原样重新抛出受检异常，无需声明
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
