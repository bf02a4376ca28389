/*
 * Searches food or exercise entries page by page and lets the user record a result or add a new
 * entry. initView reads the flag, type and ShowAdd extras, builds the adapter and wires the
 * recycler view. It then loads page 0 and hooks up the add button, the pull layout and the Enter
 * key. loadData queries CalorieDao with searchText and page, replaces the list on page 0 or
 * appends otherwise, and always advances page by one. A new search resets page to 0 before calling
 * loadData, so page and searchText are the state that the listeners and loadData share.
 */
package evvolio.vnhasd.vnasdqr.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.pullLayout.QMUIPullLayout;

import kotlin.jvm.internal.Intrinsics;

import evvolio.vnhasd.vnasdqr.R;
import evvolio.vnhasd.vnasdqr.data.CalorieDao;
import evvolio.vnhasd.vnasdqr.ads.AdActivity;
import evvolio.vnhasd.vnasdqr.adapter.CaloriesAdapter;
import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;
import evvolio.vnhasd.vnasdqr.entity.RecordModel;
import evvolio.vnhasd.vnasdqr.entity.RefreshFoodEvent;
import evvolio.vnhasd.vnasdqr.entity.RefreshMotionEvent;
import evvolio.vnhasd.vnasdqr.view.RecordDialog;
import evvolio.vnhasd.vnasdqr.view.ModelListener;
import evvolio.vnhasd.vnasdqr.view.FoodAddDialog;
import evvolio.vnhasd.vnasdqr.view.MotionAddDialog;
import evvolio.vnhasd.vnasdqr.view.OnRecordListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("All")
public final class CaloriesSearchActivity extends AdActivity {

