/*
 * A list row whose item type and name are fixed at construction, plus an id, meal type, weight and
 * calorie text that can change later. getItemType lets a multi-type adapter choose the row's
 * layout.
 */
package evvolio.vnhasd.vnasdqr.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class HomeModel implements MultiItemEntity {
    private final String name;
    private final int itemType;
    private long id;
    private String type;
    private String weight;
    private String calories; //卡路里

    /**
     * Meal type defaults to "breakfast", and weight and calories default to empty strings. id
     * stays 0 until setId is called.
     */
    public HomeModel(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
        this.type = "breakfast";
        this.weight = "";
        this.calories = "";
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long value) {
        this.id = value;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String value) {
        this.type = value;
    }

    public final String getWeight() {
        return this.weight;
    }

    public final void setWeight(String value) {
        this.weight = value;
    }

    public final String getCalories() {
        return this.calories;
    }

    public final void setCalories(String value) {
        this.calories = value;
    }
}
