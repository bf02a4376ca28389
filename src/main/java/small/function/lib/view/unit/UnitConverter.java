package small.function.lib.view.unit;

/**
 * Holds the unit category type; no caller names a category yet.
 */
public class UnitConverter {

    /**
     * No constants yet, so UnitType.values() is empty.
     */
    public enum UnitType {
    }
}
