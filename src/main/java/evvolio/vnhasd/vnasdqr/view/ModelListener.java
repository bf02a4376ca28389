/*
 * Callback handed the food or exercise model after a dialog saves it.
 */
package evvolio.vnhasd.vnasdqr.view;

import evvolio.vnhasd.vnasdqr.entity.CaloriesModel;

public interface ModelListener {
    void onCaloriesSaved(CaloriesModel caloriesModel);
}
