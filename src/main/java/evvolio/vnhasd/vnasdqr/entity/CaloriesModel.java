/*
 * Holds one food entry as six strings: id, name, category, calories, weight and a note. Each
 * starts as an empty string rather than null, so every getter returns "" until its setter runs.
 */
package evvolio.vnhasd.vnasdqr.entity;

public final class CaloriesModel {

    /**
     * id
     */
    private String id = "";
    /**
     * 食物名称
     */
    private String name = "";
    /**
     * 分类
     */
    private String category = "";
    /**
     * 卡路里
     */
    private String calories = "";
    /**
     * 重量
     */
    private String weight = "";
    /**
     * 其它说明
     */
    private String content = "";

    public final String getId() {
        return id;
    }

    /**
     * Setters store the given value as is, so passing null replaces the empty-string default.
     */
    public final void setId(String value) {
        id = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String value) {
        category = value;
    }

    /**
     * Calories and weight are kept as text, so any arithmetic on them needs parsing first.
     */
    public final String getCalories() {
        return calories;
    }

    public final void setCalories(String value) {
        calories = value;
    }

    public final String getWeight() {
        return weight;
    }

    public final void setWeight(String value) {
        weight = value;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String value) {
        content = value;
    }

}
