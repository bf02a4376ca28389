/*
 * Holder exposing a single UnitConverter.UnitType through a getter.
 */
package small.function.lib.model;

import small.function.lib.view.unit.UnitConverter;

public class UnitHolder {

    private UnitConverter.UnitType unit;

    public UnitConverter.UnitType getUnit() {
        return unit;
    }
}
