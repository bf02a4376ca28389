/*
 * Shows a month calendar with the targets stored for the selected date listed below it, read from
 * LitePal with the newest id first. Picking a date updates the date label and the solar and lunar
 * forms of the selection, then reloads the list, and onResume reloads it again. Dates that have
 * any stored target get a red "笔记" label in place of their lunar text. Tapping add or a row first
 * shows a full-screen ad and keeps the choice in fields; when onAdClosed runs, TargetActivity
 * opens with the selected date and lunar text.
 */
package evvolio.vnhasd.vnasdqr.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.necer.entity.Lunar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;
import com.necer.utils.CalendarUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.joda.time.LocalDate;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.activty.TargetActivity;
import evvolio.vnhasd.vnasdqr.ads.AdFragment;
import evvolio.vnhasd.vnasdqr.adapter.TargetAdapter;
import evvolio.vnhasd.vnasdqr.entity.TargetModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class CalenderFragment extends AdFragment {

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.cc)
    Miui10Calendar miui10Calendar;

    @BindView(R.id.qib_add)
    QMUIAlphaImageButton qibAdd;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private TargetAdapter adapter;
    /**
     * selectedDate uses the yyyy-MM-dd form that the date query matches exactly, e.g.
     * "2019-01-01"; selectedLunar joins the lunar month string and the lunar day string.
     */
    private String selectedDate, selectedLunar;
    /**
     * Set by a row tap and cleared after the page opens; it is used only when pendingAction is not
     * 1.
     */
    private TargetModel editingTarget;
    /**
     * Set to 1 by the add button and reset to -1 after openTargetPage, so a later ad close with no
     * new tap opens nothing.
     */
    private int pendingAction = -1; // 1=新增

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calender;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("目标管理");

        List<String> datesList = Arrays.asList("2018-10-01", "2018-11-19", "2018-11-20",
                "2018-05-23", "2019-01-01", "2018-12-23");
        // The painter is cast to InnerPainter here and in markCalendarDates; a calendar using
        // another painter type would throw ClassCastException.
        miui10Calendar.setCheckMode(com.necer.enumeration.CheckModel.SINGLE_DEFAULT_CHECKED);
        ((InnerPainter) miui10Calendar.getCalendarPainter()).setPointList(datesList);

        // Until a date is picked, today is the selected date, in the same forms as a picked one.
        Lunar today = CalendarUtil.getCalendarDate(new LocalDate()).lunar;
        selectedLunar = today.lunarMonthStr + today.lunarDayStr;
        selectedDate = new LocalDate().toString("yyyy-MM-dd");

        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // A null date only clears the label; selectedDate, selectedLunar and the list keep
                // their last values.
                if (localDate != null) {
                    Lunar lunarCalendar = CalendarUtil.getCalendarDate(localDate).lunar;
                    selectedLunar = lunarCalendar.lunarMonthStr + lunarCalendar.lunarDayStr;
                    tvDate.setText(localDate.toString("yyyy年MM月dd日"));
                    selectedDate = localDate.toString("yyyy-MM-dd");
                    reloadTargets();
                } else {
                    tvDate.setText("");
                }
            }
        });

        qibAdd.setOnClickListener(this::onAddClick);

        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new TargetAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Shown when the selected date has no stored targets.
        adapter.setEmptyView(R.layout.empty_view);
        // Runs before any date change, so the first list shows today's targets. The marks are
        // built only here, so they reflect the targets that exist when the view is created.
        reloadTargets();
        markCalendarDates();
    }

    private void reloadTargets() {
        // The date column must hold exactly the yyyy-MM-dd string. Sorting by id descending puts
        // the most recently saved target first.
        List<TargetModel> list = LitePal.order("id desc")
                .where("date=?", selectedDate)
                .find(TargetModel.class);
        adapter.setNewInstance(list);
    }

    private void markCalendarDates() {
        List<TargetModel> allTargets = LitePal.findAll(TargetModel.class);
        // With no targets at all, the painter's replace maps are never set.
        if (allTargets.size() > 0) {
            Map<String, String> markedStrings = new HashMap<>();
            Map<String, Integer> markedColors = new HashMap<>();
            for (TargetModel target : allTargets) {
                InnerPainter calendarPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
                // Both maps are keyed by date, so several targets on one day collapse into one
                // entry. The maps are handed to the painter on every pass, and after the last pass
                // it holds every date.
                markedStrings.put(target.getDate(), "笔记");
                calendarPainter.setReplaceLunarStrMap(markedStrings);
                markedColors.put(target.getDate(), Color.RED);
                calendarPainter.setReplaceLunarColorMap(markedColors);
            }
        }
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Queued on the view's message loop, so the page opens after onAdClosed returns and on the
        // main thread.
        topBar.post(this::openTargetPage);
    }

    private void openTargetPage() {
        // Add is checked first, so if a row was also tapped before the ad, a new target opens
        // rather than the edit.
        if (pendingAction == 1) {
            TargetActivity.startNew(mContext, selectedDate, selectedLunar);
        } else if (editingTarget != null) {
            TargetActivity.startWithModel(mContext, editingTarget, selectedDate, selectedLunar);
        }
        editingTarget = null;
        pendingAction = -1;
    }

    private void onAddClick(View view) {
        pendingAction = 1;
        showFullScreenAd();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field because the adapter parameter shadows it.
        editingTarget = this.adapter.getItem(position);
        showFullScreenAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次页面恢复（包括从 TargetActivity 返回）时刷新目标列表
        reloadTargets();
    }

}
