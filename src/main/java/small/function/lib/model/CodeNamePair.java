/*
 * Plain mutable pair of an integer code and a name, both public fields.
 */
package small.function.lib.model;

public class CodeNamePair {
    public String name;
    public int code;
}
