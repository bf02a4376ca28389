/*
 * Main screen with five pages, a tab segment and a banner area. initData builds the pages first,
 * then sets up the banner, then adds the tabs. Tabs are added in the same order as the fragment
 * list, so tab index i selects page i. Swiping is turned off, so pages change only through the
 * tabs. The segment is linked to the pager with adapter titles turned off, which is why initTabs
 * builds every tab by hand.
 */
package evvolio.vnhasd.vnasdqr;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.ads.AdConfig;
import evvolio.vnhasd.vnasdqr.ads.AdManager;
import evvolio.vnhasd.vnasdqr.base.BaseFragment;
import evvolio.vnhasd.vnasdqr.fragment.CalenderFragment;
import evvolio.vnhasd.vnasdqr.fragment.HcFragment;
import evvolio.vnhasd.vnasdqr.fragment.HomeFragment;
import evvolio.vnhasd.vnasdqr.fragment.MineFragment;
import evvolio.vnhasd.vnasdqr.fragment.Tool2Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AdActivity {
    @BindView(R.id.id_stickynavlayout_viewpager)
    QMUIViewPager viewPager;
    @BindView(R.id.topTab)
    QMUITabSegment tabSegment;
    @BindView(R.id.banner_view)
    FrameLayout bannerView;

    /**
     * Page order, where each index matches the tab at the same index in initTabs.
     */
    private ArrayList<BaseFragment> fragments;
    private HashMap<String, String> sls = new HashMap<>();

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HcFragment());
        fragments.add(new Tool2Fragment());
        fragments.add(new CalenderFragment());
        fragments.add(new MineFragment());
        // The adapter keeps this exact list, so each page is one of these instances.
        viewPager.setAdapter(new FragmentAdapter2(getSupportFragmentManager(),fragments));
        // With swiping off, the tab segment is the only way to change page.
        viewPager.setSwipeable(false);
        // Passing false stops the segment from taking tabs from the adapter's page titles.
        // initTabs supplies them instead.
        tabSegment.setupWithViewPager(viewPager, false);
    }


    /**
     * Builds one tab per pager page, reusing a single builder; each tab takes whatever icons and
     * text were set just before its build() call.
     */
    private void initTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0F);
        // Same 12sp size, converted to pixels, for both normal and selected text, so selecting a
        // tab does not resize its label.
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 12), QMUIDisplayHelper.sp2px(this, 12));
        builder.setDynamicChangeIconColor(false);

        // Each tab gets a normal icon and a selected icon; the selected one replaces the normal
        // one when its tab is chosen.
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_qiandao2));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_qiandao1));
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab homeTab = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_xueji2));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_xueji1));
        builder.setText("互传");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab transferTab = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_gongju2));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_gongju1));
        builder.setText("工具");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab toolsTab = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_exm2));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_exm1));
        builder.setText("出行");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab travelTab = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_mine2));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.qc_ic_mine1));
        builder.setText("个人");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        com.qmuiteam.qmui.widget.tab.QMUITab personalTab = builder.build(this);

        // The add order must match the fragment order: Home, Hc, Tool2, Calender, Mine.
        tabSegment.addTab(homeTab);
        tabSegment.addTab(transferTab);
        tabSegment.addTab(toolsTab);
        tabSegment.addTab(travelTab);
        tabSegment.addTab(personalTab);
        // Redraws the segment so that the tabs added above appear.
        tabSegment.notifyDataChanged();
    }

    /**
     * Hands the pager the prebuilt fragments by position; the count is the list size.
     */
    private class FragmentAdapter2 extends FragmentPagerAdapter {
        private List<BaseFragment> pageFragments;

        public FragmentAdapter2(@NonNull FragmentManager fm, List<BaseFragment> pageFragments) {
            super(fm);
            this.pageFragments = pageFragments;
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }
    }

    /**
     * Does nothing when ads are blocked. In ad mode 2 it binds the shared AdManager to this
     * activity and preloads a full-screen video. Then it passes the banner container and its
     * enclosing layout to showAdsIfDue, inherited from AdActivity.
     */
    private void initBanner() {
        if (AdConfig.adBlocked) {
            return;
        }
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.loadFullScreenVideo(false);
        }
        showAdsIfDue(bannerView, findViewById(R.id.banner_layout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // Plays the enter-from-right / exit-to-left transition for this screen.
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
        // Fragments and the adapter must exist before initTabs, because the segment was linked to
        // the pager in initFragments.
        initFragments();
        initBanner();
        initTabs();
    }
}
