/*
 * Builds fixed lists of grid entries, each pairing a drawable resource id with a counter of zero.
 * getlist() returns six entries and getlist1() returns seven. Each call creates a fresh ArrayList,
 * so changes a caller makes do not affect later calls.
 */
package evvolio.vnhasd.vnasdqr.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

import evvolio.vnhasd.vnasdqr.R;

//首页数据
public class DataModel extends LitePalSupport {
    public Integer image;
    /**
     * Both builders set con to 0. Neither sets title, so it stays null.
     */
    public int con;
    public String title;

    public DataModel(Integer image, int con) {
        this.image = image;
        this.con = con;
    }

    public static List<DataModel> getlist() {
        List<DataModel> mlist = new ArrayList<>();
        mlist.add(new DataModel(R.mipmap.grid_a1, 0));
        mlist.add(new DataModel(R.mipmap.grid_a2, 0));
        mlist.add(new DataModel(R.mipmap.grid_a3, 0));
        mlist.add(new DataModel(R.mipmap.grid_a4, 0));
        mlist.add(new DataModel(R.mipmap.grid_a5, 0));
        mlist.add(new DataModel(R.mipmap.grid_a6, 0));
        return mlist;
    }

    public static List<DataModel> getlist1() {
        List<DataModel> mlist = new ArrayList<>();
        mlist.add(new DataModel(R.mipmap.grid_b1, 0));
        mlist.add(new DataModel(R.mipmap.grid_b2, 0));
        mlist.add(new DataModel(R.mipmap.grid_b3, 0));
        mlist.add(new DataModel(R.mipmap.grid_b4, 0));
        mlist.add(new DataModel(R.mipmap.grid_b5, 0));
        mlist.add(new DataModel(R.mipmap.grid_b6, 0));
        mlist.add(new DataModel(R.mipmap.grid_b7, 0));
        return mlist;
    }
}
