/*
 * Pairs a name with a path string in two public mutable fields.
 */
package evvolio.vnhasd.vnasdqr.entity;

public class sbModel {
    public String name;
    public String path;

    public sbModel(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
