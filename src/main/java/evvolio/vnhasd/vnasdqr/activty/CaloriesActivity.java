/*
 * Shows calorie items split into one pager page per category, with a sliding tab strip titled by
 * the same category names. The flag and meal type arrive as intent extras built by
 * Launcher.createIntent, with defaults "food" and "breakfast". Both are passed to every page
 * fragment and to the search screen. When the search screen returns RESULT_OK, this activity sets
 * its own OK result carrying flag and type, which the caller receives once this screen finishes.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.flyco.tablayout.SlidingTabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.CalorieDao;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.adapter.FragmentAdapter;
import evvolio.vnhasd.vnasdqr.base.BaseFragment;
import evvolio.vnhasd.vnasdqr.fragment.CaloriesFragment;

import java.util.ArrayList;
import java.util.HashMap;

public final class CaloriesActivity extends AdActivity {
    private HashMap viewCache;
    /**
     * Selects the categories from CalorieDao and is passed to each fragment; this default is kept
     * when the intent has no "flag" extra.
     */
    private String flag = "food";
    /**
     * Passed through to the fragments, the search screen and the result; this default is kept when
     * there is no "type" extra.
     */
    private String mealType = "breakfast";
    /**
     * Shared factory instance. Its constructor is private, so this is the only instance.
     */
    public static final Launcher Companion;

    static {
        Companion = new Launcher();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calories;
    }

    @Override
    protected void initViews() {
        // A missing extra keeps the field's default instead of storing null.
        String extra = this.getIntent().getStringExtra("flag");
        if (extra == null) {
            extra = this.flag;
        }

        this.flag = extra;
        extra = this.getIntent().getStringExtra("type");
        if (extra == null) {
            extra = this.mealType;
        }

        this.mealType = extra;
        ((QMUITopBarLayout)this.findViewCached(R.id.topBar)).setTitle(this.getIntent().getStringExtra("title"));
        ((QMUITopBarLayout)this.findViewCached(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CaloriesActivity.this.finish();
            }
        });
        // registerForActivityResult has to be called before the activity is started, so the
        // launcher is registered here and only launched from the click handler.
        final ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult it) {
                // Only an OK result from search is forwarded. The activity does not finish here,
                // so the stored result reaches the caller only when this screen closes.
                if (it.getResultCode() == -1) {
                    Intent result = new Intent();
                    result.putExtra("flag", CaloriesActivity.this.flag);
                    result.putExtra("type", CaloriesActivity.this.mealType);
                    CaloriesActivity.this.setResult(-1, result);
                }

            }
        });
        ((QMUIAlphaTextView)this.findViewCached(R.id.qtv_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                launcher.launch(CaloriesSearchActivity.Companion.createIntent(CaloriesActivity.this.context, CaloriesActivity.this.flag, CaloriesActivity.this.mealType));
            }
        });
        // The same list feeds the fragments and the tab titles, so page i and tab i share one
        // category. An empty list gives no pages.
        ArrayList<String> category = CalorieDao.getFoodCategories(this.flag);
        ArrayList<BaseFragment> data = new ArrayList<>();
        for (String it : category) {
            data.add(CaloriesFragment.factory.newInstance(this.flag, it, this.mealType));
        }

        FragmentAdapter pagerAdapter = new FragmentAdapter(this.getSupportFragmentManager(), data, category);
        QMUIViewPager pager = (QMUIViewPager)this.findViewCached(R.id.qvp_calories);
        // SlidingTabLayout.setViewPager reads the pager's adapter, so the adapter is set first.
        pager.setAdapter(pagerAdapter);
        ((SlidingTabLayout)this.findViewCached(R.id.stl_calories)).setViewPager((QMUIViewPager)this.findViewCached(R.id.qvp_calories));
    }

    /**
     * Static accessors that expose the activity's context, flag and meal type to other objects.
     */
    public static final Context getContext(CaloriesActivity activity) {
        return activity.context;
    }

    public static final String getFlag(CaloriesActivity activity) {
        return activity.flag;
    }

    public static final String getMealType(CaloriesActivity activity) {
        return activity.mealType;
    }

    /**
     * Same caching rule as in BodyIndexActivity: a missing id is stored as null and looked up
     * again on the next call.
     */
    public View findViewCached(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View res = (View)this.viewCache.get(key);
        if (res == null) {
            res = this.findViewById(key);
            this.viewCache.put(key, res);
        }

        return res;
    }

    public static final class Launcher {
        /**
         * Writes flag, type and title under the same keys that initViews reads back.
         */
        public final Intent createIntent(Context context, String flag, String mealType, String title) {
            Intent intent = new Intent(context, CaloriesActivity.class);
            intent.putExtra("flag", flag);
            intent.putExtra("type", mealType);
            intent.putExtra("title", title);
            return intent;
        }

        private Launcher() {
        }
    }
}
