/*
 * Serializable record persisted through LitePal that holds a title and a count; the class itself
 * declares only read access to them.
 */
package small.function.lib.model;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class SafariModel extends LitePalSupport implements Serializable {

    private String title;
    private int count;

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }
}
