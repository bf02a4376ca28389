/*
 * Holds one record of nine free-text fields and a numeric id. Extending LitePalSupport lets
 * instances be stored and loaded through LitePal, and Serializable lets the whole object be
 * written with Java serialization. Fields are private and reached only through plain getters and
 * setters that do no checking, so null or empty values pass straight through.
 */
package evvolio.vnhasd.vnasdqr.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TargetModel extends LitePalSupport implements Serializable {
    /**
     * The date-like fields are plain strings with no parsing or formatting here, so callers decide
     * the text and its layout.
     */
    private String now;//现在
    private String date;//距离今天
    private String time;//20xx年
    private String dateLunar;//农历
    private String timeToday;//日期详解
    private String place;//天气
    private String title;//标题
    private String step;//步骤
    private String content;//说明
    /**
     * Defaults to 0 until set, and setId replaces it without any other effect.
     */
    private long id;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getDateLunar() {
        return dateLunar;
    }

    public long getId() {
        return id;
    }

    public String getNow() {
        return now;
    }

    public String getPlace() {
        return place;
    }

    public String getStep() {
        return step;
    }

    public String getTime() {
        return time;
    }

    public String getTimeToday() {
        return timeToday;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateLunar(String dateLunar) {
        this.dateLunar = dateLunar;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimeToday(String timeToday) {
        this.timeToday = timeToday;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