  /**
   * Each id is looked up once and kept in viewCache, which is created on the first call. A miss
   * stores whatever findViewById returned, including null, and get then yields null again, so an
   * id with no view is looked up afresh on every call.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  /**
   * Holder for the launch helper; the shared instance is the static Companion field.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }

    /**
     * flag and type must be non-null, or checkNotNullParameter throws. ShowAdd is always true
     * here, so an activity started this way uses the row layout with the add icon and the record
     * dialog.
     */
    public final Intent createIntent(Context context, String flag, String type) {
      Intrinsics.checkNotNullParameter(flag, "flag");
      Intrinsics.checkNotNullParameter(type, "type");
      Intent intent = new Intent(context, CaloriesSearchActivity.class);
      intent.putExtra("flag", flag);
      intent.putExtra("type", type);
      intent.putExtra("ShowAdd", true);
      return intent;
    }
  }

  /**
   * Static accessors used by the anonymous listeners. getAdapter throws if initView has not yet
   * assigned mAdapter.
   */
  public static final CaloriesAdapter getAdapter(CaloriesSearchActivity activity) {
    CaloriesAdapter caloriesAdapter = activity.mAdapter;
    if (caloriesAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
    return caloriesAdapter;
  }

  public static final Context getContext(CaloriesSearchActivity activity) {
    return activity.mContext;
  }

  public static final String getFlag(CaloriesSearchActivity activity) {
    return activity.flag;
  }

  public static final String getType(CaloriesSearchActivity activity) {
    return activity.type;
  }

  /**
   * Fetches the page named by the current page and searchText; callers reset page first when they
   * want a fresh list.
   */
  public static final void refresh(CaloriesSearchActivity caloriesSearchActivity) {
    caloriesSearchActivity.loadData();
  }

  public static final void setPage(CaloriesSearchActivity activity, int num) {
    activity.page = num;
  }

  public static final void setSearchText(CaloriesSearchActivity activity, String str) {
    activity.searchText = str;
  }

  /**
   * Created on the first findCachedView call.
   */
  private HashMap viewCache;
  /**
   * Index of the next page to fetch. loadData increments it after each fetch, and a new search
   * sets it back to 0.
   */
  private int page;
  /**
   * Stays false unless the launching Intent carries ShowAdd.
   */
  private boolean showAdd;
  /**
   * "food" selects food search and the food dialog; any other value is treated as exercise.
   */
  private String flag = "food";
  /**
   * Not used for searching; it is passed unchanged to RecordDialog.
   */
  private String type = "breakfast";
  /**
   * Empty at start, so the first load runs with an empty query.
   */
  private String searchText = "";
  /**
   * Used as the suffix of the top bar title and of the add label.
   */
  private String searchTitle = "食物";
  private CaloriesAdapter mAdapter;

  public static final Companion Companion = new Companion(null);



  /**
   * Example: initView loads page 0 and page becomes 1. A bottom pull then fetches page 1, appends
   * it and leaves page at 2. Pressing Enter resets page to 0, so the next fetch replaces the list
   * and scrolls to the top.
   */
  private void loadData() {
    List<CaloriesModel> list;
    // Any flag other than "food" searches exercise entries.
    if (Intrinsics.areEqual(this.flag, "food")) {
      list = CalorieDao.searchFoods(this.searchText, this.page);
    } else {
      list = CalorieDao.searchMotions(this.searchText, this.page);
    }
    // The first page replaces the list, later pages are appended
    if (this.page == 0) {
      ((RecyclerView) findCachedView(R.id.recycler_search)).scrollToPosition(0);
      BaseQuickAdapter baseQuickAdapter = this.mAdapter;
      if (baseQuickAdapter != null) {
        baseQuickAdapter.setNewInstance(list);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      }
    } else {
      BaseQuickAdapter baseQuickAdapter = this.mAdapter;
      if (baseQuickAdapter != null) {
        // addData needs a non-null list, so a null result on a later page throws here.
        Intrinsics.checkNotNullExpressionValue(list, "data");
        baseQuickAdapter.addData(list);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      }
    }
    // Advanced even when the fetch returned nothing, so repeated pulls past the end keep asking
    // for higher pages.
    this.page++;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_calories_search;
  }

  @Override
  protected void initView() {
    // Missing extras fall back to the field defaults: "food", "breakfast", and showAdd left false.
    String flagExtra = getIntent().getStringExtra("flag");
    if (flagExtra == null) {
      flagExtra = this.flag;
    }
    this.flag = flagExtra;
    // The title suffix follows the resolved flag, so every value other than "food" gets the
    // exercise title.
    this.searchTitle = Intrinsics.areEqual(flagExtra, "food") ? "食物" : "运动";
    this.showAdd = getIntent().getBooleanExtra("ShowAdd", this.showAdd);
    String typeExtra = getIntent().getStringExtra("type");
    if (typeExtra == null) {
      typeExtra = this.type;
    }
    this.type = typeExtra;
    ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("搜索" + this.searchTitle);
    ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        CaloriesSearchActivity.this.finish();
      }
    });
    // With showAdd, rows use item_search_record and a tap on add_img opens a RecordDialog for that
    // row. The other branch registers no child click listener.
    if (this.showAdd) {
      this.mAdapter = new CaloriesAdapter(R.layout.item_search_record);
      CaloriesAdapter caloriesAdapter = this.mAdapter;
      if (caloriesAdapter != null) {
        caloriesAdapter.addChildClickViewIds(R.id.add_img);
        CaloriesAdapter caloriesAdapter2 = this.mAdapter;
        if (caloriesAdapter2 != null) {
          caloriesAdapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
              Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
              Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
              // position indexes the adapter's current data, so the dialog receives the tapped
              // row's model.
              new RecordDialog(CaloriesSearchActivity.getContext(CaloriesSearchActivity.this), CaloriesSearchActivity.getFlag(CaloriesSearchActivity.this), CaloriesSearchActivity.getType(CaloriesSearchActivity.this), (CaloriesModel) CaloriesSearchActivity.getAdapter(CaloriesSearchActivity.this).getItem(position), new OnRecordListener() {
                @Override
                public final void onRecordSaved(RecordModel recordModel) {
                  // Sets RESULT_OK (-1) so the caller can tell a record was saved. The activity
                  // stays open, and further saves set the same result.
                  CaloriesSearchActivity.this.setResult(-1);
                  Toast makeText = Toast.makeText(CaloriesSearchActivity.this, "记录成功", Toast.LENGTH_SHORT);
                  makeText.show();
                  Intrinsics.checkExpressionValueIsNotNull(makeText, "Toast\n        .makeText(…         show()\n        }");
                }
              }).show();
            }
          });
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
      }
    } else {
      this.mAdapter = new CaloriesAdapter(0, 1, null);
    }
    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recycler_search);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_search");
    // mAdapter has been assigned on both branches above, and loadData below throws without it.
    recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
    RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recycler_search);
    Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_search");
    CaloriesAdapter caloriesAdapter = this.mAdapter;
    if (caloriesAdapter != null) {
      recyclerView2.setAdapter(caloriesAdapter);
      // Loads page 0 with the empty searchText, which leaves page at 1.
      loadData();
      TextView textView = (TextView) findCachedView(R.id.tv_add);
      Intrinsics.checkNotNullExpressionValue(textView, "tv_add");
      textView.setText("添加" + this.searchTitle);
      ((QMUIAlphaImageButton) findCachedView(R.id.ib_add)).setOnClickListener(new View.OnClickListener() {
        // Opens FoodAddDialog for "food" and MotionAddDialog otherwise. A saved model is inserted
        // at the top of the current list without a reload, and a refresh event for its kind is
        // posted on the default EventBus.
        @Override
        public final void onClick(View view) {
          (Intrinsics.areEqual(CaloriesSearchActivity.getFlag(CaloriesSearchActivity.this), "food") ? new FoodAddDialog(CaloriesSearchActivity.getContext(CaloriesSearchActivity.this), new ModelListener() {
            @Override
            public final void onCaloriesSaved(CaloriesModel caloriesModel) {
              BaseQuickAdapter adapter = CaloriesSearchActivity.getAdapter(CaloriesSearchActivity.this);
              Intrinsics.checkNotNullExpressionValue(caloriesModel, "model");
              // Inserting at index 0 does not change page, so later bottom pulls continue from the
              // same DAO page.
              adapter.addData(0, caloriesModel);
              ((RecyclerView) CaloriesSearchActivity.this.findCachedView(R.id.recycler_search)).scrollToPosition(0);
              EventBus.getDefault().post(new RefreshFoodEvent());
            }
          }) : new MotionAddDialog(CaloriesSearchActivity.getContext(CaloriesSearchActivity.this), new ModelListener() {
            @Override
            public final void onCaloriesSaved(CaloriesModel caloriesModel) {
              BaseQuickAdapter adapter = CaloriesSearchActivity.getAdapter(CaloriesSearchActivity.this);
              Intrinsics.checkNotNullExpressionValue(caloriesModel, "model");
              adapter.addData(0, caloriesModel);
              ((RecyclerView) CaloriesSearchActivity.this.findCachedView(R.id.recycler_search)).scrollToPosition(0);
              EventBus.getDefault().post(new RefreshMotionEvent());
            }
          })).show();
        }
      });
      ((QMUIPullLayout) findCachedView(R.id.pull_layout)).setActionListener(new QMUIPullLayout.ActionListener() {
        // Every pull action is finished through finishActionRun(action); otherwise the pull layout
        // would stay in its pulled state.
        @Override
        public final void onActionTriggered(QMUIPullLayout.PullAction action) {
          // Only the bottom edge loads data; each branch still calls finishActionRun so the layout
          // leaves its pulled state.
          Intrinsics.checkNotNullParameter(action, "it");
          // A pull on the bottom edge loads the next page
          if (action.getPullEdge() == QMUIPullLayout.PULL_EDGE_BOTTOM) {
            ((QMUIPullLayout) CaloriesSearchActivity.this.findCachedView(R.id.pull_layout)).postDelayed(new Runnable() {
              @Override
              public final void run() {
                // Runs after a 500 ms delay. page was already advanced by the previous load, so
                // this call appends the following page.
                CaloriesSearchActivity.refresh(CaloriesSearchActivity.this);
                ((QMUIPullLayout) CaloriesSearchActivity.this.findCachedView(R.id.pull_layout)).finishActionRun(action);
              }
            }, 500L);
          } else {
            ((QMUIPullLayout) CaloriesSearchActivity.this.findCachedView(R.id.pull_layout)).post(new Runnable() {
              // Other edges load nothing and only finish the action on the next frame.
              @Override
              public final void run() {
                ((QMUIPullLayout) CaloriesSearchActivity.this.findCachedView(R.id.pull_layout)).finishActionRun(action);
              }
            });
          }
        }
      });
      ((EditText) findCachedView(R.id.et_search)).setOnKeyListener(new View.OnKeyListener() {
        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
          // Search when the Enter key is released
          if (keyCode != KeyEvent.KEYCODE_ENTER) {
            // Keys other than Enter are left to the EditText.
            return false;
          }
          Intrinsics.checkNotNullExpressionValue(keyEvent, "event");
          // The press of Enter also returns here, so only its release starts a search.
          if (keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
          }
          CaloriesSearchActivity caloriesSearchActivity = CaloriesSearchActivity.this;
          EditText editText = (EditText) caloriesSearchActivity.findCachedView(R.id.et_search);
          Intrinsics.checkNotNullExpressionValue(editText, "et_search");
          // The query is taken from the field at the moment Enter is released.
          CaloriesSearchActivity.setSearchText(caloriesSearchActivity, editText.getText().toString());
          QMUIKeyboardHelper.hideKeyboard((EditText) CaloriesSearchActivity.this.findCachedView(R.id.et_search));
          // Reset before refresh so that loadData replaces the list and scrolls to the top instead
          // of appending.
          CaloriesSearchActivity.setPage(CaloriesSearchActivity.this, 0);
          CaloriesSearchActivity.refresh(CaloriesSearchActivity.this);
          // Returns false even after searching, so the key event is not consumed.
          return false;
        }
      });
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
      throw null;
    }
  }
}
