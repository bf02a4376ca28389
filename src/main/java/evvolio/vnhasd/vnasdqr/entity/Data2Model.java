/*
 * A video record with public string fields for category, episode count, link, title, credits,
 * summary, region, type, rating and image. It is stored through LitePal, is serializable, and
 * reports its pos field as its list item type.
 */
package evvolio.vnhasd.vnasdqr.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class Data2Model extends LitePalSupport implements Serializable , MultiItemEntity {
    //序号
    public long id;

    //分类
    public String core;

    //总集数
    public String num;

    //链接
    public String movieUrl;

    //视频标题
    public String title;

    //导演
    public String directors;

    //演员
    public String actors;

    //简介
    public String content;

    //地区
    public String locationName;

    public String duanPing;

    public String firstPing;

    //电影类型
    public String movieType;

    //评分
    public String rating;

    //视频种类
    public String movieContentType;

    //图片
    public String img;

    //描述
    public String des;

    //判定item类型
    public int pos;

    /**
     * A multi-type adapter picks the row layout from this value, so pos must be set before the
     * item is shown.
     */
    @Override
    public int getItemType() {
        return pos;
    }

    /**
     * Empty constructor; every field keeps its Java default until assigned.
     */
    public Data2Model() {

    }
}
