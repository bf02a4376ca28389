/*
 * A LitePal-stored log entry with flag, meal type, food name, weight and time as strings and
 * calories as an int. printModel writes every field on one line to standard output.
 */
package evvolio.vnhasd.vnasdqr.entity;

import org.litepal.crud.LitePalSupport;

/**
 * id：id
 * flag：标识
 * type：早餐、午餐、晚餐
 * name：食物名称
 * calories：卡路里
 * weight：食物重量
 * time：日期时间
 */
public final class RecordModel extends LitePalSupport {
    private long id;
    /**
     * New records default to flag "food" and type "breakfast". time starts as a fixed literal
     * rather than the current date, so set it before saving.
     */
    private String flag = "food";
    private String type = "breakfast";
    private String name = "";
    private String weight = "";
    private String time = "2022-05-20";
    /**
     * Unlike the string weight, calories is an int and starts at 0.
     */
    private int calories;

    public final long getId() {
        return this.id;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final String getFlag() {
        return this.flag;
    }

    public final void setFlag(String value) {
        this.flag = value;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String value) {
        this.type = value;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(String value) {
        this.weight = value;
    }

    public final int getCalories() {
        return this.calories;
    }

    public final void setCalories(int value) {
        this.calories = value;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String value) {
        this.time = value;
    }

    /**
     * Prints a single line to standard output. calories appears in quotes although it is an int,
     * for example calories='250', and the output has no closing parenthesis.
     */
    public final void printModel() {
        System.out.println((Object) (
                        "RecordModel(id=" + this.id + ", " + "flag='" + this.flag + "', " + "type='" + this.type +
                                "', name='" + this.name + "', calories='" + calories + "', " +
                                "weight='" + this.weight + "', time='" + this.time + "'"
                )
        );
    }
}
