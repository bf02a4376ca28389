package evvolio.vnhasd.vnasdqr.entity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

//首页数据
public class DataModel extends LitePalSupport {
    /**
     * Image is a resource id; con starts at 0 for every entry below.
     */
    public Integer image;
    public int con;
    public String title;

    public DataModel(Integer image, int con) {
        this.image = image;
        this.con = con;
    }

    /**
     * Returns a fresh list on each call, so callers may change it freely.
     */
    public static List<DataModel> getlist() {
        List<DataModel> mlist = new ArrayList<>();
        // The ids are fixed numbers, so they stay correct only while the generated resource table
        // is unchanged.
        mlist.add(new DataModel(2131493178, 0));
        mlist.add(new DataModel(2131493172, 0));
        mlist.add(new DataModel(2131493167, 0));
        mlist.add(new DataModel(2131493190, 0));
        mlist.add(new DataModel(2131493180, 0));
        mlist.add(new DataModel(2131493176, 0));
        return mlist;
    }

    public static List<DataModel> getlist1() {
        List<DataModel> mlist = new ArrayList<>();
        mlist.add(new DataModel(2131493191, 0));
        mlist.add(new DataModel(2131493179, 0));
        mlist.add(new DataModel(2131493184, 0));
        mlist.add(new DataModel(2131493182, 0));
        mlist.add(new DataModel(2131493175, 0));
        mlist.add(new DataModel(2131493174, 0));
        mlist.add(new DataModel(2131493166, 0));
        return mlist;
    }
}
