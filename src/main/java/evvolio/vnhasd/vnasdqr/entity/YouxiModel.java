/*
 * Stores nine public String fields; extending LitePalSupport lets LitePal persist instances, with
 * no getters, setters or checks.
 */
package evvolio.vnhasd.vnasdqr.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {

    public String biaoqian;
    public String huamian;
    public String image;
    public String renqi;
    public String score;
    public String sysId;
    public String title;
    public String type;
    public String yunyingshang;

}
