/*
 * Keeps one person's body figures (sex, age, height, weight, target weight and an activity factor)
 * together with values derived from them, and persists every field to a PrefsStore under fixed
 * keys. calc() fills bmi, body-fat ratio and basal metabolism through TransferManager.
 * calcDayKcal() derives a daily calorie figure from the same inputs. Neither runs on its own, so
 * the derived fields stay stale after a setter until one of them is called. load() and save() use
 * the same eleven keys.
 */
package evvolio.vnhasd.vnasdqr.entity;

import evvolio.vnhasd.vnasdqr.data.PrefsStore;
import evvolio.vnhasd.vnasdqr.data.TransferManager;

public final class BodyIndexModel {

    /**
     * 性别
     */
    private int sex = 1;
    /**
     * 年龄
     */
    private int age = 18;
    /**
     * 身高
     */
    private float height = 160f;
    /**
     * 体重
     */
    private float weight = 50f;
    /**
     * 理想体重
     */
    private float weightIdeal = 45f;
    /**
     * 体质指数
     */
    private float bmi;
    /**
     * 体脂率
     */
    private float bodyFatRatio;
    /**
     * 基础代谢
     */
    private int basalMetabolism;
    /**
     * 体力活动系数
     */
    private float coefficient = 1.2f;
    /**
     * 每天热量摄入值
     */
    private int dayKcal;

    /**
     * Text label stored under the Display key; neither calculation reads or changes it.
     */
    private String display = "维持塑形";

    /**
     * Height is divided by 100 before the BMI call, so the default 160 reaches it as 1.6. The
     * body-fat line reads the bmi just assigned, so the first line must stay first.
     */
    public final void calc() {
        bmi = TransferManager.calcBmi(height / 100, weight);
        bodyFatRatio = TransferManager.calcBodyFatRatio(bmi, age, sex);
        basalMetabolism = TransferManager.calcBasalMetabolism(height, weight, age, sex);
    }

    public final void calcDayKcal() {
        // Per-weight slope chosen by sex and age band. Sex 1 gets 17.5, 15.3 or 11.6 for ages up
        // to 17, 18 to 29, and over 29. Any other sex value takes the second set.
        float basalMetabolismK = (sex == 1) ? ((age <= 17) ? 17.5f : ((age <= 29) ? 15.3f : 11.6f)) : ((age <= 17) ? 12.2f : ((age <= 29) ? 14.7f : 8.7f));
        // Constant term, chosen by the same sex and age bands as the slope.
        float basalMetabolismQ = (sex == 1) ? ((age <= 17) ? 651f : ((age <= 29) ? 679f : 879f)) : ((age <= 17) ? 746f : ((age <= 29) ? 496f : 829f));
        // With the defaults (sex 1, age 18, weight 50, coefficient 1.2) the result is (15.3 × 50 +
        // 679) × 1.2 = 1732.8.
        float kcal = (basalMetabolismK * weight + basalMetabolismQ) * coefficient;
        // Continuing the example, weight 50 is above the ideal 45, so this gives 1432.8. Equal
        // weights leave the total unchanged.
        kcal = weight > weightIdeal ? kcal - 300 : (weight < weightIdeal ? kcal + 300 : kcal);
        // Adding 0.5 before the int cast rounds non-negative totals to the nearest whole number,
        // so 1432.8 becomes 1433.
        dayKcal = (int) (kcal + 0.5);
    }

    /**
     * Each key falls back to the field's current value, so a missing key keeps the default or an
     * earlier value. Returns this so that a new instance can be created and loaded in one
     * expression.
     */
    public final BodyIndexModel load(PrefsStore spUtils) {
        sex = spUtils.getInt("Sex", sex);
        age = spUtils.getInt("Age", age);
        height = spUtils.getFloat("Height", height);
        weight = spUtils.getFloat("Weight", weight);
        weightIdeal = spUtils.getFloat("WeightIdeal", weightIdeal);
        bmi = spUtils.getFloat("BMI", bmi);
        bodyFatRatio = spUtils.getFloat("BodyFatRatio", bodyFatRatio);
        basalMetabolism = spUtils.getInt("BasalMetabolism", basalMetabolism);
        coefficient = spUtils.getFloat("Coefficient", coefficient);
        dayKcal = spUtils.getInt("DayKcal", dayKcal);
        display = spUtils.getString("Display", display);
        return this;
    }

    /**
     * Writes the fields as they stand without recalculating, so call calc() and calcDayKcal()
     * first if the inputs changed.
     */
    public final void save(PrefsStore spUtils) {
        spUtils.putInt("Sex", sex);
        spUtils.putInt("Age", age);
        spUtils.putFloat("Height", height);
        spUtils.putFloat("Weight", weight);
        spUtils.putFloat("WeightIdeal", weightIdeal);
        spUtils.putFloat("BMI", bmi);
        spUtils.putFloat("BodyFatRatio", bodyFatRatio);
        spUtils.putInt("BasalMetabolism", basalMetabolism);
        spUtils.putFloat("Coefficient", coefficient);
        spUtils.putInt("DayKcal", dayKcal);
        spUtils.putString("Display", display);
    }

    public final int getSex() {
        return sex;
    }

    public final void setSex(int value) {
        sex = value;
    }

    public final int getAge() {
        return age;
    }

    public final void setAge(int value) {
        age = value;
    }

    public final float getHeight() {
        return height;
    }

    public final void setHeight(float value) {
        height = value;
    }

    public final float getWeight() {
        return weight;
    }

    public final void setWeight(float value) {
        weight = value;
    }

    public final float getWeightIdeal() {
        return weightIdeal;
    }

    public final void setWeightIdeal(float value) {
        weightIdeal = value;
    }

    public final float getBmi() {
        return bmi;
    }

    public final void setBmi(float value) {
        bmi = value;
    }

    public final float getBodyFatRatio() {
        return bodyFatRatio;
    }

    public final void setBodyFatRatio(float value) {
        bodyFatRatio = value;
    }

    public final int getBasalMetabolism() {
        return basalMetabolism;
    }

    public final void setBasalMetabolism(int value) {
        basalMetabolism = value;
    }

    public final float getCoefficient() {
        return coefficient;
    }

    public final void setCoefficient(float value) {
        coefficient = value;
    }

    public final int getDayKcal() {
        return dayKcal;
    }

    public final void setDayKcal(int value) {
        dayKcal = value;
    }

    public final String getDisplay() {
        return display;
    }

    public final void setDisplay(String value) {
        display = value;
    }

}
